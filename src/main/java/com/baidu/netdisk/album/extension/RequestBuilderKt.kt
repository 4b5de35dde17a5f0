/*
 * configure fills the given HttpParams in place through a RequestBuilder lambda and returns them;
 * createRequest does the same on new params.
 */
package com.baidu.netdisk.album.extension

import com.baidu.netdisk.network.request.HttpParams

fun HttpParams.configure(init: RequestBuilder.() -> Unit): HttpParams {
    RequestBuilder(this).apply(init)
    return this
}

fun createRequest(init: RequestBuilder.() -> Unit): HttpParams {
    return HttpParams().configure(init)
}
