/*
 * Handles a tap on the authorization dialog's cancel area. It calls onCancelBtnClick on the
 * builder's dialogListener when one is set. It then dismisses the dialog only if the activity is
 * not finishing and the dialog is non-null and showing.
 */
package com.baidu.netdisk.ui.manager;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * 授权弹窗上取消按钮的点击事件监听器
 */
public class AuthCancelListener implements View.OnClickListener {
    public final DialogBuilder builder;
    public final Activity activity;
    public final Dialog dialog;

    public AuthCancelListener(DialogBuilder builder, Activity activity, final Dialog dialog) {
        this.builder = builder;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (builder.dialogListener != null) {
            builder.dialogListener.onCancelBtnClick();
        }
        // The callback above runs even when these checks skip the dismiss, for example when the
        // tap arrives as the activity finishes.
        if (!activity.isFinishing()) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
