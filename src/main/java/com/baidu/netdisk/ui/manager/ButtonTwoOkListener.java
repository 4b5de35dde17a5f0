/*
 * OK handler for the one-button footer of the image alert dialog, used when there is no cancel
 * text: it calls onOkBtnClick on dialogListener when set, then dismisses.
 */
package com.baidu.netdisk.ui.manager;

import android.app.Dialog;
import android.view.View;

/**
 * 弹窗上确定按钮的点击事件监听器
 */
public class ButtonTwoOkListener implements View.OnClickListener {

    public final DialogBuilder builder;
    public final Dialog dialog;

    public ButtonTwoOkListener(DialogBuilder builder, final Dialog dialog) {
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
