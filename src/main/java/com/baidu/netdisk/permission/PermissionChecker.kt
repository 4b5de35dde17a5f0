package com.baidu.netdisk.permission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * Checks the contacts permissions (read and write) as the system holds them now and tells the
 * listener once per [start].
 */
class PermissionChecker(private val context: Context, private val listener: IPermissionCheckListener) {

    fun start() {
        listener.checkContractPermission(
            check(Manifest.permission.READ_CONTACTS),
            check(Manifest.permission.WRITE_CONTACTS)
        )
    }

    private fun check(permission: String): IPermissionCheckListener.ResultCheckPermission =
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            IPermissionCheckListener.ResultCheckPermission.GRANTED
        } else {
            IPermissionCheckListener.ResultCheckPermission.DECLINED
        }
}
