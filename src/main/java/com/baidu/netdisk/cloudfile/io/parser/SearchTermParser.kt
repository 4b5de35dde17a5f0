/*
 * Parses the search word-segmentation API body into SearchTermResponse after logging the raw
 * content. A null response or a null Gson result becomes a JSONException. Gson errors become
 * JSONException, except JsonIOException, which becomes IOException. A parsed body with non-zero
 * errno is thrown as a remote exception built by ServiceErrorHandler with the response attached.
 * parse simply delegates to parseSearchTerm.
 */
package com.baidu.netdisk.cloudfile.io.parser

import com.baidu.netdisk.base.service.ServiceErrorHandler
import com.baidu.netdisk.cloudfile.io.model.SearchTermResponse
import com.baidu.netdisk.kernel.log.DebugLog
import com.baidu.netdisk.network.exception.RemoteException
import com.baidu.netdisk.network.parser.IApiResultParseable
import com.baidu.netdisk.network.response.ApiResponse
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import java.io.IOException
import org.json.JSONException

/**
 * @description  搜索分词的结果请求
 *
 */
class SearchTermParser : IApiResultParseable<SearchTermResponse> {
    @Throws(RemoteException::class, IOException::class, JSONException::class)
    override fun parse(apiResponse: ApiResponse?): SearchTermResponse {
        return parseSearchTerm(apiResponse)
    }

    @Throws(JSONException::class, RemoteException::class, IOException::class)
    fun parseSearchTerm(response: ApiResponse?): SearchTermResponse {
        var searchTermResponse: SearchTermResponse? = null
        // A null response is rejected before any logging or parsing.
        response ?: throw JSONException("JsonParser is null")
        try {
            val content = response.content
            // The full response body is written to the debug log under the Search-Module tag.
            DebugLog.d("Search-Module", "分词结果 $content")
            searchTermResponse = Gson().fromJson(content, SearchTermResponse::class.java)
        } catch (e: JsonSyntaxException) {
            throw JSONException(e.message)
        } catch (e: JsonIOException) {
            throw IOException(e.message)
        } catch (e: JsonParseException) {
            throw JSONException(e.message)
        } catch (e: IllegalArgumentException) {
            throw  JSONException(e.message)
        }
        // Gson returns null for empty content, so an empty body ends here.
        searchTermResponse
            ?: throw JSONException("SearchTermParser JsonParser is null.")
        // Only errno 0 passes, and any other value is thrown with the parsed response attached.
        if (searchTermResponse.errno != 0) {
            throw ServiceErrorHandler.buildRemoteException(
                searchTermResponse.errno,
                null,
                searchTermResponse
            )
        }
        return searchTermResponse
    }

}
