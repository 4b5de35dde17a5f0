/*
 * Builds and sends an authenticated GET request for a user's certification info. The evidence's
 * bduss and uid configure the base API and the bduss also sets the cookie. The parsed response, or
 * any thrown error, is wrapped in an Either, so callers never see an exception.
 */
package com.baidu.netdisk.certuser.network

import android.net.Uri
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.base.network.DefaultFallbackInterceptor
import com.baidu.netdisk.base.network.NetworkClient
import com.baidu.netdisk.base.network.parser.SimpleGsonResultParser
import com.baidu.netdisk.kotlin.extension.e
import com.baidu.netdisk.kotlin.extension.failure
import com.baidu.netdisk.kotlin.extension.success
import com.baidu.netdisk.kotlin.extension.fp.Either
import com.baidu.netdisk.network.BaseApi
import com.baidu.netdisk.network.request.HttpParams
import com.baidu.netdisk.util.CookieUtils

class CertificationUserRequest(evidence: Evidence)
    : BaseApi(evidence.bduss, evidence.uid, DefaultFallbackInterceptor()) {

    init {
        // The cookie is set at construction, before any request is built.
        setCookie(CookieUtils.getCookieByBduss(evidence.bduss))
    }

    fun fetchCertificationUser(uk: Long) : Either<Throwable, CertificationUserResponse> {
        val url = Uri.Builder()
                .scheme("https")
                .encodedAuthority("cloud-storage.example")
                .appendPath("api")
                .appendPath("certuser")
                .appendPath("get")
                .appendQueryParameter("msg_flag", "1")
                .appendQueryParameter("by_op", "0")
                .toString()
        // A uk of 0 leaves out the uk parameter entirely, so the request carries only the fixed
        // query flags.
        val httpParams = HttpParams().also { params ->
            if (uk != 0L) {
                params.add("uk", uk.toString())
            }
        }

        // Transport and parsing errors are both caught, logged and returned as failure rather than
        // rethrown.
        return try {
            val resultParser = SimpleGsonResultParser(CertificationUserResponse::class.java)
            val response = NetworkClient<CertificationUserResponse>().execute(buildGetRequest(url, httpParams), resultParser)
            success(response)
        } catch (th: Throwable) {
            e(th)
            failure(th)
        }
    }

}
