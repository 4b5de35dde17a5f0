/*
 * Per-permission codes returned in getPermissionStatusMap values.
 */
package com.baidu.netdisk.permission

object PermissionStatus {
    const val GRANTED = 1
    const val DECLINED = 2
    const val REALLY_DECLINED = 3
    const val NOT_IN_MANIFEST = 4
}
