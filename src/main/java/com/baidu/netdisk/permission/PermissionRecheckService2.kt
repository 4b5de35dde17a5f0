/*
 * Starts a permission recheck by packing a PermissionInfo into a service intent, together with the
 * current account's bduss, uid and an optional result receiver. ServiceErrorHandler builds and
 * starts that intent. The job that runs it reads the info back under the same extra key.
 */
package com.baidu.netdisk.permission

import android.content.Context
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.base.service.ServiceErrorHandler

/**
 * @intro 读写权限重新检测的入口
 */
class PermissionRecheckService2 : ServiceErrorHandler() {

    /**
     * 权限重新检测的入口类，供相关模块发起重新检测权限的逻辑
     */
    companion object RecheckLauncher {
        fun startRecheck(context: Context, receiver: PermissionResultReceiver?, permissionInfo: PermissionInfo) {
            val permissions = permissionInfo.permissions
            // With an empty permission list nothing is started, so the receiver gets no reply.
            if (permissions.isEmpty()) {
                return
            }
            val intent = ServiceErrorHandler.buildIntent(context,
                                     AccountUtils.getInstance().bduss,
                                     AccountUtils.getInstance().uid, receiver)

            intent.putExtra(
                    "com.baidu.netdisk.EXTRA_SERVICE_TYPE",
                    61)
            intent.action = PermissionIntentKeys.ACTION_RECHECK_PERMISSION
            // RecheckPermissionJob reads this back with getParcelableExtra, so PermissionInfo must
            // be Parcelable.
            intent.putExtra(PermissionIntentKeys.EXTRA_PERMISSION_INFO, permissionInfo)

            ServiceErrorHandler.startService(context, intent)
        }
    }
}
