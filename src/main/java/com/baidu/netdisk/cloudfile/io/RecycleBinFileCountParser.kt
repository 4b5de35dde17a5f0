/*
 * Maps the recycle-bin file-count API body onto RecycleBinFileCountResponse with Gson, and parse
 * simply delegates to parseFileCount. Gson failures are changed into IOException or JSONException.
 * The one exception is malformed JSON: the raw body is read again with JSONObject, and a non-zero
 * errno there becomes a remote exception from ServiceErrorHandler.
 */
package com.baidu.netdisk.cloudfile.io

import com.baidu.netdisk.base.service.ServiceErrorHandler
import com.baidu.netdisk.cloudfile.io.model.RecycleBinFileCountResponse
import com.baidu.netdisk.kernel.log.DebugLog
import com.baidu.netdisk.network.parser.IApiResultParseable
import com.baidu.netdisk.network.response.ApiResponse
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import java.io.IOException
import org.json.JSONException
import org.json.JSONObject

/**
 * @description  回收站文件数量的解析
 *
 */
class RecycleBinFileCountParser : IApiResultParseable<RecycleBinFileCountResponse> {

    private var TAG = "RecycleBinFileCountParser"

    @Throws(IOException::class, JSONException::class)
    override fun parse(apiResponse: ApiResponse?): RecycleBinFileCountResponse {
        return parseFileCount(apiResponse)
    }

    @Throws(IOException::class, JSONException::class)
    fun parseFileCount(s: ApiResponse?): RecycleBinFileCountResponse {
        var content: String? = null
        try {
            // A null response leaves content null, and that null is passed on to Gson.
            if (s == null) {
                content = null
            } else {
                content = s.content
            }
            DebugLog.d(TAG, "response $content")
            return Gson().fromJson(content, RecycleBinFileCountResponse::class.java)
        } catch (e: JsonSyntaxException) {
            // Rereading the body lets a server error shape that Gson cannot map come out as a
            // service error instead of a parse error.
            val jsonObj = JSONObject(content)
            val errno = jsonObj.optInt("errno")
            if (errno != 0) {
                throw ServiceErrorHandler.buildRemoteException(errno, null, null)
            }
            // optInt returns 0 when errno is missing, so a body without errno ends as a plain
            // JSONException.
            throw JSONException(e.message)
        } catch (e2: JsonIOException) {
            throw IOException(e2.message)
        } catch (e3: JsonParseException) {
            // JsonSyntaxException is a subclass of JsonParseException, so it must be caught first
            // to reach the errno branch above.
            throw JSONException(e3.message)
        } catch (e4: IllegalArgumentException) {
            throw JSONException(e4.message)
        }
    }

}
