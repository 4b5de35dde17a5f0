/*
 * Button callbacks for the confirm dialog that showWifiChangeDialog shows over an activity in
 * front. OK accepts mobile data by turning Wi-Fi-only off and restarting schedulers, and cancel
 * turns Wi-Fi-only on. Both record an event, then call dismissDialog to reset the manager's flags.
 */
package com.baidu.netdisk.ui.manager;

import com.baidu.netdisk.base.utils.ConnectivityUtils;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLog;

class TopActivityWifiListener implements DialogCtrListener {
    private final FlowAlertDialogManager manager;

    TopActivityWifiListener(FlowAlertDialogManager manager) {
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
