/*
 * OK handler for showSingleChoiceDialog: it calls onOkBtnClick on the builder's dialogListener
 * when one is set, then dismisses the dialog.
 */
package com.baidu.netdisk.ui.manager;

import android.app.Dialog;
import android.view.View;

/**
 * 列表弹窗上确定按钮点击事件监听器
 */
public class ButtonListOkListener implements View.OnClickListener {

    public final DialogBuilder builder;
    public final Dialog dialog;

    public ButtonListOkListener(DialogBuilder builder, final Dialog dialog) {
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
