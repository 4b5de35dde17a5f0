/*
 * Cancel handler for showDialogWithOptions when the cancel button is shown: it calls
 * onCancelBtnClick on dialogListener when set, then dismisses the dialog.
 */
package com.baidu.netdisk.ui.manager;

import android.app.Dialog;
import android.view.View;

/**
 * 弹窗上取消按钮的点击事件监听器
 */
public class MessageCancelListener implements View.OnClickListener {
    public final DialogBuilder builder;
    public final Dialog dialog;
    public MessageCancelListener(DialogBuilder builder, final Dialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        if (builder.dialogListener != null) {
            builder.dialogListener.onCancelBtnClick();
        }
        dialog.dismiss();
    }
}
