/*
 * Handles a tap on the authorization dialog's ok button: reports onOkBtnClick to the builder's
 * current listener, if one is set, then closes the dialog. The listener is fetched on each click.
 */
package com.baidu.netdisk.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

class OkActivityListener implements View.OnClickListener {
    private final DialogBuilder dialogBuilder;
    private final Activity activity;
    private final Dialog dialog;

    OkActivityListener(DialogBuilder dialogBuilder, Activity activity, Dialog dialog) {
        this.dialogBuilder = dialogBuilder;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialogBuilder.currentDialogListener() != null) {
            dialogBuilder.currentDialogListener().onOkBtnClick();
        }
        // The dialog is dismissed only while the activity is not finishing and the dialog is still
        // showing; a null dialog is tolerated.
        if (!activity.isFinishing()) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
