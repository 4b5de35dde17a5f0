package com.baidu.netdisk.ui.manager;

import android.view.View;

/**
 * Wait-for-Wi-Fi button. It leaves the Wi-Fi-only setting unchanged and only notifies the caller
 * and logs.
 */
class CancelClickListener implements View.OnClickListener {
    private final FlowAlertDialogManager manager;

    private final DialogCtrListener listener;

    private final int type;

    CancelClickListener(FlowAlertDialogManager manager, DialogCtrListener listener, int type) {
        this.manager = manager;
        this.listener = listener;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onCancelBtnClick();
        }
        manager.logWaitWifiClick(type);
    }
}
