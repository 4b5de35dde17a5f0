/*
 * Button callbacks for the floating window that showWifiChangeDialog adds on older system
 * versions. OK turns Wi-Fi-only off and restarts schedulers, while cancel turns it on. Both record
 * an event and end in dismissDialog, which removes the window and resets the shown flags.
 */
package com.baidu.netdisk.ui.manager;

import com.baidu.netdisk.base.utils.ConnectivityUtils;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLog;

class FlowAlertDialogListener implements DialogCtrListener {
    private final FlowAlertDialogManager manager;

    FlowAlertDialogListener(FlowAlertDialogManager manager) {
        this.manager = manager;
    }

    @Override
    public void onOkBtnClick() {
        KernelLog.d(FlowAlertDialogManager.TAG, "onOkBtnClick");
        NetdiskStatisticsLog.recordOldEvent("accept_notwifi");
        ConnectivityUtils.setWiFiOnlyChecked(false);
        manager.restartSchedulers();
        manager.dismissDialog();
    }

    @Override
    public void onCancelBtnClick() {
        KernelLog.d(FlowAlertDialogManager.TAG, "onCancelBtnClick");
        NetdiskStatisticsLog.recordOldEvent("reject_notwifi");
        ConnectivityUtils.setWiFiOnlyChecked(true);
        manager.dismissDialog();
    }
}
