/*
 * Builds a GET or POST request from a CommonRequestInfo and runs it with NetworkClient. The parser
 * is chosen by CommonListParserFactory from parserType, which selects the plain or encrypted
 * parser. The cookie derived from bduss is set once, at construction.
 */
package com.baidu.netdisk.uiframe.containerimpl.list

import com.baidu.netdisk.base.network.DefaultFallbackInterceptor
import com.baidu.netdisk.base.network.NetworkClient
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.network.BaseApi
import com.baidu.netdisk.network.request.HttpParams
import com.baidu.netdisk.network.request.HttpRequest
import com.baidu.netdisk.util.CookieUtils

@Tag("ListRequestApi")
class ListRequestApi(
    bduss: String?,
    uid: String?
) : BaseApi(
    bduss, uid, DefaultFallbackInterceptor()
) {
    init {
        setCookie(CookieUtils.getCookieByBduss(bduss))
    }

    fun execute(info: CommonRequestInfo): CommonListResponse? {

        val params = HttpParams()
        // Each pair contributes its first item as the parameter name and its second as the value.
        info.params.forEach {
            params.add(it.first, it.second)
        }

        //构建请求对象
        val request: Array<HttpRequest>
        // isPost selects the request builder; both builders receive the same url and params.
        if (info.isPost) {
            request = buildPostRequest(info.url, params)
        } else {
            request = buildGetRequest(info.url, params)
        }
        d("ListRequestApi $info")
        val networkClient: NetworkClient<CommonListResponse> = NetworkClient()
        // A null result passes straight back to CommonListJob.fetchList, and the job reports it as
        // failure.
        val result: CommonListResponse? = networkClient.execute(
            request, CommonListParserFactory().createParser(info.parserType)
        )
        return result
    }
}
