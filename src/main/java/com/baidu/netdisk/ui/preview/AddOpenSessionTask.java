/*
 * Background job that records an open session for a remote path, announces it, then closes the
 * dialog's activity. It inserts the session row through the helper. It then dispatches a message
 * carrying the task id and a bundle with the remote path under remote_url. Last, it finishes the
 * activity with RESULT_OK when one is still attached.
 */
package com.baidu.netdisk.ui.preview;

import android.app.Activity;
import android.os.Bundle;
import android.os.Process;

import com.baidu.netdisk.base.utils.HandlerBroadcaster;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.statistics.ThreadJob;

class AddOpenSessionTask extends ThreadJob{
    private final OpenFileDialogHelper helper;
    private final String remotePath;
    private final String sessionId;
    private final int taskId;

    AddOpenSessionTask(OpenFileDialogHelper helper, String runnable, String remotePath, String sessionId, int
            taskId) {
        super(runnable);
        this.helper = helper;
        this.remotePath = remotePath;
        this.sessionId = sessionId;
        this.taskId = taskId;
    }

    @Override
    public void performExecute() throws Exception {
        // Lowered priority keeps the database insert from competing with the UI thread.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        DebugLog.d(OpenFileDialogHelper.TAG, "mRemotePath:" + remotePath);
        helper.insertOpenSession(sessionId, remotePath);
        Bundle bundle = new Bundle(1);
        bundle.putString("remote_url", remotePath);
        HandlerBroadcaster.dispatchMessage(106, taskId,
                110, bundle);
        Activity activity = OpenFileDialogHelper.getDialogView(helper).getActivity();
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
