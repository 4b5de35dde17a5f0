/*
 * Finishes the host activity whenever the account-switch dialog is dismissed, so the tip activity,
 * which has no content of its own, does not stay open without its dialog.
 */
package com.baidu.netdisk.ui;

import android.content.DialogInterface;

import com.baidu.netdisk.kernel.log.DebugLog;

public class ExternalOpenUkTipActivity$2 implements DialogInterface.OnDismissListener {

    public final ExternalOpenUkTipActivity hostActivity;

    public ExternalOpenUkTipActivity$2(ExternalOpenUkTipActivity externalOpenUkTipActivity) {
        this.hostActivity = externalOpenUkTipActivity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        try {
            // Avoids a second finish when the activity is already finishing. Any exception is only
            // logged and never leaves the callback.
            if (!hostActivity.isFinishing()) {
                hostActivity.finish();
            }
        } catch (Exception e) {
            DebugLog.e(ExternalOpenUkTipActivity.TAG, "finish activity error", e);
        }
    }
}
