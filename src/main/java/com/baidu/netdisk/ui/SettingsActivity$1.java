/*
 * Posts a request to FlowAlertDialogManager to show the Wi-Fi change dialog, passing true.
 */
package com.baidu.netdisk.ui;

import com.baidu.netdisk.ui.manager.FlowAlertDialogManager;

public class SettingsActivity$1 implements Runnable {
    public final SettingsActivity this$0;

    public SettingsActivity$1(SettingsActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void run() {
        FlowAlertDialogManager.getInstance().showWifiChangeDialog(true);
    }
}
