/*
 * Reacts to storage status changes by deciding whether transfers may continue. When external
 * storage reports mounted, a background task asks the ITaskActivable whether any download, upload
 * or app download is active. Back on the callback side, FlowAlertDialogManager uses that flag to
 * choose between showing a dialog that may stop the scheduler and restarting all tasks.
 */
package com.baidu.netdisk.service;

import android.content.Context;
import android.os.Environment;

import com.baidu.netdisk.kernel.android.util.monitor.StorageStatusMonitor;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.kernel.net.CompatAsyncTask;
import com.baidu.netdisk.ui.manager.FlowAlertDialogManager;
import com.baidu.netdisk.utils.StorageUtil;

public class StorageStateListener implements StorageStatusMonitor.StateChangeListener {
    private static final String TAG = "StorageStateChangeListener";

    private ITaskActivable taskActivable;

    private MultiTaskSchedulerHelper mMultiTaskSchedulerHelper;

    private Context mContext;

    public StorageStateListener(ITaskActivable iTaskActivable, MultiTaskSchedulerHelper multiTaskSchedulerHelper, Context context) {
        taskActivable = iTaskActivable;
        mMultiTaskSchedulerHelper = multiTaskSchedulerHelper;
        mContext = context;
    }

    @Override
    public void onSdCardStateChanged() {
        if (Environment.MEDIA_MOUNTED.equals(StorageUtil.getExternalStorageState())) {
            DebugLog.i(TAG, "onSDCardStateChanged  Environment.MEDIA_MOUNTED");
            new ActiveTaskChecker().execute();
        }
    }

    @Override
    public void onInternalStorageStateChanged() {
        // This handler also tests the external storage state, exactly as the SD card handler does.
        if (Environment.MEDIA_MOUNTED.equals(StorageUtil.getExternalStorageState())) {
            DebugLog.i(TAG, " onPhoneMemoryStateChanged  Environment.MEDIA_MOUNTED");
            new ActiveTaskChecker().execute();
        }
    }

    private class ActiveTaskChecker extends CompatAsyncTask<Void, Integer, Boolean> {

        @Override
        public Boolean doInBackground(Void... params) {
            // 探查所有运行中的任务
            boolean dlTasksActive = taskActivable.isDownloadTaskActive();
            boolean ulTaskActive = taskActivable.isUploadTaskPending();
            boolean dlAppTaskActive = taskActivable.isAppDownloadTaskActive();

            // True if any one of the three kinds of task is active.
            boolean activeResult = dlTasksActive || ulTaskActive || dlAppTaskActive;
            return activeResult;
        }

        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // If the dialog is wanted but showWifiChangeDialog returns false, neither stop nor
            // startAll runs.
            if (FlowAlertDialogManager.getInstance().shouldShowDialogForTask(result)) {
                if (FlowAlertDialogManager.getInstance().showWifiChangeDialog(result))
                    mMultiTaskSchedulerHelper.stop(mContext);
            } else {
                // Runs when no dialog is called for, and restarts all scheduled tasks.
                mMultiTaskSchedulerHelper.startAll();
            }
        }
    }

}
