/*
 * Background job that deletes one preview task row for the current account, waits, then asks the
 * dialog view to unregister its cancel-finish receiver. It uses the application's content resolver
 * and the account's current bduss rather than the helper's context.
 */
package com.baidu.netdisk.ui.preview;

import android.os.Process;
import android.os.SystemClock;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.statistics.ThreadJob;
import com.baidu.netdisk.transfer.storage.db.preview.PreviewContract;

class UpdatePreviewTaskTask extends ThreadJob {
    private final OpenFileDialogHelper helper;
    private final int taskId;

    UpdatePreviewTaskTask(OpenFileDialogHelper helper, String runnable, int taskId) {
        super(runnable);
        this.helper = helper;
        this.taskId = taskId;
    }

    @Override
    public void performExecute() throws Exception {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        DebugLog.i(OpenFileDialogHelper.TAG, "updatePreviewTask start taskId:" + taskId);
        int deleteResult = BaseApplication.getInstance().getContentResolver().delete(
                PreviewContract.PreviewTasks.getTasksUri(AccountUtils.getInstance().getBduss()),
                "_id=?",
                new String[]{String.valueOf(taskId)});
        // 等待一秒后再通知注销取消预览完成的广播
        SystemClock.sleep(1000L);
        OpenFileDialogHelper.getDialogView(helper).onUnRegisterCancelPreviewFinishBroadcast();
        DebugLog.i(OpenFileDialogHelper.TAG, "updatePreviewTask end and finish deleteResult:" +
                deleteResult);
    }
}
