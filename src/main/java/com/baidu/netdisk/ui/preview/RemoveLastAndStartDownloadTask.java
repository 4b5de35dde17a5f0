/*
 * Background job that discards a preview task so it can be downloaded again. It deletes the task's
 * row from the preview tasks table. It removes the local preview file only for tasks in state 110
 * or 106 whose file still exists. Then, if the activity is still running, it posts
 * NotifyDownloadFileRunnable to the UI thread so the view starts the new download.
 */
package com.baidu.netdisk.ui.preview;

import android.app.Activity;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.statistics.ThreadJob;
import com.baidu.netdisk.transfer.storage.db.preview.PreviewContract;
import com.baidu.netdisk.transfer.task.DownloadTask2;
import com.baidu.netdisk.utils.path.FileUtils2;

class RemoveLastAndStartDownloadTask extends ThreadJob {
    /**
     * Package-private so NotifyDownloadFileRunnable can reach the view through it.
     */
    final OpenFileDialogHelper helper;
    private final String bduss;
    private final DownloadTask2 task;

    RemoveLastAndStartDownloadTask(OpenFileDialogHelper helper, String runnable, String bduss, DownloadTask2 task) {
        super(runnable);
        this.helper = helper;
        this.bduss = bduss;
        this.task = task;
    }

    @Override
    public void performExecute() throws Exception {
        // Deleting by _id removes only this task's row; the count of deleted rows is only logged.
        int deleteResult = OpenFileDialogHelper.getContext(helper).getContentResolver()
                .delete(PreviewContract.PreviewTasks.getTasksUri(bduss),
                        "_id=?",
                        new String[]{String.valueOf(task.mTaskId)});
        // 删除预览的文件
        if (task.mState == 110 ||
                task.mState == 106) {
            String filePath = task.getLocalPath();
            if (FileUtils2.fileExists(task.getFile())) {
                boolean isSuccess = FileUtils2.delete(filePath);
                DebugLog.d(OpenFileDialogHelper.TAG, "removeLastAndStartDownload " +
                        "delete old preview file success : " + isSuccess);
            }
        }
        DebugLog.d(OpenFileDialogHelper.TAG, "removeLastAndStartDownload " +
                "finish deleteResult:" + deleteResult);

        Activity activity = OpenFileDialogHelper.getDialogView(helper).getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(new NotifyDownloadFileRunnable(this));
        }
    }
}
