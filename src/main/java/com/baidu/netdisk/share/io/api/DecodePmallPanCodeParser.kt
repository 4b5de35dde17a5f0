/*
 * Turns the body of an ApiResponse into a DecodePmallPanCodeResponse with Gson. Gson failures
 * become JSONException or IOException. A null result or any nonzero errno is rejected, and parse
 * simply delegates to decodeResponse.
 */
package com.baidu.netdisk.share.io.api

import com.baidu.netdisk.base.service.BaseServiceHelper
import com.baidu.netdisk.network.parser.IApiResultParseable
import com.baidu.netdisk.network.exception.RemoteException
import com.baidu.netdisk.network.response.ApiResponse
import com.baidu.netdisk.share.io.model.DecodePmallPanCodeResponse
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import java.io.IOException
import org.json.JSONException

/**
 * 解析 DecodePmallPanCode 接口的返回
 */
class DecodePmallPanCodeParser : IApiResultParseable<DecodePmallPanCodeResponse> {

    @Throws(RemoteException::class, IOException::class, JSONException::class)
    override fun parse(response: ApiResponse): DecodePmallPanCodeResponse {
        return decodeResponse(response)
    }

    @Throws(JSONException::class, RemoteException::class, IOException::class)
    fun decodeResponse(response: ApiResponse): DecodePmallPanCodeResponse {
        // Gson syntax, parse and argument errors become JSONException and Gson I/O errors become
        // IOException, so callers only meet the declared exceptions; JsonSyntaxException and
        // JsonIOException are caught before their parent JsonParseException.
        val jsonParser : DecodePmallPanCodeResponse? = try {
            val jsonString = response.content
            Gson().fromJson<DecodePmallPanCodeResponse>(jsonString, DecodePmallPanCodeResponse::class.java)
        } catch (e: JsonSyntaxException) {
            throw JSONException(e.message)
        } catch (e: JsonIOException) {
            throw IOException(e.message)
        } catch (e: JsonParseException) {
            throw JSONException(e.message)
        } catch (e: IllegalArgumentException){
            throw  JSONException(e.message)
        }

        // Gson returns null instead of throwing when the content is null or empty, so that case is
        // turned into a JSONException here.
        if (jsonParser == null) {
            throw JSONException(TAG + " JsonParser is null.")
        }

        // Any errno other than 0 is passed, with the parsed response, to buildRemoteException, and
        // the result is thrown instead of returned.
        if (jsonParser.errno != 0) {
            val remoteException = BaseServiceHelper.buildRemoteException(jsonParser.errno, null, jsonParser)
            throw remoteException
        }
        return jsonParser
    }

    companion object {
        private var TAG = "DecodePmallPanCodeParser"
    }
}
