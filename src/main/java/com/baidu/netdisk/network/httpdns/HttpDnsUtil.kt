package com.baidu.netdisk.network.httpdns

import android.content.Context
import com.baidu.netdisk.job.component.caller.StatsCommonApiCaller
import com.baidu.netdisk.kernel.log.DebugLog
import com.baidu.netdisk.network.NetworkStatKeys
import okhttp3.HttpUrl
import java.net.InetAddress

/**
 * HttpDns 换域名：请求被错误解析的域名应答时，下一次请求直接发往重新解析出的地址
 */
object HttpDnsUtil {
    private const val TAG = "HttpDnsUtil"

    /**
     * 命中 HttpDns 的状态码：应答来自并非服务端的主机（劫持页、找不到接口、网关无法到达上游）
     */
    private val HTTP_DNS_CODES = intArrayOf(403, 404, 502, 504)

    @JvmStatic
    fun shouldRetryWithHttpDns(code: Int): Boolean = HTTP_DNS_CODES.contains(code)

    /**
     * 把 url 的域名换成重新解析出的地址；已是地址、解析失败或 url 无法解析时原样返回
     */
    @JvmStatic
    fun replaceHost(context: Context?, url: String): String {
        val httpUrl = HttpUrl.parse(url) ?: return url
        val host = httpUrl.host()
        // 已是 IP 地址（IPv6 含 ':'）的无需再解析
        if (host.contains(':') || host.all { it.isDigit() || it == '.' }) {
            return url
        }
        return try {
            val address = InetAddress.getByName(host).hostAddress
            DebugLog.d(TAG, "$host -> $address")
            StatsCommonApiCaller.mutilFields2UpdateCount(NetworkStatKeys.httpDnsRequestSuccess)
            httpUrl.newBuilder().host(address).build().toString()
        } catch (e: Exception) {
            DebugLog.e(TAG, e.message)
            url
        }
    }
}
