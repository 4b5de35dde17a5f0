/*
 * Starts a check of the permissions in a PermissionInfo, wrapping the caller's ResultReceiver in a
 * PermissionResultReceiver that also carries the guide option.
 */
package com.baidu.netdisk.permission

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver

object PermissionHelper {

    fun requestPermissions(
        context: Context,
        resultReceiver: ResultReceiver,
        permissionInfo: PermissionInfo,
        showPermissionGuide: Boolean
    ) {
        val permissions = permissionInfo.permissions
        // A null or empty list returns early, so the caller's receiver is never called.
        if (permissions.isNullOrEmpty()) {
            return
        }
        var handle: Handler? = null
        // A Handler is created only on the main thread; from other threads null is passed.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            handle = Handler()
        }

        val receiver = PermissionResultReceiver(
            context,
            handle,
            resultReceiver,
            showPermissionGuide,
            permissionInfo
        )
        PermissionManager2(context, null, null).checkPermissions(permissions, receiver)
    }

}
