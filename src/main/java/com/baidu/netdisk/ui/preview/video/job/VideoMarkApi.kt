/*
 * Wraps the video-mark HTTP endpoints (list, add, delete, modify) for one account. Each instance
 * is built from an Evidence, which supplies the bduss and uid to BaseApi and the cookie set in
 * init. Every method builds its URL from baseUrl, sends the request through NetworkClient and
 * parses the JSON body with Gson into the response type. Any thrown error is converted into a Left
 * holding an error pair, so callers such as the job classes only ever receive Either values.
 */
package com.baidu.netdisk.ui.preview.video.job

import android.content.Context
import com.baidu.netdisk.ErrorResults
import com.baidu.netdisk.ErrorResults.unwrap
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.base.network.DefaultFallbackInterceptor
import com.baidu.netdisk.base.network.NetworkClient
import com.baidu.netdisk.base.network.NetworkUtils2
import com.baidu.netdisk.base.network.ServerUrl
import com.baidu.netdisk.base.network.parser.SimpleGsonResultParser
import com.baidu.netdisk.cloudimage.io.model.SimpleResponse
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.kotlin.extension.e
import com.baidu.netdisk.kotlin.extension.failure
import com.baidu.netdisk.kotlin.extension.success
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.fp.Either
import com.baidu.netdisk.network.BaseApi
import com.baidu.netdisk.network.exception.RemoteException
import com.baidu.netdisk.network.request.HttpParams
import com.baidu.netdisk.ui.preview.video.model.response.VideoMark
import com.baidu.netdisk.ui.preview.video.model.response.VideoMarksResponse
import com.baidu.netdisk.util.CookieUtils
import com.google.gson.JsonParseException

/**
 * 视频打点 http api 接口
 *
 */
@Tag("VideoMarkApi")
class VideoMarkApi(evidence: Evidence) : BaseApi(evidence.bduss, evidence.uid, DefaultFallbackInterceptor()) {

    /**
     * Endpoint prefix shared by all four methods: the PCS base URL followed by videomark, so the
     * list call uses baseUrl + "/list".
     */
    private val baseUrl: String

    init {
        // Sets the cookie derived from the evidence's bduss once, at construction, before any
        // method can build a request.
        setCookie(CookieUtils.getCookieByBduss(evidence.bduss))
        baseUrl = ServerUrl.getPcsBaseUrl() + "videomark"
    }

    /**
     * Fetches one page of marks for fsid with a GET request; cursor is sent as a decimal string,
     * so 20 becomes "20".
     */
    fun getVideoMarkList(
        context: Context,
        fsid: String,
        cursor: Int): Either<Pair<String, Int>, VideoMarksResponse> {
        d("getVideoMarkList")
        // Returns a network error without building a request when the device has no connection;
        // the list and add calls check this, delete and modify do not.
        if (!NetworkUtils2.isConnectedToAnyNetwork(context)) {
            return ErrorResults.networkError()
        }
        val url = baseUrl + "/list"
        val requestParams = HttpParams()
        requestParams.add("fsid", fsid)
        requestParams.add("cursor", cursor.toString())
        // Any Throwable from building, sending or parsing the request is logged and kept as a Left
        // so it can be mapped below.
        val result: Either<Throwable, VideoMarksResponse> = try {
            val networkClient = NetworkClient<VideoMarksResponse>()
            val request = buildGetRequest(url, requestParams)
            success(networkClient.send(request,
                SimpleGsonResultParser(VideoMarksResponse::class.java)))
        } catch (throwable: Throwable) {
            e(throwable)
            failure(throwable)
        }
        // Maps failures to error pairs: a RemoteException keeps its server errorCode, a Gson
        // JsonParseException becomes -105, and anything else, such as an I/O exception, becomes
        // -104; on success the parsed body passes through unchanged.
        return when (result) {
            is Either.Left -> Either.Left(
                when (result.value) {
                    is RemoteException -> ErrorResults.serverError((result.value as RemoteException).errorCode)
                    is JsonParseException -> ErrorResults.serverError(-105)
                    else -> ErrorResults.serverError(-104)
                }.unwrap()
            )
            is Either.Right -> success(result.value)
        }

    }

