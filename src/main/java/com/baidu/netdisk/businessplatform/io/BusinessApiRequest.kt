/*
 * Wraps membership and activity endpoints as blocking calls that return Either: the parsed
 * response on success, or the caught Throwable on failure. Construction sets a cookie derived from
 * the account's bduss, and every later request from the instance relies on it. Membership calls
 * build their URL from ServerUrl.getMembershipUrl() with the query string written inline. The
 * act/v2 calls put a path on the host chosen by actHost and pass their parameters through
 * HttpParams. Each method builds its request, runs it on a new NetworkClient with a Gson-based
 * parser for its response class, and turns any exception into a failure instead of rethrowing it.
 */
package com.baidu.netdisk.businessplatform.io

import android.net.Uri
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.base.network.DefaultFallbackInterceptor
import com.baidu.netdisk.base.network.NetworkClient
import com.baidu.netdisk.base.network.ServerUrl
import com.baidu.netdisk.base.network.parser.DefaultResultParser
import com.baidu.netdisk.base.network.parser.SimpleGsonResultParser
import com.baidu.netdisk.business.extension.addUrlParams
import com.baidu.netdisk.business.extension.buildRequest
import com.baidu.netdisk.businessplatform.io.model.DiscountDataResponse
import com.baidu.netdisk.businessplatform.io.model.GuideConfigResponse
import com.baidu.netdisk.businessplatform.io.model.OPUserCenterResponse
import com.baidu.netdisk.businessplatform.io.model.PreferentialActivityResponse
import com.baidu.netdisk.businessplatform.io.model.ProductStateResponse
import com.baidu.netdisk.businessplatform.io.model.sharelink.GetSkinResponse
import com.baidu.netdisk.businessplatform.io.model.sharelink.ListSkinResponse
import com.baidu.netdisk.kernel.log.DebugConfig
import com.baidu.netdisk.kotlin.extension.e
import com.baidu.netdisk.kotlin.extension.failure
import com.baidu.netdisk.kotlin.extension.success
import com.baidu.netdisk.kotlin.extension.fp.Either
import com.baidu.netdisk.network.BaseApi
import com.baidu.netdisk.network.request.HttpParams
import com.baidu.netdisk.network.response.DefaultResponse
import com.baidu.netdisk.util.CookieUtils

/**
 * 业务平台工作台的请求
 */
