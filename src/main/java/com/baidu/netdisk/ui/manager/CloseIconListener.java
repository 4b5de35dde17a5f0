/*
 * Handler for the top close icon of the image alert dialog: it reports the tap as onCancelBtnClick
 * on dialogListener when set, then dismisses the dialog.
 */
package com.baidu.netdisk.ui.manager;

import android.app.Dialog;
import android.view.View;

/**
 * 弹窗上关闭图标的点击事件监听器
 */
public class CloseIconListener implements View.OnClickListener {

    public final DialogBuilder builder;
    public final Dialog dialog;

    public CloseIconListener(DialogBuilder builder, final Dialog dialog) {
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