    /**
     * Posts a new mark with its desc and markTime for the video identified by fsid, after the same
     * connectivity check as the list call; errors are mapped the same way as in getVideoMarkList.
     */
    fun addVideoMark(context: Context,
                     mark: VideoMark,
                     fsid: String): Either<Pair<String, Int>, SimpleResponse> {
        if (!NetworkUtils2.isConnectedToAnyNetwork(context)) {
            return ErrorResults.networkError()
        }
        val url = baseUrl + "/add"
        val requestParams = HttpParams()
        requestParams.add("desc", mark.desc)
        requestParams.add("marktime", mark.markTime)
        requestParams.add("fsid", fsid)

        // The whole try block is the subject of when, so the failure mapping covers exceptions
        // from both buildPostRequest and send.
        return when (val result: Either<Throwable, SimpleResponse> = try {
            val networkClient = NetworkClient<SimpleResponse>()
            val request = buildPostRequest(url, requestParams)
            success(networkClient.send(request,
                SimpleGsonResultParser(SimpleResponse::class.java)))
        } catch (throwable: Throwable) {
            e(throwable)
            failure(throwable)
        }) {
            is Either.Left -> Either.Left(
                when (result.value) {
                    is RemoteException -> ErrorResults.serverError((result.value as RemoteException).errorCode)
                    is JsonParseException -> ErrorResults.serverError(-105)
                    else -> ErrorResults.serverError(-104)
                }.unwrap()
            )
            is Either.Right -> success(result.value)
        }
    }

    /**
     * Deletes the mark at markTime on fsid with a POST; only the time string and fsid are sent,
     * with no desc.
     */
    fun deleteVideoMark(markTime: String,
                     fsid: String): Either<Pair<String, Int>, SimpleResponse> {
        val url = baseUrl + "/del"
        val requestParams = HttpParams()
        requestParams.add("marktime", markTime)
        requestParams.add("fsid", fsid)

        return when (val result: Either<Throwable, SimpleResponse> = try {
            val networkClient = NetworkClient<SimpleResponse>()
            val request = buildPostRequest(url, requestParams)
            success(networkClient.send(request,
                SimpleGsonResultParser(SimpleResponse::class.java)))
        } catch (throwable: Throwable) {
            e(throwable)
            failure(throwable)
        }) {
            is Either.Left -> Either.Left(
                when (result.value) {
                    is RemoteException -> ErrorResults.serverError((result.value as RemoteException).errorCode)
                    is JsonParseException -> ErrorResults.serverError(-105)
                    else -> ErrorResults.serverError(-104)
                }.unwrap()
            )
            is Either.Right -> success(result.value)
        }
    }

    /**
     * Posts the new desc for the mark at mark.markTime on fsid. It sends the same parameters as
     * addVideoMark, but to the /modify endpoint and without a connectivity check.
     */
    fun modifyVideoMark(mark: VideoMark,
                        fsid: String): Either<Pair<String, Int>, SimpleResponse> {
        val url = baseUrl + "/modify"
        val requestParams = HttpParams()
        requestParams.add("desc", mark.desc)
        requestParams.add("marktime", mark.markTime)
        requestParams.add("fsid", fsid)

        return when (val result: Either<Throwable, SimpleResponse> = try {
            val networkClient = NetworkClient<SimpleResponse>()
            val request = buildPostRequest(url, requestParams)
            success(networkClient.send(request,
                SimpleGsonResultParser(SimpleResponse::class.java)))
        } catch (throwable: Throwable) {
            e(throwable)
            failure(throwable)
        }) {
            is Either.Left -> Either.Left(
                when (result.value) {
                    is RemoteException -> ErrorResults.serverError((result.value as RemoteException).errorCode)
                    is JsonParseException -> ErrorResults.serverError(-105)
                    else -> ErrorResults.serverError(-104)
                }.unwrap()
            )
            is Either.Right -> success(result.value)
        }
    }
}
