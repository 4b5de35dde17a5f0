/*
 * Shared service-layer constants: three integer states (success, failed, operating) and string
 * keys for result, error, network-error and server-message extras.
 */
package com.baidu.netdisk.kotlin.service

/**
 * description: service层通用extra
 */
object Extra {
    const val SUCCESS = 1
    const val FAILED = 2
    const val OPERATING = 3
    const val RESULT = "com.baidu.netdisk.RESULT"
    const val ERROR = "com.baidu.netdisk.ERROR"
    const val ERROR_NETWORK = "com.baidu.netdisk.ERROR_NETWORK"
    const val ERROR_MESSAGE = "com.baidu.netdisk.server_alert_message"
}
