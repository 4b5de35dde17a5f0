/*
 * Handles taps on the dialog's chain text. It reads the builder's listener and dismissOnClick at
 * tap time, calls onSecondConfirmClick if a listener is set, then dismisses when dismissOnClick is
 * true.
 */
package com.baidu.netdisk.ui.manager;

import android.app.Dialog;
import android.view.View;

public class SecondConfirmClickListener implements View.OnClickListener {

    private final ExpandDialogBuilder builder;
    private final Dialog dialog;

    public SecondConfirmClickListener(ExpandDialogBuilder builder, Dialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (ExpandDialogBuilder.getListener(builder) != null) {
            ExpandDialogBuilder.getListener(builder).onSecondConfirmClick();
        }
        if (ExpandDialogBuilder.isDismissOnClick(builder)) {
            dialog.dismiss();
        }
    }
}
