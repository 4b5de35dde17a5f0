/*
 * Wraps the anti-check GET request for one account, with the evidence supplying the credentials
 * and the cookie. fetchAntiCheckResponse builds the URL, runs the request through the network
 * client with a Gson parser, and returns either the parsed response or the caught error.
 */
package com.baidu.netdisk.anticheck.job.api

import android.net.Uri
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.anticheck.model.AntiCheckResponse
import com.baidu.netdisk.base.network.NetworkClient
import com.baidu.netdisk.base.network.ServerUrl
import com.baidu.netdisk.base.network.DefaultFallbackInterceptor
import com.baidu.netdisk.base.network.parser.SimpleGsonResultParser
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.e
import com.baidu.netdisk.kotlin.extension.failure
import com.baidu.netdisk.kotlin.extension.success
import com.baidu.netdisk.kotlin.extension.fp.Either
import com.baidu.netdisk.network.BaseApi
import com.baidu.netdisk.network.request.HttpParams
import com.baidu.netdisk.util.CookieUtils

@Tag("DeviceVerifyApi")
class DeviceVerifyApi(evidence: Evidence) : BaseApi(evidence.bduss, evidence.uid, DefaultFallbackInterceptor()) {

    /**
     * Sets the cookie from the evidence's credential at construction, before any request is built.
     */
    init {
        setCookie(CookieUtils.getCookieByBduss(evidence.bduss))
    }

    fun fetchAntiCheckResponse(): Either<Throwable, AntiCheckResponse> {
        // The API base URL gets /device/anticheck appended, and builder.toString() below gives
        // that full URL.
        val builder = Uri.parse(ServerUrl.getApiUrl()).buildUpon()
        builder.appendPath("device")
                .appendPath("anticheck")
                .build()

        val params = HttpParams()

        var result: Either<Throwable, AntiCheckResponse>
        // Errors from building, sending or parsing the request are logged and come back as a Left
        // rather than being thrown.
        try {
            val request = buildGetRequest(builder.toString(), params)
            val data = NetworkClient<AntiCheckResponse>().execute(request, SimpleGsonResultParser(AntiCheckResponse::class.java))
            result = data.success()
        } catch (ex: Throwable){
            e(ex)
            result = ex.failure()
        }

        return result
    }
}
