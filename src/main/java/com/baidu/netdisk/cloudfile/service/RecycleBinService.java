/*
 * Receives recycle-bin intents, checks that they belong to the current logged-in account, and
 * turns each known action into a job on the shared JobExecutor. Helper methods build these intents
 * with matching action strings.
 */
package com.baidu.netdisk.cloudfile.service;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.component.annotation.router.RouterServiceScheduler;
import com.baidu.netdisk.executor.job.JobExecutor;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.kernel.service.ISchedulerService;

/**
 * 回收站相关业务处理Service
 */
@RouterServiceScheduler(component = "BaiduNetDiskModules_RecycleBin")
public class RecycleBinService implements ISchedulerService {

    public static final String TAG = "RecycleBinService";

    public static final String EXTRA_TOKEN = "com.baidu.netdisk.cloudfile.extra.TOKEN";

    public static final String EXTRA_CAPTCHA_TYPE = "com.baidu.netdisk.cloudfile.extra.CAPTCHA_TYPE";

    public JobExecutor jobExecutor;

    public RecycleBinService(JobExecutor executor){
        jobExecutor = executor;
    }

    /**
     * Only the activity-query action may run without a login. It is not one of the switch's cases
     * below, so all three recycle-bin actions still need a logged-in account.
     */
    public boolean supportEmptyBdussAction(String action) {
        return (("com.baidu.netdisk.ACTION_QUERY_ACTIVITY".equals(action)));
    }

    @Override
    public void onHandleIntent(Intent intent, Context context) {
        String bduss = intent.getStringExtra("com.baidu.netdisk.extra.BDUSS");
        String action = intent.getAction();
        // An intent whose BDUSS is set but differs from the current account's is treated as stale.
        // An intent with no BDUSS is not rejected here.
        boolean isInvalidUser = bduss != null && !bduss.equals(AccountUtils.getInstance().getBduss());
        ResultReceiver resultReceiver = intent.getParcelableExtra("com.baidu.netdisk.extra.RESULT_RECEIVER");
        // Dropped with only a debug log. The result receiver gets no callback in this case.
        if (isInvalidUser || !(AccountUtils.getInstance().isLogin() || supportEmptyBdussAction(action))) {
            KernelLog.d(TAG, action + " cancel");
            return;
        }

        KernelLog.d(TAG, "trace onHandleIntent:" + action);
        String uid = intent.getStringExtra("com.baidu.netdisk.extra.UID");
        switch (action) {
            case "com.baidu.netdisk.ACTION_GET_RECYCLE_BIN_FILE_LIST":
                jobExecutor.addJob(new GetRecycleBinFileListJob(context, intent, resultReceiver, bduss, uid));
                break;

            case "com.baidu.netdisk.ACTION_CLEAR_RECYCLE_BIN_FILE_COUNT":
                // The count job uses addParallelJob, while list and clear jobs use addJob.
                jobExecutor.addParallelJob(new ClearRecycleBinFileCountJob(context, intent, resultReceiver, bduss, uid));
                break;

            case "com.baidu.netdisk.ACTION_CLEAR_RECYCLE_BIN":
                jobExecutor.addJob(new ClearRecycleBinJob(context, intent, resultReceiver, bduss, uid));
                break;
            // Unknown actions are ignored, and no result is sent.
            default:
                break;
        }
    }
}
