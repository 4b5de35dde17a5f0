package com.baidu.netdisk.ui.manager;

import android.app.Dialog;
import android.view.View;

/**
 * Confirm button handler. It reads the listener and dismiss flag from the builder at click time,
 * so changes made after createDialog take effect.
 */
public class OkClickListener implements View.OnClickListener {

    private final ExpandDialogBuilder builder;
    private final Dialog dialog;

    public OkClickListener(ExpandDialogBuilder builder, Dialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (ExpandDialogBuilder.getListener(builder) != null) {
            ExpandDialogBuilder.getListener(builder).onOkBtnClick();
        }
        // The dialog stays open when dismissOnClick is false, and the caller must dismiss it.
        if (ExpandDialogBuilder.isDismissOnClick(builder)) {
            dialog.dismiss();
        }
    }
}
