package com.baidu.netdisk.permission

import android.os.Build

/**
 * Decides whether a permission recheck is worth running: only where permissions are granted at
 * run time (Android 6.0 and later); before that they are all granted at install.
 */
class PermissionCheckGate {

    fun shouldCheck(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
}
