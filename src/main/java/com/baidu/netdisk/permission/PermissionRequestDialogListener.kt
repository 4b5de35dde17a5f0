/*
 * Handles the explanation dialog's buttons. OK asks the manager for every permission in
 * permissionInfo and logs a click keyed by cover or first install. Cancel acts only for type 1.
 */
package com.baidu.netdisk.permission

import com.baidu.netdisk.ui.manager.DialogCtrListener

class PermissionRequestDialogListener(val permissionInfo: PermissionInfo, val activity: PermissionDialogActivity) : DialogCtrListener {
    override fun onOkBtnClick() {
        //确定就是申请
        if (!activity.isFinishing) {
            activity.operation.requestPermissions(activity, permissionInfo.permissions)
            if (activity.isCoverInstall) {
                activity.statisticsDialog("cover_install_permission_request_dialog_know_btn_click", permissionInfo.permissionType)
            } else {
                activity.statisticsDialog("first_install_permission_request_dialog_know_btn_click", permissionInfo.permissionType)
            }
        }
    }

    override fun onCancelBtnClick() {
        // This path calls finish directly, so the receiver gets no code and no status broadcast is
        // sent.
        if (activity.comeType == 1){//快速授权
            activity.finish()
            activity.overridePendingTransition(0, 0)
        }
    }
}
