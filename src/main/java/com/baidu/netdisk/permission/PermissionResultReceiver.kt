/*
 * Routes a permission result by its code and the Bundle's "result_type" entry. Granted results
 * (code 1, type 2) go upstream as 1, other code 1 results are rechecked, and denials either open a
 * guidance dialog or go upstream as 2. It passes itself to the recheck and the dialog, so their
 * replies come back through this same routing.
 */
package com.baidu.netdisk.permission

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver
import com.baidu.netdisk.kernel.KernelLog

/**
 * Description : 1.处理权限申请后的结果,通知回业务层，
 * 2.进入PermissionDialogActivity
 * 3.通过PermissionRecheckService2进行二次检测
 */
class PermissionResultReceiver(
        private var context: Context,
        handler: Handler?,
        private var resultReceiver: ResultReceiver,
        private var isOnlyCheck: Boolean,
        private var permissionInfo: PermissionInfo
) : ResultReceiver(handler) {

    override fun onReceiveResult(resultCode: Int, resultData: Bundle) {
        // -1 when the key is missing: a code 1 result then triggers a recheck, and any other code
        // is dropped.
        val resultType = resultData.getInt("result_type", -1)

        //有权限
        if (resultCode == 1 && resultType == 2) {
            KernelLog.d("PermissionLogic", "PermissionResultReceiver-----有权限或获取到权限，通知业务层")

            resultReceiver.send(1, resultData)
            return
        }

        //初次检查有权限，进行二次检查
        if (resultCode == 1 && resultType != 2) {

            KernelLog.d("PermissionLogic", "PermissionResultReceiver-----初次检查，有权限，进行二次检查")

            PermissionRecheckService2.startRecheck(context, this, permissionInfo)
            return
        }

        //resultCode 3 不处理
        if (resultCode == 3) {
            // Code 3 is dropped before any result_type check.
            return
        }

        //无权限
        if (resultType == 0) {

            if (isOnlyCheck) {
                KernelLog.d("PermissionLogic", "PermissionResultReceiver-----无权限，isOnlyCheck")

                resultReceiver.send(2, resultData)
                return
            }

            //权限引导
            KernelLog.d("PermissionLogic", "PermissionResultReceiver-----无权限，start PermissionDialogActivity")

            PermissionDialogActivity.launch(context, permissionInfo, this)
            return
        }

        //无权限，通知业务层
        if (resultType == 1 || resultType == 2) {

            // Only codes other than 1 and 3 reach here, so type 2 here means denial; for example,
            // code 2 with type 2 sends 2 upstream.
            KernelLog.d("PermissionLogic", "PermissionResultReceiver-----无权限，requst/recheck")

            resultReceiver.send(2, resultData)
            return
        }

    }
}
