/*
 * Bundle key names used to pass errors and results back.
 */
package com.baidu.netdisk.platform.service

object ResultExtras {
    const val ERROR = "com.baidu.netdisk.ERROR"
    const val RESULT = "com.baidu.netdisk.RESULT"
    const val ERROR_NETWORK = "com.baidu.netdisk.ERROR_NETWORK"
}
