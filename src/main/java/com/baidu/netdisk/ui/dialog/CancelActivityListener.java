/*
 * Handles a tap on the authorization dialog's close area: tells the builder's current
 * DialogCtrListener, if one is set, that cancel was pressed, then closes the dialog. The listener
 * is fetched on every click, so one set after the dialog was built still gets the call.
 */
package com.baidu.netdisk.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

class CancelActivityListener implements View.OnClickListener {
    private final DialogBuilder dialogBuilder;
    private final Activity activity;
    private final Dialog dialog;

    CancelActivityListener(DialogBuilder dialogBuilder, Activity activity, Dialog dialog) {
        this.dialogBuilder = dialogBuilder;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialogBuilder.currentDialogListener() != null) {
            dialogBuilder.currentDialogListener().onCancelBtnClick();
        }
        // The dialog is dismissed only while the activity is not finishing and the dialog is still
        // showing; a null dialog is allowed here and then nothing is dismissed.
        if (!activity.isFinishing()) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
