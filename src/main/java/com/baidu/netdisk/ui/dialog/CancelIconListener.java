/*
 * Handles the close icon of the image alert dialog: reports onCancelBtnClick to the builder's
 * current listener when one is set, then dismisses the dialog, which must not be null.
 */
package com.baidu.netdisk.ui.dialog;

import android.app.Dialog;
import android.view.View;

class CancelIconListener implements View.OnClickListener {
    private final DialogBuilder dialogBuilder;
    private final Dialog dialog;

    CancelIconListener(DialogBuilder dialogBuilder, Dialog dialog) {
        this.dialogBuilder = dialogBuilder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialogBuilder.currentDialogListener() != null) {
            dialogBuilder.currentDialogListener().onCancelBtnClick();
        }
        dialog.dismiss();
    }
}
