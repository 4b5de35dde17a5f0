/*
 * Callbacks for the dialog that showWifiOnlyDialog shows while Wi-Fi-only is off on mobile data.
 * OK turns Wi-Fi-only on. Cancel leaves it off and restarts schedulers. Both reset the manager
 * through dismissDialog before forwarding to the caller's matching callback.
 */
package com.baidu.netdisk.ui.manager;

import com.baidu.netdisk.base.utils.ConnectivityUtils;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.statistics.NetdiskStatisticsLog;

class WifiOnlyUncheckedListener implements DialogCtrListener {
    private final FlowAlertDialogManager manager;

    private final boolean persist;

    private final DialogCtrListener listener;

    WifiOnlyUncheckedListener(FlowAlertDialogManager manager, boolean persist, DialogCtrListener listener) {
        this.manager = manager;
        this.persist = persist;
        this.listener = listener;
    }

    @Override
    public void onOkBtnClick() {
        // With persist, saving false suppresses later persistent prompts of this kind. While
        // Wi-Fi-only stays off, showWifiOnlyDialog then returns early and
        // shouldShowWifiOnlyReminder yields false.
        if (persist) {
            PersonalConfig.getInstance().putBoolean("alert_wifi_only_unchecked", false);
            PersonalConfig.getInstance().asyncCommit();
        }
        NetdiskStatisticsLog.recordOldEvent("reject_notwifi");
        ConnectivityUtils.setWiFiOnlyChecked(true);
        manager.dismissDialog();

        if (listener != null) {
            listener.onOkBtnClick();
        }
    }

    @Override
    public void onCancelBtnClick() {
        if (persist) {
            PersonalConfig.getInstance().putBoolean("alert_wifi_only_unchecked", false);
            PersonalConfig.getInstance().asyncCommit();
        }
        ConnectivityUtils.setWiFiOnlyChecked(false);
        NetdiskStatisticsLog.recordOldEvent("accept_notwifi");
        manager.restartSchedulers();
        manager.dismissDialog();

        if (listener != null) {
            listener.onCancelBtnClick();
        }
    }
}
