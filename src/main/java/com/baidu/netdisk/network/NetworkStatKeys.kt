/*
 * Defines the statistic key strings used by the network library as compile-time constants in a
 * companion object, so Kotlin and Java callers read them as static members of NetworkStatKeys
 * without creating an instance.
 */
package com.baidu.netdisk.network

/**
 * @Description 网络库使用到的业务关键字
 */
class NetworkStatKeys {

    /**
     * Const values are copied into callers at compile time, so changing a string needs those
     * callers recompiled.
     */
    companion object {
        const val httpsSucceededAndFailed: String = "https_succeeded_and_failed"
        const val httpsFallbackGlobal: String = "https_fallback_global"
        const val httpDnsRequestSend: String = "http_dns_request_send"
        const val httpDnsRequestSuccess: String = "http_dns_request_success"
        const val netdiskRequestNoSk: String = "netdisk_request_no_sk"
        const val netdiskRequestNoSkApi: String = "netdisk_request_no_sk_api"
        const val networkTypeInconsistent: String = "network_type_inconsistent"
        const val httpSucceeded: String = "http_succeeded"
        const val httpFailed: String = "http_failed"
        const val httpFailedReason: String = "http_failed_reason"
        const val httpSucceededAndFailed: String = "http_succeeded_and_failed"
        const val httpsFallback: String = "https_fallback"
        const val httpsSucceeded: String = "https_succeeded"
        const val httpsFailed: String = "https_failed"
        const val httpsFailedReason: String = "https_failed_reason"
    }
}
