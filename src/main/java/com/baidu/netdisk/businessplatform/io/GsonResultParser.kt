/*
 * Generic parser that maps an API response body onto the given class with Gson.
 */
package com.baidu.netdisk.businessplatform.io

import com.baidu.netdisk.network.parser.IApiResultParseable
import com.baidu.netdisk.network.response.ApiResponse
import com.google.gson.Gson
import org.json.JSONException

/**
 * 通用Gson解析器
 */
class GsonResultParser<T>(private val responseClazz: Class<T>) : IApiResultParseable<T> {

    /**
     * A null result from Gson, as for empty content, is thrown as a JSONException, so parse never
     * returns null.
     */
    override fun parse(response: ApiResponse): T {
        val responseContent = response.getContent()
        val jsonResponse = Gson().fromJson(responseContent, responseClazz)
        jsonResponse ?: throw JSONException("BusinessParse JsonParser is null.")
        return jsonResponse
    }
}
