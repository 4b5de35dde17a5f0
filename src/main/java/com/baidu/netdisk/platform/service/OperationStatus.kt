/*
 * Integer codes that describe whether an operation succeeded, failed or is still running.
 */
package com.baidu.netdisk.platform.service

object OperationStatus {
    const val SUCCESS = 1
    const val FAILED = 2
    const val OPERATING = 3
}
