/*
 * Handles the two buttons of the account-switch dialog shown by ExternalOpenUkTipActivity.
 * Confirming logs the click to both statistics channels, asks the host activity to switch login,
 * and then dismisses the dialog. Cancelling passes the host's own intent to the wap control
 * service so the original launch goes ahead, then logs the cancel.
 */
package com.baidu.netdisk.ui;

import android.app.Dialog;

import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.wap.launch.WapControlManager;

public class ExternalOpenUkTipActivity$1 implements DialogCtrListener {

    public final ExternalOpenUkTipActivity hostActivity;
    public final Dialog dialog;

    public ExternalOpenUkTipActivity$1(ExternalOpenUkTipActivity externalOpenUkTipActivity,
                                Dialog dialog) {
        this.hostActivity = externalOpenUkTipActivity;
        this.dialog = dialog;
    }

    @Override
    public void onOkBtnClick() {
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("external_open_uk_tip_click_switch");
        UBCStatistics.onEventStatistics("2177",
                "share", "click_switch",
                "", "", "");
        // switchLogin runs before dismiss. The dismissal then fires ExternalOpenUkTipActivity$2,
        // which finishes the host activity.
        hostActivity.switchLogin();
        dialog.dismiss();
    }

    @Override
    public void onCancelBtnClick() {
        // The cancel path does not dismiss the dialog itself, and the cast expects the
        // "wap_control_service" lookup to yield a WapControlManager.
        WapControlManager manager = (WapControlManager) hostActivity.getService("wap_control_service");
        // Relaunches with the intent that started the host, whose extras and data Uri were copied
        // from the calling activity.
        manager.launch(hostActivity, hostActivity.getIntent());
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("external_open_uk_tip_click_cancel");
        UBCStatistics.onEventStatistics("2177",
                "share", "switch_cancel",
                "", "", "");
    }
}
