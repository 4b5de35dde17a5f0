/*
 * Handles the confirm button of the two-button image alert dialog: reports onOkBtnClick to the
 * builder's current listener when one is set, then always dismisses the dialog.
 */
package com.baidu.netdisk.ui.dialog;

import android.app.Dialog;
import android.view.View;

class OkDismissListener implements View.OnClickListener {
    private final DialogBuilder dialogBuilder;
    private final Dialog dialog;

    OkDismissListener(DialogBuilder dialogBuilder, Dialog dialog) {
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
