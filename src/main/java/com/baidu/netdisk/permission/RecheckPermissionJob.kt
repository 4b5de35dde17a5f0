/*
 * Runs a permission recheck from the launcher's intent. It reads the PermissionInfo extra and acts
 * only for permission type 4. For that type it asks PermissionCheckGate whether to check, and if
 * so starts a PermissionChecker. The checker's listener reports read and write results to the
 * caller's ResultReceiver. It sends code 2 if either permission was declined and code 1 otherwise,
 * with a bundle whose result_type is 2 in both cases.
 */
package com.baidu.netdisk.permission

import android.content.Context
import android.content.Intent
import android.os.ResultReceiver
import com.baidu.netdisk.kernel.KernelLog
import com.baidu.netdisk.statistics.BaseReportJob

/**
 * @intro 重新检测权限的job
 */
class RecheckPermissionJob(val context: Context, val intent: Intent,
    val receiver: ResultReceiver?,
    val bduss:String, val uid:String,
    override val tag: String = "RecheckPermissionJob") : BaseReportJob(tag) {

    override fun performExecute() {
        super.performExecute()
        val extra = intent.getParcelableExtra<PermissionInfo>(
                PermissionIntentKeys.EXTRA_PERMISSION_INFO)
        // A missing extra ends the job without replying to the receiver.
        if (extra != null) {
            handlePermissionInfo(extra)
        }
    }

    private fun handlePermissionInfo(permissionInfo:PermissionInfo) {
        // Any other permission type is ignored and gets no reply.
        when(permissionInfo.permissionType) {
            4 -> {
                //直接开启重检
                startPermissionCheck()
            }
        }
    }

    /**
     * 开始进行权限的检测
     */
    private fun startPermissionCheck() {
        //首选判断权限检测的Gate
        val checkGate = PermissionCheckGate()
        // When the gate declines, no checker starts and the receiver is never answered.
        if (checkGate.shouldCheck()) {
            val permissionChecker = PermissionChecker(context, RecheckListener())
            permissionChecker.start()
        }
    }

    inner class RecheckListener : IPermissionCheckListener {

        override fun checkContractPermission(readPermission: IPermissionCheckListener.ResultCheckPermission,
            writePermission: IPermissionCheckListener.ResultCheckPermission) {
            KernelLog.d("PermissionLogic", "RecheckPermissionJob ---- checkContractPermission")
            KernelLog.d(tag, " read permission: " + readPermission
                    + " write permission: " + writePermission)

            val b = android.os.Bundle()
            b.putInt("result_type", 2)

            //如果用户拒绝了授权
            if (writePermission == IPermissionCheckListener.ResultCheckPermission.DECLINED
                    || readPermission == IPermissionCheckListener.ResultCheckPermission.DECLINED) {

                // With a null receiver the result is only logged.
                receiver?.send(2, b)
            } else {
                receiver?.send(1, b)
            }
        }
    }
}
