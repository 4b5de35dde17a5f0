/*
 * Result codes and bundle key that checkPermissions sends to a ResultReceiver.
 */
package com.baidu.netdisk.permission

object PermissionResult {
    const val RESULT_TYPE_KEY = "result_type"
    const val TYPE_DEFAULT = 0
    const val TYPE_GRANTED = 1
    const val TYPE_DECLINED = 2
}
