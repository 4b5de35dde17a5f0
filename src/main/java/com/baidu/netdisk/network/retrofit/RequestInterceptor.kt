/*
 * Wraps each OkHttp call in at most three attempts over a list of candidate URLs that the fallback
 * interceptor parses out of the request URL. Every attempt starts from a copy of the original URL.
 * Later attempts take their candidate's scheme and add wp_retry_num. Authorized requests also get
 * the common query parameters and pass through URLHandler. A status matched by HttpDnsUtil makes
 * the next attempt swap the host through HttpDns. The loop stops at the first successful response,
 * closes superseded ones and returns the last one received.
 */
package com.baidu.netdisk.network.retrofit

import android.content.Context
import android.text.TextUtils
import com.baidu.android.common.util.CommonParam
import com.baidu.netdisk.base.network.DefaultFallbackInterceptor
import com.baidu.netdisk.base.network.NetworkUtils2
import com.baidu.netdisk.base.storage.config.SystemLimitConfig
import com.baidu.netdisk.component.account.caller.AccountUtilsCaller
import com.baidu.netdisk.job.component.caller.StatsCommonApiCaller
import com.baidu.netdisk.kernel.AppContext
import com.baidu.netdisk.kernel.architecture.AppInfo2
import com.baidu.netdisk.kernel.network.ConnectivityState
import com.baidu.netdisk.kernel.log.DebugLog
import com.baidu.netdisk.network.httpdns.HttpDnsUtil
import com.baidu.netdisk.network.interceptor.IFallbackInterceptor
import com.baidu.netdisk.network.request.RequestCommonParams
import com.baidu.netdisk.network.util.NetworkContextHolder
import com.baidu.netdisk.security.URLHandler
import com.baidu.netdisk.singkil.SingkilHelper
import com.baidu.netdisk.util.CookieUtils
import com.baidu.netdisk.utils.TimeUtils
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response
import org.json.JSONException
import java.io.IOException
import java.net.URL

/**
 * Bduss is read once at construction, so an instance keeps that value for the Cookie header and
 * URLHandler. When the builder supplies no fallback interceptor, a DefaultFallbackInterceptor over
 * SystemLimitConfig is used.
 */
class RequestInterceptor(builder: RequestInterceptor.Builder) : Interceptor {
    /*
    请求的 urls
     */
    lateinit var mUrls: Array<String>
    /*
    百度 Bduss
     */
    private var mBduss: String = AccountUtilsCaller.getBduss()
    /*
    当前请求是否需要授权
     */
    private val authorized: Boolean = builder.authorized
    /*
    域名替换辅助拦截器
     */
    private val mFallbackInterceptor: IFallbackInterceptor = builder.mFallbackInterceptor
            ?: DefaultFallbackInterceptor(SystemLimitConfig.getInstance())

    /**
     * Only the scheme of each candidate URL is applied; host, path and existing query of the
     * original request stay the same on every attempt.
     */
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // Holds the latest response across attempts, so a failed later attempt still leaves an
        // earlier response to return.
        var response: Response? = null
        val originRequest = chain.request()

        // 获取原始 url
        val originUrlString: String = originRequest.url().toString()

        // 获取 urls
        val urls: Array<String> = try {
            parseUrls(originRequest.url().toString())
        } catch (e: JSONException) {
            DebugLog.e(TAG, e.message, e)
            // Three copies of the original URL keep the loop at MAX_REQUEST_COUNT attempts when
            // parsing fails.
            arrayOf(originUrlString, originUrlString, originUrlString)
        }
        mUrls = urls

        var builder: HttpUrl.Builder? = originRequest.url().newBuilder()
                .scheme(originRequest.url().scheme())
                .host(originRequest.url().host())

        // 请求次数
        val count = Math.min(MAX_REQUEST_COUNT, urls.size)

        // 是否主动通过 HttpDNS 换域名标记
        var changewithDnSHost = false

        // 伪域名请求失败次数
        var fallbackFailValue = 0

