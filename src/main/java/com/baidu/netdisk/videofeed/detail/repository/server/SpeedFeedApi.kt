/*
 * Fetches one page of the video feed from the pan host's /api/speed/feed endpoint. fetch repeats
 * calls to fetchSpeedFeed until one succeeds or its attempt budget runs out. fetchSpeedFeed posts
 * the refresh parameters and parses the body into ApiSpeedFeedResponse. It folds every outcome
 * into an Either: a Left carries a (message, code) pair and a Right carries a non-null response.
 * The cookie built in init is derived from the same bduss that BaseApi receives.
 */
package com.baidu.netdisk.videofeed.detail.repository.server

import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.base.network.DefaultFallbackInterceptor
import com.baidu.netdisk.base.network.NetworkClient
import com.baidu.netdisk.base.network.ServerUrl
import com.baidu.netdisk.base.network.parser.SimpleGsonResultParser
import com.baidu.netdisk.baidunetdiskmodules_videofeed_interface.errors.ErrorHelper
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.e
import com.baidu.netdisk.kotlin.extension.failure
import com.baidu.netdisk.kotlin.extension.fp.Either
import com.baidu.netdisk.kotlin.extension.success
import com.baidu.netdisk.network.BaseApi
import com.baidu.netdisk.network.exception.RemoteException
import com.baidu.netdisk.network.request.HttpParams
import com.baidu.netdisk.util.CookieUtils
import com.google.gson.JsonParseException

/**
 * Each instance is bound to one account's Evidence; its bduss and uid go to BaseApi and its bduss
 * also produces the cookie.
 */
@Tag("ApiSpeedFeed")
class SpeedFeedApi(evidence: Evidence) :
    BaseApi(evidence.bduss, evidence.uid, DefaultFallbackInterceptor()) {

    init {
        setCookie(CookieUtils.getCookieByBduss(evidence.bduss))
    }

    /**
     * Asks for a page of the feed, trying again while it fails, at most maxRetry times in all.
     */
    fun fetch(
        params: String?,
        maxRetry: Int,
        currentRefreshCount: Int,
        currentRefreshType: Int
    ): Either<Pair<String, Int>, ApiSpeedFeedResponse> {
        // The first call is made unconditionally, so even a maxRetry of 0 or 1 gives exactly one
        // request. With maxRetry = 3 and every call failing, tries goes 1, 2, 3 and the third Left
        // is returned.
        var result = fetchSpeedFeed(params, REQ_NUMS, currentRefreshCount, currentRefreshType)
        var tries = 1
        // Only a Left triggers another attempt; the first Right ends the loop, so no successful
        // response is discarded.
        while (result is Either.Left && tries < maxRetry) {
            result = fetchSpeedFeed(params, REQ_NUMS, currentRefreshCount, currentRefreshType)
            tries++
        }
        return result
    }

    /**
     * Unlike fetch, this makes a single attempt with a caller-chosen page size and optional
     * session id, and it returns without retrying.
     */
    fun fetchSpeedFeed(
        grParam: String?,
        reqNums: Int,
        refreshCount: Int,
        refreshType: Int,
        sessionId: Long? = null
    ): Either<Pair<String, Int>, ApiSpeedFeedResponse> {
        val url = ServerUrl.getPanHostUrl() + "/api/speed/feed"

        val request = HttpParams().apply {
            add("gr_param", grParam.toString())
            add("req_nums", reqNums.toString())
            add("refresh_count", refreshCount.toString())
            add("refresh_type", refreshType.toString())
            add("sessionid", sessionId.toString())
        }

        val result: Either<Throwable, ApiSpeedFeedResponse?> = try {
            // The response type is nullable because the parser may yield null. The catch below
            // turns any Throwable into a Left, including network or parse failures, so this method
            // does not throw.
            NetworkClient<ApiSpeedFeedResponse?>().execute(
                buildPostRequest(url, request),
                SimpleGsonResultParser(ApiSpeedFeedResponse::class.java)
            ).success()
        } catch (e: Throwable) {
            e.e()
            e.failure()
        }

        // failures become (message, code) pairs
        val mapped: Either<Pair<String, Int>, ApiSpeedFeedResponse?> = when (result) {
            is Either.Left -> {
                val error = result.value
                // A RemoteException keeps the server's own code and message. A JsonParseException
                // maps to -105, the same code used later for a null body, and every other
                // throwable maps to -104.
                val serverError = when (error) {
                    is RemoteException -> ErrorHelper.serverError(error.errorCode, error.message)
                    is JsonParseException -> ErrorHelper.commonError(-105)
                    else -> ErrorHelper.commonError(-104)
                }
                serverError
            }
            is Either.Right -> Either.Right(result.value)
        }

        // an empty response body is reported as an error
        return when (mapped) {
            is Either.Left -> mapped
            is Either.Right -> {
                val response = mapped.value
                // A null parse result becomes a common error (-105), so callers never get a Right
                // holding null.
                if (response == null) {
                    ErrorHelper.commonError(-105)
                } else {
                    Either.Right(response)
                }
            }
        }
    }

    companion object {
        // Videos asked for in one page of the feed
        private const val REQ_NUMS = 10
    }
}
