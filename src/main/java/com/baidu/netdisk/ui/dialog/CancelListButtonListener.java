/*
 * Handles the cancel button of buildListDialog: reports onCancelBtnClick to the listener the
 * builder holds at click time, if any, then always dismisses the dialog it was given.
 */
package com.baidu.netdisk.ui.dialog;

import android.app.Dialog;
import android.view.View;

class CancelListButtonListener implements View.OnClickListener {
    private final DialogBuilder dialogBuilder;
    private final Dialog dialog;

    CancelListButtonListener(DialogBuilder dialogBuilder, Dialog dialog) {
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