class BusinessApiRequest(evidence: Evidence) : BaseApi(evidence.bduss, evidence.uid,
        DefaultFallbackInterceptor()) {

    /**
     * The cookie is set here, before any fetch method can run, so each request from this instance
     * carries the cookie built from the evidence's bduss.
     */
    init {
        val bduss: String = evidence.bduss
        val cookie = CookieUtils.getCookieByBduss(bduss)
        setCookie(cookie)
    }

    /**
     * The host of the act/ requests, as ServerUrl.getActivityUrl reads it: the "huo_dong_domain"
     * host setting over http when it is set, else https://netdisk.example. encodedAuthority takes
     * the host verbatim.
     */
    private fun Uri.Builder.actHost(): Uri.Builder {
        val host = DebugConfig.getInstance().getConfigValue("huo_dong_domain")
        return if (host.isNullOrEmpty()) scheme("https").encodedAuthority("netdisk.example")
        else scheme("http").encodedAuthority(host.trim())
    }

    /**
     * Sends a POST with keyData as the "data" field and the scene id in the query string. The
     * result is either a success holding the parsed GuideConfigResponse or a failure holding
     * whatever was thrown.
     */
    fun fetchGuideConfig(sceneId: String, keyData: String?): Either<Throwable, GuideConfigResponse> {
        val url = "${ServerUrl.getMembershipUrl()}/product?method=guideconfig&sid=$sceneId"
        val params: HttpParams = buildRequest {
            "data" - keyData
        }
        return try {
            val request = buildPostRequest(url, params)
            val response: GuideConfigResponse = NetworkClient<GuideConfigResponse>().execute(request,
                    SimpleGsonResultParser(GuideConfigResponse::class.java))

            response.success()
        } catch (e: Throwable) {
            // The catch takes any Throwable, including network and parse errors, so callers must
            // check the Either rather than rely on exceptions.
            e.e()
            e.failure()
        }
    }

    /**
     * A GET whose query fixes status=0 and puts product into the cluster parameter exactly as
     * given.
     */
    fun fetchProductState(product: String): Either<Throwable, ProductStateResponse> {
        val url = "${ServerUrl.getMembershipUrl()}/user?method=cluster&cluster=$product&status=0"
        return try {
            val request = buildGetRequest(url)
            val response: ProductStateResponse = NetworkClient<ProductStateResponse>().execute(request,
                    SimpleGsonResultParser(ProductStateResponse::class.java))

            response.success()
        } catch (e: Throwable) {
            e.e()
            e.failure()
        }
    }

    /**
     * last_msg_time is sent in seconds: 1700000000123 ms / 1000 gives 1700000000, because the
     * integer division drops the milliseconds.
     */
    fun setNoticeStatus(msgType: Int): Either<Throwable, DefaultResponse> {
        val url = "${ServerUrl.getMembershipUrl()}/notice?method=set"
        val params: HttpParams = buildRequest {
            "last_msg_time" - (System.currentTimeMillis() / 1000)
            "msg_tpl" - msgType
        }
        // try is used as an expression here. The catch returns the failure from the whole
        // function, so response is assigned only when the request succeeded.
        val response: DefaultResponse = try {
            val request = buildGetRequest(url, params)
            NetworkClient<DefaultResponse>().execute(request, SimpleGsonResultParser(DefaultResponse::class.java))
        } catch (e: Throwable) {
            e.e()
            return e.failure()
        }
        return response.success()
    }

    /**
     * sid is fixed at 2 in the URL, and null params means the query string is the only input.
     */
    fun fetchDiscountInfo(): Either<Throwable, DiscountDataResponse> {
        val url = "${ServerUrl.getMembershipUrl()}/user?method=discountinfo&sid=2"
        return try {
            val request = buildGetRequest(url, null)
            val response: DiscountDataResponse = NetworkClient<DiscountDataResponse>().execute(request,
                    SimpleGsonResultParser(DiscountDataResponse::class.java))
            response.success()
        } catch (e: Throwable) {
            e.e()
            e.failure()
        }
    }

    /**
     * 获取业务渠道列表
     */
    fun fetchOpUserCenter() : Either<Throwable, OPUserCenterResponse>{
        val builder = Uri.Builder()
        // appendPath percent-encodes each of the four segments.
        builder.actHost()
        builder.appendPath("act").appendPath("v2").appendPath("bchannel").appendPath("list")
        val url = builder.toString()

        val parser = SimpleGsonResultParser(OPUserCenterResponse::class.java)
        return try {
            val request = buildGetRequest(url, null)
            // The parsed response is wrapped straight into a success inside the try, so a parse
            // error also lands in the catch. The skin methods below follow the same pattern.
            NetworkClient<OPUserCenterResponse>().execute(request, parser).success()
        } catch (e: Throwable) {
            e.e()
            e.failure()
        }
    }

    /**
     * 获取皮肤
     */
    fun fetchSkinInUse(type: Int, uk: String? = null, sharePage: Boolean = false): Either<Throwable, GetSkinResponse> {
        val builder = Uri.Builder()
        builder.actHost()
        builder.appendPath("act").appendPath("v2").appendPath("skin").appendPath("inuse")
        val url = builder.toString()

        // stype is always sent. uk is added only when it is non-null and non-empty, and
        // share_page=1 only when sharePage is true; otherwise each of these is left out.
        val httpParams = HttpParams()
        httpParams.add("stype", type.toString())
        if (!uk.isNullOrEmpty()) {
            httpParams.add("uk", uk)
        }
        if (sharePage) {
            httpParams.add("share_page", "1")
        }
        val parser = SimpleGsonResultParser(GetSkinResponse::class.java, false)
        return try {
            val request = buildGetRequest(url, httpParams)
            NetworkClient<GetSkinResponse>().execute(request, parser).success()
        } catch (e: Throwable) {
            e.e()
            e.failure()
        }
    }

    /**
     * 设置用户皮肤
     */
    fun setUserSkin(type: Int, skinId: String): Either<Throwable, DefaultResponse> {
        val builder = Uri.Builder()
        builder.actHost()
        builder.appendPath("act").appendPath("v2").appendPath("skin").appendPath("userset")
        val url = builder.toString()
        // id and stype are always sent, and skinId is not checked, so an empty id goes out as is.
        val httpParams = HttpParams()
        httpParams.add("id", skinId)
        httpParams.add("stype", type.toString())
        val parser = SimpleGsonResultParser(DefaultResponse::class.java, false)
        return try {
            val request = buildGetRequest(url, httpParams)
            NetworkClient<DefaultResponse>().execute(
                request, parser
            ).success()
        } catch (e: Throwable) {
            e.e()
            e.failure()
        }
    }

    /**
     * 获取皮肤列表
     */
    fun fetchSkinList(type: Int): Either<Throwable, ListSkinResponse> {
        val builder = Uri.Builder()
        builder.actHost()
        builder.appendPath("act").appendPath("v2").appendPath("skin").appendPath("list")
        val url = builder.toString()
        // Page size is fixed at 50 and viptype at svip, so callers can vary only stype.
        val httpParams = HttpParams()
        httpParams.add("stype", type.toString())
        httpParams.add("psize", "50")
        httpParams.add("viptype", "svip")
        val parser = SimpleGsonResultParser(ListSkinResponse::class.java, false)
        return try {
            val request = buildGetRequest(url, httpParams)
            NetworkClient<ListSkinResponse>().execute(request, parser).success()
        } catch (e: Throwable) {
            e.e()
            e.failure()
        }
    }

    /**
     * 获取福利数据
     */
    fun fetchPreferentialActivity(activityId: Int, sid: Int? = null):
                                Either<Throwable, PreferentialActivityResponse> {
        // need_ui=0 and dev_id=android are fixed in the base URL. The per-call values are appended
        // below.
        val url = "${ServerUrl.getMembershipUrl()}/activity?method=getactivity&need_ui=0&dev_id=android"
        val response: PreferentialActivityResponse = try {
            // activityId is always turned into a string. A null sid becomes an empty string, while
            // sid=3 becomes "3", so the sid parameter is passed in both cases.
            val request = buildGetRequest(url.addUrlParams("activity_id" to "$activityId", "sid" to (sid?.toString() ?: "")))
            NetworkClient<PreferentialActivityResponse>().execute(request,
                SimpleGsonResultParser(PreferentialActivityResponse::class.java))
        } catch (e: Throwable) {
            e.e()
            return e.failure()
        }
        return response.success()
    }
}
