/*
 * Callbacks for the dialog that showWifiOnlyDialog shows while Wi-Fi-only is on. OK keeps
 * Wi-Fi-only on. Cancel turns it off and restarts schedulers. Either way, a persistent request
 * stops later persistent prompts of this kind, and the manager is reset. The caller's matching
 * callback runs last, after the state is settled.
 */
package com.baidu.netdisk.ui.manager;

import com.baidu.netdisk.base.utils.ConnectivityUtils;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.statistics.NetdiskStatisticsLog;

class WifiOnlyCheckedListener implements DialogCtrListener {
    private final FlowAlertDialogManager manager;

    private final boolean persist;

    private final DialogCtrListener listener;

    WifiOnlyCheckedListener(FlowAlertDialogManager manager, boolean persist, DialogCtrListener listener) {
        this.manager = manager;
        this.persist = persist;
        this.listener = listener;
    }

    @Override
    public void onOkBtnClick() {
        // Saving false makes showWifiOnlyDialog and shouldShowWifiOnlyReminder skip this prompt
        // for persistent requests, and asyncCommit stores the value.
        if (persist) {
            PersonalConfig.getInstance().putBoolean("alert_wifi_only_checked", false);
            PersonalConfig.getInstance().asyncCommit();
        }
        ConnectivityUtils.setWiFiOnlyChecked(true);
        // 取消
        NetdiskStatisticsLog.recordOldEvent("reject_notwifi");
        manager.dismissDialog();

        if (this.listener != null) {
            listener.onOkBtnClick();
        }
    }

    @Override
    public void onCancelBtnClick() {
        if (persist) {
            PersonalConfig.getInstance().putBoolean("alert_wifi_only_checked", false);
            PersonalConfig.getInstance().asyncCommit();
        }
        // 确定
        NetdiskStatisticsLog.recordOldEvent("accept_notwifi");
        ConnectivityUtils.setWiFiOnlyChecked(false);
        manager.restartSchedulers();
        manager.dismissDialog();

        if (listener != null) {
            listener.onCancelBtnClick();
        }
    }
}
