package com.baidu.netdisk.ui.manager;

import android.view.View;

import com.baidu.netdisk.base.utils.ConnectivityUtils;

/**
 * Confirm button of the list dialog. It turns Wi-Fi-only off and notifies the caller before
 * restarting schedulers and logging.
 */
class OkClickListener implements View.OnClickListener {
    private final FlowAlertDialogManager manager;

    private final DialogCtrListener listener;

    private final int type;

    OkClickListener(FlowAlertDialogManager manager, DialogCtrListener listener, int type) {
        this.manager = manager;
        this.listener = listener;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        ConnectivityUtils.setWiFiOnlyChecked(false);
        if (listener != null) {
            listener.onOkBtnClick();
        }
        manager.restartSchedulers();
        manager.logConfirmClick(type);
    }
}
