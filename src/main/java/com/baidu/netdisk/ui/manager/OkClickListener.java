package com.baidu.netdisk.ui.manager;

import android.app.Dialog;
import android.view.View;

import com.baidu.netdisk.base.utils.ConnectivityUtils;

/**
 * Confirm button of the list dialog. It turns Wi-Fi-only off and notifies the caller before
 * restarting schedulers and logging.
 *
 * Confirm button handler. It reads the listener and dismiss flag from the builder at click time,
 * so changes made after createDialog take effect.
 *
 * FlowAlertDialogManager builds the first kind and ExpandDialogBuilder the second; onClick acts
 * by the constructor that was used.
 */
public class OkClickListener implements View.OnClickListener {
    private final FlowAlertDialogManager manager;

    private final DialogCtrListener listener;

    private final int type;

    private final ExpandDialogBuilder builder;
    private final Dialog dialog;

    OkClickListener(FlowAlertDialogManager manager, DialogCtrListener listener, int type) {
        this.manager = manager;
        this.listener = listener;
        this.type = type;
        this.builder = null;
        this.dialog = null;
    }

    public OkClickListener(ExpandDialogBuilder builder, Dialog dialog) {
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
                ExpandDialogBuilder.getListener(builder).onOkBtnClick();
            }
            // The dialog stays open when dismissOnClick is false, and the caller must dismiss it.
            if (ExpandDialogBuilder.isDismissOnClick(builder)) {
                dialog.dismiss();
            }
            return;
        }
        ConnectivityUtils.setWiFiOnlyChecked(false);
        if (listener != null) {
            listener.onOkBtnClick();
        }
        manager.restartSchedulers();
        manager.logConfirmClick(type);
    }
}
