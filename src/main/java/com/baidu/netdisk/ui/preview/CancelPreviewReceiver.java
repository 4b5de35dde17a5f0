/*
 * Local broadcast receiver that forwards preview cancellation requests to the dialog view. One
 * action cancels the current preview. The other passes along the task ids from the cancel_task_ids
 * extra, so the view can match them against its own task. Broadcasts that arrive after the
 * activity is gone or finishing are dropped.
 */
package com.baidu.netdisk.ui.preview;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.DebugLog;

public class CancelPreviewReceiver extends BroadcastReceiver{
    private final OpenFileDialogHelper helper;

    public CancelPreviewReceiver(OpenFileDialogHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Activity activity = OpenFileDialogHelper.getDialogView(helper).getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        String action = intent.getAction();
        DebugLog.d(OpenFileDialogHelper.TAG, "receive cancel broadcast action:" + action);
        if (TextUtils.equals(action, "com.baidu.netdisk.ACTION_CANCEL_PREVIEW_TASK")) {
            DebugLog.d(OpenFileDialogHelper.TAG, "cancel broadcast for current preview task");
            OpenFileDialogHelper.getDialogView(helper).onCancelPreview();
        } else if (TextUtils.equals(action, "com.baidu.netdisk.ACTION_CANCEL_SAME_PREVIEW_TASK")) {
            DebugLog.d(OpenFileDialogHelper.TAG, "cancel preview broadcast for contains taskId and current task");
            // The list is null when the broadcast carries no cancel_task_ids extra; the view
            // receives it unchanged.
            OpenFileDialogHelper.getDialogView(helper).onCancelPreview(
                intent.getIntegerArrayListExtra("cancel_task_ids"));
        }
    }
}
