/*
 * Turns the body of an API response into a VideoRecentDeleteResponse with Gson, and serves as the
 * parser that NetworkClient runs for the delete request. Gson's unchecked failures are rethrown as
 * JSONException or IOException, so callers only meet the checked types declared on parse.
 */
package com.baidu.netdisk.videoservice.service.clear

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

class VideoRecentClearParser:IApiResultParseable<Any> {
    companion object {
        private var TAG = "VideoRecentClearParser"
    }

    @Throws(RemoteException::class, IOException::class, JSONException::class)
    override fun parse(response: ApiResponse): Any? {
        return parseResponse(response)
    }

    @Throws(IOException::class, RemoteException::class, JSONException::class)
    fun parseResponse(response: ApiResponse): VideoRecentDeleteResponse {
        val mContent = response.getContent()
        val reportResponse: VideoRecentDeleteResponse
        try {
            reportResponse = Gson().fromJson(mContent, VideoRecentDeleteResponse::class.java)
        } catch (e : JsonSyntaxException) {
            throw JSONException(e.message)
        } catch (e : JsonIOException) {
            throw IOException(e.message)
        } catch (e : JsonParseException) {
            // JsonSyntaxException and JsonIOException extend JsonParseException, so they must be
            // caught above it to keep their own mapping. This branch takes the remaining parse
            // failures.
            throw JSONException(e.message)
        }catch (e:IllegalArgumentException){
            throw JSONException(e.message)
        }
        KernelLog.debug(TAG, "reportResponse:$reportResponse")
        return reportResponse
    }
}
