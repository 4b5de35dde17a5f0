/*
 * Builds modal alert dialogs with up to two buttons. showAlertDialog gets a builder from
 * createAlertDialogBuilder, adds the title and message, blocks outside touches and the Back key,
 * then shows the dialog. createAlertDialogBuilder adds each button only when both its label and
 * its listener are given, and on Android 3.0 (API 11) and later it swaps which builder slot each
 * label goes into.
 */
package com.alipay.sdk.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;

import com.alipay.sdk.util.LogUtil;

/**
 * 创建警告对话框
 */
public class DialogUtils {

    /**
     * Computed once when the class loads; it decides the button slot swap in
     * createAlertDialogBuilder.
     */
    public static boolean honeycombOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;

    public DialogUtils() {

    }

    /**
     * 显示对话框
     *
     * @param titeStr
     * @param msgStr
     * @param positiveText    正向文字
     * @param positiveListener
     * @param negativeText    逆向文字
     * @param negativeListener
     */
    static public Dialog showAlertDialog(Context context, String titeStr, String msgStr, String positiveText,
                                         DialogInterface.OnClickListener positiveListener,
                                         String negativeText,
                                         DialogInterface.OnClickListener negativeListener) {

        AlertDialog.Builder builder = createAlertDialogBuilder(context, titeStr, positiveText, positiveListener, negativeText, negativeListener);

        builder.setTitle(titeStr);
        builder.setMessage(msgStr);

        AlertDialog alert = builder.create();

        alert.setCanceledOnTouchOutside(false);
        // With outside touches ignored and Back consumed, the dialog closes only through its
        // buttons or from code.
        alert.setOnKeyListener(new BackKeyListener());

        // Any Throwable from show is logged under the "msp" tag and the dialog is still returned,
        // so a caller may hold one that is not on screen.
        try {
            alert.show();
        } catch (Throwable e) {
            LogUtil.log("msp", e);
        }

        return alert;
    }

    /**
     * Dialog类创建 dialog
     *
     * @param titeStr
     * @param positiveText
     * @param positiveListener
     * @param negativeText
     * @param negativeListener
     * @return 创建警告对话框
     */
    static public AlertDialog.Builder createAlertDialogBuilder(Context context, String titeStr,
                                                    String positiveText,
                                                    DialogInterface.OnClickListener positiveListener,
                                                    String negativeText,
                                                    DialogInterface.OnClickListener negativeListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        // Each label stays paired with its own listener; only the slot changes. Example:
        // SslWarningTask passes "繼續" as positive and "退出" as negative, so on API 11+ "退出" fills
        // the positive slot and "繼續" the negative one.
        if (honeycombOrLater) {
            if (!TextUtils.isEmpty(negativeText) && negativeListener != null) {
                builder.setPositiveButton(negativeText, negativeListener);
            }

            if (!TextUtils.isEmpty(positiveText) && positiveListener != null) {
                builder.setNegativeButton(positiveText, positiveListener);
            }
        } else {
            if (!TextUtils.isEmpty(positiveText) && positiveListener != null) {
                builder.setPositiveButton(positiveText, positiveListener);
            }

            if (!TextUtils.isEmpty(negativeText) && negativeListener != null) {
                builder.setNegativeButton(negativeText, negativeListener);
            }
        }

        return builder;
    }

}
