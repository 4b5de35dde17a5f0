/*
 * Parses the status query body into ShareAppealResponse with Gson. Gson failures are rethrown as a
 * plain Exception that carries only the message. A null result, as when content is null, raises
 * JSONException.
 */
package com.baidu.netdisk.shareappeal.network

import com.baidu.netdisk.network.parser.IApiResultParseable
import com.baidu.netdisk.network.response.ApiResponse
import com.google.gson.Gson
import org.json.JSONException

class ShareAppealResponseParser : IApiResultParseable<ShareAppealResponse> {
    override fun parse(apiResponse: ApiResponse?): ShareAppealResponse {
        return parseResponse(apiResponse)
    }

    fun parseResponse(apiResponse: ApiResponse?): ShareAppealResponse {
        val jsonData: ShareAppealResponse?
        try {
            jsonData = Gson().fromJson(apiResponse?.content, ShareAppealResponse::class.java)
        } catch (e: Exception) {
            throw Exception(e.message)
        }
        return jsonData ?: throw JSONException("JsonParser is null")
    }
}
