package com.baidu.netdisk.ui.manager;

import android.app.Dialog;
import android.view.View;

/**
 * Close icon handler. Unlike the other two handlers it always dismisses and ignores
 * dismissOnClick.
 */
public class CancelClickListener implements View.OnClickListener {

    private final ExpandDialogBuilder builder;
    private final Dialog dialog;

    public CancelClickListener(ExpandDialogBuilder builder, Dialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (ExpandDialogBuilder.getListener(builder) != null) {
            ExpandDialogBuilder.getListener(builder).onCancelBtnClick();
        }

        dialog.dismiss();
    }
}
