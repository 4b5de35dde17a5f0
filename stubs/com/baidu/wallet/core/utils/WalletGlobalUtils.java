/*
 * Stand-in for the wallet SDK's loading dialogs: one progress dialog at a time, shown over the
 * given activity.
 */
package com.baidu.wallet.core.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

public class WalletGlobalUtils {

    private static ProgressDialog dialog;

    public static void safeShowDialog(Context context, int id, String message) {
        showLoadingDialog(context, message);
    }

    public static void showLoadingDialog(Context context) {
        showLoadingDialog(context, "");
    }

    public static void DismissLoadingDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    private static void showLoadingDialog(Context context, String message) {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        DismissLoadingDialog();
        dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.show();
    }
}
