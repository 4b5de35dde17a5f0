/*
 * Handles the result dialog's buttons. Confirm asks the manager to take the user to settings for
 * the listed permissions and logs the click; the return from settings comes back through the
 * activity's onActivityResult. Cancel logs, closes the activity and reports code 2.
 */
package com.baidu.netdisk.permission

import android.os.Bundle

import com.baidu.netdisk.ui.manager.DialogCtrListener

class PermissionResultDialogListener(val permissionInfo: PermissionInfo, val activity: PermissionDialogActivity) : DialogCtrListener {
    override fun onOkBtnClick() {
        activity.operation.requestPermissionsFromSetting(activity, permissionInfo.permissions)
        if (activity.isCoverInstall) {
            activity.statisticsDialog("cover_install_permission_result_dialog_confirm_btn_click", permissionInfo.permissionType)
        } else {
            activity.statisticsDialog("first_install_permission_result_dialog_confirm_btn_click", permissionInfo.permissionType)
        }
    }

    override fun onCancelBtnClick() {
        if (activity.isCoverInstall) {
            activity.statisticsDialog("cover_install_permission_result_dialog_cancel_btn_click", permissionInfo.permissionType)
        } else {
            activity.statisticsDialog("first_install_permission_result_dialog_cancel_btn_click", permissionInfo.permissionType)
        }
        // finish only schedules the close, so the code 2 sent below still reaches the receiver;
        // any status broadcast goes out before it.
        activity.finishDialogActivity()
        val bundle = Bundle()
        bundle.putInt("result_type", 1)
        activity.receiver?.apply {
            send(2, bundle)
        }
    }
}
