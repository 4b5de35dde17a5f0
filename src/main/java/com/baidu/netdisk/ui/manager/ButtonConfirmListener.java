/*
 * Confirm handler for the two-button footer of the image alert dialog: it calls onOkBtnClick on
 * the builder's dialogListener when one is set, then dismisses the dialog.
 */
package com.baidu.netdisk.ui.manager;

import android.app.Dialog;
import android.view.View;

/**
 * 弹窗上确定按钮的点击事件监听器
 */
public class ButtonConfirmListener implements View.OnClickListener {
    public final DialogBuilder builder;
    public final Dialog dialog;

    public ButtonConfirmListener(DialogBuilder builder, final Dialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (builder.dialogListener != null) {
            builder.dialogListener.onOkBtnClick();
        }
        dialog.dismiss();
    }
}
