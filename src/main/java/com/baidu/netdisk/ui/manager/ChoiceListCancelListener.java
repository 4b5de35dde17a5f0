/*
 * Cancel handler for buildListDialog: it calls onCancelBtnClick on the builder's dialogListener
 * when one is set, then dismisses the dialog.
 */
package com.baidu.netdisk.ui.manager;

import android.app.Dialog;
import android.view.View;

/**
 * 列表弹窗上取消按钮点击事件监听器
 */
public class ChoiceListCancelListener implements View.OnClickListener {

    public final DialogBuilder builder;
    public final Dialog dialog;

    public ChoiceListCancelListener(DialogBuilder builder, final Dialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (builder.dialogListener != null) {
            builder.dialogListener.onCancelBtnClick();
        }
        // The dialog passed in must be non-null, since it is dismissed without a check.
        dialog.dismiss();
    }
}
