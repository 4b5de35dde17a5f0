/*
 * Shared keys, a request code and flag values passed between the permission classes and their
 * callers.
 */
package com.baidu.netdisk.permission

object PermissionConstants {
    const val PERMISSION_INFO_KEY = "permission_info"

    const val ACTIVITY_REQUEST_CODE = 1000

    const val KEY_PERMISSION_FROM = "key_permission_from"

    const val RECEIVER_KEY = "receiver"

    const val GRANT_FLAG_SHOW = 1

    const val GRANT_FLAG_REQUEST = 2
}