        // Five urls, with the first two attempts failing with IOException on a fallback host:
        // fallbackFailValue reaches 2, which equals count - 1, so the third attempt uses urls[4].
        for (i in 0 until count) {
            // 最后一次请求且此前均为伪域名失败时，使用最后一个 url
            val realIndex = if (i == count - 1 && fallbackFailValue == count - 1) {
                // The index only differs from i when there are more than three urls, because count
                // is capped at three.
                urls.size - 1
            } else {
                i
            }
            // A fresh copy per attempt keeps wp_retry_num and the authorized parameters from
            // piling up across attempts.
            val attemptBuilder: HttpUrl.Builder? = builder?.build()?.newBuilder()
            // 重试时使用对应 url 的协议
            if (i > 0) {
                // An unparseable candidate makes URL throw MalformedURLException before the try
                // block, so it leaves intercept.
                val url = URL(urls[realIndex])
                attemptBuilder?.scheme(url.protocol)
                // Records the attempt index: 1 on the second attempt, 2 on the third.
                attemptBuilder?.addQueryParameter("wp_retry_num", i.toString())
            }

            var requestUrl: String = when {
                // Adds the common parameters to this attempt's builder and returns the URL that
                // URLHandler produces.
                authorized -> buildAuthorizedUrl(attemptBuilder)
                else -> attemptBuilder?.build().toString()
            }

            // 1. 更换域名发送请求
            if (changewithDnSHost) {
                // 存在则调用 HttpDns 更换域名
                requestUrl = HttpDnsUtil.replaceHost(NetworkContextHolder.getContext().applicationContext, requestUrl)
                // Only reached on the attempt after one whose status matched
                // shouldRetryWithHttpDns.
                DebugLog.d(TAG, "更换后的 url 为：" + requestUrl)
                // 计数
                StatsCommonApiCaller.mutilFields2UpdateCount("http_dns_request_send")
            }

            // Both checks run on the final URL, after any HttpDns host replacement.
            val isOldFallbackEnable = mFallbackInterceptor.isFallbackUrl(requestUrl)
            val isNewFallbackEnable = mFallbackInterceptor.isFallbackHost(requestUrl)

            // 多个 url 时，按当前 url 是否为伪域名设置启用状态
            if (urls.size > 1) {
                // With a single url the enabled state is left unchanged.
                mFallbackInterceptor.setEnabled(!isNewFallbackEnable)
            }
            // build request
            val requestStep = originRequest.newBuilder()
                    .method(originRequest.method(), originRequest.body())
                    .url(requestUrl)
                    .addHeader("User-Agent", RequestCommonParams.getUserAgent())
                    .addHeader("Content-Type", "application/x-www-form-urlencoded")
                    .addHeader("Cookie", CookieUtils.getCookieByBduss(mBduss))
            // 2. 如果遭遇错误, 则尝试更换域名发送请求直到请求成功
            try {

                // The previous attempt's response is closed once the next one arrives, so its
                // connection is released.
                val nextResponse = chain.proceed(requestStep.build())
                // Closing the previous response releases its connection before it is replaced.
                response?.close()
                response = nextResponse

                // 更新备用ip标记
                mFallbackInterceptor.setFlags(isNewFallbackEnable, isOldFallbackEnable)

                // 是否命中HttpDns
                if (HttpDnsUtil.shouldRetryWithHttpDns(response.code())
                        && i < count - 1) {
                    DebugLog.d(TAG, "当前状态码命中 HttpDns 服务")
                    // Makes the next attempt replace the host. The i < count - 1 guard lets the
                    // last attempt fall through to the success check.
                    changewithDnSHost = true
                    continue
                }
                // Clears the flag so a later attempt goes back to the non-HttpDns host.
                changewithDnSHost = false

            } catch (e: IOException) {
                DebugLog.e(TAG, e.message)
                if (isNewFallbackEnable) {
                    // Only I/O failures on a fallback host count. When every earlier attempt
                    // failed this way, realIndex moves to the last url.
                    fallbackFailValue++
                }
            } catch (e: Exception) {
                // Other exceptions are logged and the loop moves on, keeping any earlier response.
                DebugLog.e(TAG, e.message)
            }
            if (response != null && response.isSuccessful) {
                break
            }
        }
        // An unsuccessful last response is still returned. The exception is thrown only when no
        // attempt produced any response.
        return response ?: throw IOException("All request attempts failed")
    }

    /**
     * Mutates the given builder, so the caller's per-attempt copy ends up holding all the added
     * parameters.
     */
    private fun buildAuthorizedUrl(builder: HttpUrl.Builder?): String {
        builder?.addQueryParameter("devuid", AppInfo2.extraInfo)
                ?.addQueryParameter("clienttype", RequestCommonParams.getClientType())
                ?.addQueryParameter("channel", RequestCommonParams.getDeviceId())
                ?.addQueryParameter("version", AppInfo2.versionName)
                ?.addQueryParameter("logid", RequestCommonParams.getClientInfo())
                ?.addQueryParameter("vip", RequestCommonParams.getAppVersion())

        // firstlaunchtime is sent only when a positive start time is known.
        if (AppInfo2.startTime > 0L) {
            builder?.addQueryParameter("firstlaunchtime", AppInfo2.startTime.toString())
        }
        val url: String? = builder?.build().toString()

        DebugLog.d(TAG, "url:" + url)
        // Keeps an existing time parameter. For example, "?a=1&time=5" matches "&time=", so no
        // second time is appended.
        if (!url!!.contains("&time=") && !url.contains("?time=")) {
            builder?.addQueryParameter("time", TimeUtils.getTime().toString())
        }

        val context: Context? = AppContext.getContext()
        // Without a context, cuid, network_type, c3_aid and c3_oaid are all left out.
        if (context != null) {
            builder?.addQueryParameter("cuid", CommonParam.getCUID(context))
            // 追加网络类型信息
            val netType: String? = ConnectivityState.getNetWorkType(context)
            if (!TextUtils.isEmpty(netType)) {
                builder?.addQueryParameter("network_type", netType)
            }
            builder?.addQueryParameter("c3_aid", AppInfo2.userId)
                    ?.addQueryParameter("c3_oaid", AppInfo2.OAID)
        }

        builder?.addQueryParameter("apn_id", NetworkUtils2.getApnId())
                ?.addQueryParameter("freeisp", SingkilHelper.getFreeIsp())
                ?.addQueryParameter("queryfree", SingkilHelper.getQueryFree())
        val urlResult: String? = builder?.build().toString()

        DebugLog.d(TAG, "urlResult:" + urlResult)
        // URLHandler receives the possibly null context together with the current Bduss and uid to
        // produce the final URL.
        var randUrl = URLHandler().handlerURL(context, urlResult, mBduss, AccountUtilsCaller.getUid())
        DebugLog.d(TAG, "randUrl:" + randUrl)
        return randUrl
    }

    @Throws(JSONException::class)
    private fun parseUrls(url: String): Array<String> {
        // DefaultFallbackBuilder makes each parsed item the URL string itself.
        return mFallbackInterceptor.parseArray(url, DefaultFallbackBuilder()) as Array<String>
    }

    companion object {
        /**
         * Caps the attempts per request, whatever the number of parsed urls.
         */
        const val MAX_REQUEST_COUNT = 3
        const val TAG = "RequestInterceptor"
        /**
         * Returns a builder with authorized set to true and no fallback interceptor.
         */
        fun newBuilder2(): RequestInterceptor.Builder {
            return RequestInterceptor.Builder()
        }
    }

    class Builder {
        /**
         * Requests get the common parameters and URLHandler processing unless
         * withAuthorized(false) is called.
         */
        var authorized: Boolean = true
        /**
         * A null value makes the interceptor fall back to DefaultFallbackInterceptor.
         */
        var mFallbackInterceptor: IFallbackInterceptor? = null
        fun withAuthorized(authorized: Boolean): Builder {
            this.authorized = authorized
            return this
        }

        fun withFallbackInterceptor(interceptor: IFallbackInterceptor): Builder {
            this.mFallbackInterceptor = interceptor
            return this
        }

        /**
         * Settings are copied into the interceptor at construction, so later changes to this
         * builder do not affect it.
         */
        fun build(): RequestInterceptor {
            return RequestInterceptor(this)
        }
    }
}
