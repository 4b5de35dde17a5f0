/*
 * Holds one compile-time string constant, TAG, for the permission guide.
 */
package com.baidu.netdisk.permission

/**
 * 权限引导相关常量
 */
object PermissionGuideConstants {
    const val TAG = "PermissonGuideActivity"
}
