package com.baidu.netdisk.ui.manager;

import android.app.Dialog;
import android.view.View;

/**
 * Wait-for-Wi-Fi button. It leaves the Wi-Fi-only setting unchanged and only notifies the caller
 * and logs.
 *
 * Close icon handler. Unlike the other two handlers it always dismisses and ignores
 * dismissOnClick.
 *
 * FlowAlertDialogManager builds the first kind and ExpandDialogBuilder the second; onClick acts
 * by the constructor that was used.
 */
public class CancelClickListener implements View.OnClickListener {
    private final FlowAlertDialogManager manager;

    private final DialogCtrListener listener;

    private final int type;

    private final ExpandDialogBuilder builder;
    private final Dialog dialog;

    CancelClickListener(FlowAlertDialogManager manager, DialogCtrListener listener, int type) {
        this.manager = manager;
        this.listener = listener;
        this.type = type;
        this.builder = null;
        this.dialog = null;
    }

    public CancelClickListener(ExpandDialogBuilder builder, Dialog dialog) {
        this.manager = null;
        this.listener = null;
        this.type = 0;
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (builder != null) {
            if (ExpandDialogBuilder.getListener(builder) != null) {
                ExpandDialogBuilder.getListener(builder).onCancelBtnClick();
            }

            dialog.dismiss();
            return;
        }
        if (listener != null) {
            listener.onCancelBtnClick();
        }
        manager.logWaitWifiClick(type);
    }
}
