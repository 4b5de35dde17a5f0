/*
 * Cancel handler for showSingleChoiceDialog: it calls onCancelBtnClick on the builder's
 * dialogListener when one is set, then dismisses the dialog.
 */
package com.baidu.netdisk.ui.manager;

import android.app.Dialog;
import android.view.View;

/**
 * 单选列表弹窗上取消按钮的点击事件监听器
 */
public class ButtonListCancelListener implements View.OnClickListener {

    public final DialogBuilder builder;
    public final Dialog dialog;

    public ButtonListCancelListener(DialogBuilder builder, final Dialog dialog) {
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
