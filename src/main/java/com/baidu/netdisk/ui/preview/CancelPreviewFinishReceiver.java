/*
 * Local broadcast receiver that tells the dialog view a cancelled preview has finished, so the
 * view can go on with its download step. It acts only on the cancel-preview-finish action and
 * ignores every broadcast once the view's activity is gone or finishing.
 */
package com.baidu.netdisk.ui.preview;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.DebugLog;

public class CancelPreviewFinishReceiver extends BroadcastReceiver {
    private final OpenFileDialogHelper helper;

    public CancelPreviewFinishReceiver(OpenFileDialogHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Activity activity = OpenFileDialogHelper.getDialogView(helper).getActivity();
        // No view callback runs for a missing or finishing activity.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        DebugLog.d(OpenFileDialogHelper.TAG, "receive cancel finish broadcast start download action:"
                + intent.getAction());
        if (TextUtils.equals("com.baidu.netdisk.ACTION_CANCEL_PREVIEW_TASK_FINISH", intent.getAction())) {
            OpenFileDialogHelper.getDialogView(helper).onDownloadProcess();
        }
    }
}
