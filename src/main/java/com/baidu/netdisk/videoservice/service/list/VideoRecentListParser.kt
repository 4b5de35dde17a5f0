/*
 * Turns the raw JSON body of an ApiResponse into a VideoRecentListResponse with Gson. It converts
 * Gson's unchecked exceptions into the checked JSONException or IOException that the network layer
 * declares.
 */
package com.baidu.netdisk.videoservice.service.list

import com.baidu.netdisk.kernel.KernelLog
import com.baidu.netdisk.network.exception.RemoteException
import com.baidu.netdisk.network.parser.IApiResultParseable
import com.baidu.netdisk.network.response.ApiResponse
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import org.json.JSONException
import java.io.IOException

/**
 * 视频播放记录解析逻辑
 */
class VideoRecentListParser : IApiResultParseable<Any> {

    companion object {
        private var TAG = "AppealVideoParser"
    }

    @Throws(RemoteException::class, IOException::class, JSONException::class)
    override fun parse(response: ApiResponse): Any? {
        return parseRecentList(response)
    }

    @Throws(IOException::class, RemoteException::class, JSONException::class)
    fun parseRecentList(response: ApiResponse): VideoRecentListResponse {
        val jsonContent = response.content

        val gson = Gson()
        var reportResponse: VideoRecentListResponse
        // JsonSyntaxException and JsonIOException both extend JsonParseException, so they are
        // caught first. Otherwise a stream failure would surface as JSONException rather than
        // IOException.
        try {
            reportResponse = gson.fromJson<VideoRecentListResponse>(jsonContent, VideoRecentListResponse::class.java)
        } catch (e: JsonSyntaxException) {
            throw JSONException(e.message)
        } catch (e: JsonIOException) {
            throw IOException(e.message)
        } catch (e: JsonParseException) {
            throw JSONException(e.message)
        } catch (e: IllegalArgumentException) {
            throw JSONException(e.message)
        }

        KernelLog.d(TAG, "reportResponse:$reportResponse")
        return reportResponse
    }
}
