/*
 * Fetches quota classification data from the membership volume endpoint as an Either. It sets the
 * bduss cookie at construction and parses with GsonResultParser, so an empty body ends up as a
 * failure.
 */
package com.baidu.netdisk.businessplatform.io

import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.base.network.DefaultFallbackInterceptor
import com.baidu.netdisk.base.network.ServerUrl
import com.baidu.netdisk.base.network.NetworkClient
import com.baidu.netdisk.businessplatform.io.model.quota.UserQuotaResponse
import com.baidu.netdisk.kotlin.extension.e
import com.baidu.netdisk.kotlin.extension.failure
import com.baidu.netdisk.kotlin.extension.success
import com.baidu.netdisk.kotlin.extension.fp.Either
import com.baidu.netdisk.network.BaseApi
import com.baidu.netdisk.util.CookieUtils

/**
 * 网盘配额分类接口
 */
class VolumeClassifyRequest(evidence: Evidence) : BaseApi(evidence.bduss, evidence.uid,
        DefaultFallbackInterceptor()) {

    /**
     * Runs once per instance, before fetchQuotaClassify can be called, so the request carries the
     * cookie from the evidence's bduss.
     */
    init {
        val bduss: String = evidence.bduss
        val cookie = CookieUtils.getCookieByBduss(bduss)
        setCookie(cookie)
    }

    fun fetchQuotaClassify(): Either<Throwable, UserQuotaResponse> {
        val url = "${ServerUrl.getMembershipUrl()}/volume?method=classify"
        // The catch returns the failure from the function, so response holds only a parsed,
        // non-null result.
        val response: UserQuotaResponse = try {
            val request = buildGetRequest(url)
            NetworkClient<UserQuotaResponse>().execute(request,
                    GsonResultParser(UserQuotaResponse::class.java))
        } catch (e: Throwable) {
            e.e()
            return e.failure()
        }
        return response.success()
    }
}
