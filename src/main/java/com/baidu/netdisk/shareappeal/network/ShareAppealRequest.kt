/*
 * Issues the two share appeal HTTP GET calls for an account's Evidence: a signed status query and
 * an appeal submission. Each method builds its URL with Uri.Builder, runs it through NetworkClient
 * with a response parser, and folds the outcome into an Either. Its Left is one fixed common
 * error, and its Right is a possibly null ShareAppealStatus. Exceptions from sending or parsing do
 * not leave these methods; they are logged and turned into the Left.
 */
package com.baidu.netdisk.shareappeal.network

import android.net.Uri
import com.baidu.netdisk.ErrorResults
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.base.network.DefaultFallbackInterceptor
import com.baidu.netdisk.base.network.NetworkClient
import com.baidu.netdisk.base.network.parser.SimpleGsonResultParser
import com.baidu.netdisk.kernel.architecture.AppInfo2
import com.baidu.netdisk.kotlin.extension.e
import com.baidu.netdisk.kotlin.extension.failure
import com.baidu.netdisk.kotlin.extension.fp.Either
import com.baidu.netdisk.kotlin.extension.success
import com.baidu.netdisk.main.caller.ShareConstantFacade
import com.baidu.netdisk.network.BaseApi
import com.baidu.netdisk.shareappeal.ShareAppealStatus
import com.baidu.netdisk.util.CookieUtils
import com.baidu.netdisk.utils.crypto.Sha1Util

class ShareAppealRequest(evidence: Evidence) : BaseApi(evidence.bduss, evidence.uid, DefaultFallbackInterceptor()) {
    init {
        // Set once per instance from the evidence bduss, so every request this object sends
        // carries that account's cookie.
        setCookie(CookieUtils.getCookieByBduss(evidence.bduss))
    }

    fun queryShareAppealStatus(userKey: Long, shareId: String): Either<Pair<String, Int>, ShareAppealStatus?> {
        // Seconds, not milliseconds. The same value goes into the signature and the timestamp
        // parameter, so both must come from this one reading.
        val sTime = System.currentTimeMillis() / 1000
        // The signed text joins shareId, userKey, AppInfo2.extraInfo and sTime with underscores,
        // e.g. shareId "9", userKey 7 and sTime 1000 give "9_7_<extraInfo>_1000".
        val sign = Sha1Util.sign("${shareId}_${userKey}_${AppInfo2.extraInfo}_$sTime")
        val url = Uri.Builder().scheme("https")
                .encodedAuthority("cloud.service.example")
                .appendPath("share")
                .appendPath("list")
                .appendQueryParameter("shareid", shareId)
                .appendQueryParameter("uk", userKey.toString())
                .appendQueryParameter("sign", sign)
                .appendQueryParameter("root", "1")
                .appendQueryParameter("timestamp", sTime.toString())
                .appendQueryParameter("share_type", ShareConstantFacade.getCreateShareFromCopy().toString())
                .toString()
        val result = try {
            NetworkClient<ShareAppealResponse>().execute(buildGetRequest(url, null), ShareAppealResponseParser()).success()
        } catch (exception: Throwable) {
            // Catches Throwable, so parser errors such as the JSONException from
            // ShareAppealResponseParser also end here.
            exception.e()
            exception.failure()
        }

        // Any failure is reported to the caller as a general error
        return when (result) {
            is Either.Left -> Either.Left(ErrorResults.unwrap(ErrorResults.commonError(-104)))
            is Either.Right -> result.value?.toShareAppealStatus().success()
        }
    }

    fun reportAppeal(shareId: Long, shortUrl: String, appealContent: String): Either<Pair<String, Int>, ShareAppealStatus?> {
        val url = Uri.Builder().scheme("https")
                .encodedAuthority("cloud.service.example")
                .appendPath("api")
                .appendPath("certuser")
                .appendPath("appeal")
                .appendQueryParameter("shareid", shareId.toString())
                .appendQueryParameter("shorturl", shortUrl)
                .appendQueryParameter("reason", appealContent)
                .toString()
        val result = try {
            NetworkClient<ReportShareAppealResponse>().execute(buildGetRequest(url, null), SimpleGsonResultParser(ReportShareAppealResponse::class.java)).success()
        } catch (exception: Throwable) {
            exception.e()
            exception.failure()
        }

        // Any failure is reported to the caller as a general error
        return when (result) {
            is Either.Left -> Either.Left(ErrorResults.unwrap(ErrorResults.commonError(-104)))
            is Either.Right -> result.value?.toShareAppealStatus().success()
        }
    }
}
