/*
 * Fetches tag search suggestions with a GET request whose cookie is built from the bduss, and
 * parses the reply with SugResponseParser.
 */
package com.baidu.netdisk.uiframe.containerimpl.sug

import com.baidu.netdisk.base.network.DefaultFallbackInterceptor
import com.baidu.netdisk.base.network.NetworkClient
import com.baidu.netdisk.base.network.ServerUrl
import com.baidu.netdisk.network.BaseApi
import com.baidu.netdisk.network.request.HttpParams
import com.baidu.netdisk.util.CookieUtils

class SugRequest(bduss: String?, uid: String?) : BaseApi(bduss, uid, DefaultFallbackInterceptor()) {

    init {
        setCookie(CookieUtils.getCookieByBduss(bduss))
    }

    /** 获取搜索建议 */
    @Throws(Exception::class)
    fun fetchSuggestions(word: String?): SugResponse? {
        val url: String = ServerUrl.getTagSuggestUrl()
        val param: HttpParams = HttpParams().apply {
            // The query is sent as the "word" parameter exactly as given, including when it is
            // null or empty.
            add("word", word)
        }
        val networkClient: NetworkClient<SugResponse> = NetworkClient()
        // Parse failures and a non-zero errno raised by SugResponseParser propagate to the caller,
        // hence the throws declaration.
        return networkClient.execute(buildGetRequest(url, param), SugResponseParser())
    }
}
