/*
 * Handles the single-button footer of the image alert dialog: reports onOkBtnClick to the
 * builder's current listener when one is set, then dismisses the dialog, which must not be null.
 */
package com.baidu.netdisk.ui.dialog;

import android.app.Dialog;
import android.view.View;

class OkButtonListener implements View.OnClickListener {
    private final DialogBuilder dialogBuilder;
    private final Dialog dialog;

    OkButtonListener(DialogBuilder dialogBuilder, Dialog dialog) {
        this.dialogBuilder = dialogBuilder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialogBuilder.currentDialogListener() != null) {
            dialogBuilder.currentDialogListener().onOkBtnClick();
        }
        dialog.dismiss();
    }
}
