/*
 * Applies the same builder pattern to HttpParams through RequestScope, and buildRequest starts
 * from a new HttpParams.
 */
package com.baidu.netdisk.business.extension

import com.baidu.netdisk.network.request.HttpParams

/**
 * 请求参数的dsl拓展
 */

operator fun HttpParams.invoke(init: RequestScope.() -> Unit): HttpParams {
    RequestScope(this)
            .init()
    return this
}

fun buildRequest(init: RequestScope.()-> Unit): HttpParams{
    return HttpParams().invoke(init)
}
