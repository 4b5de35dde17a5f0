/*
 * Receives scan intents and drops any meant for a different or signed-out account. It hands the
 * scan action to the job executor as a ScanFileNumberJob carrying the intent's token, uid and
 * result receiver; other actions are ignored.
 */
package com.baidu.netdisk.filenum.service;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.executor.job.JobExecutor;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.kernel.service.ISchedulerService;

/**
 * 处理文件数量扫描的服务
 */
public class FileNumService implements ISchedulerService {
    public JobExecutor jobExecutor;

    public static final String TAG = "FileNumService";

    public FileNumService(final JobExecutor jobExecutor) {
        this.jobExecutor = jobExecutor;
    }

    @Override
    public void onHandleIntent(final Intent intent, final Context context) {

        String bduss = intent.getStringExtra("com.baidu.netdisk.extra.BDUSS");
        String action = intent.getAction();

        // A missing token extra is not treated as an account change; only a token that differs
        // from the current account's cancels the request.
        boolean isAccountChanged = bduss != null && !bduss.equals(AccountUtils.getInstance().getBduss());
        ResultReceiver result = intent.getParcelableExtra("com.baidu.netdisk.extra.RESULT_RECEIVER");

        // Cancellation is only logged, and the result receiver is not notified.
        if (isAccountChanged || !AccountUtils.getInstance().isLogin()) {
            KernelLog.d(TAG, action + " cancel");
            return;
        }

        KernelLog.d(TAG, "trace onHandleIntent:" + action);
        String uid = intent.getStringExtra("com.baidu.netdisk.extra.UID");
        if (Actions.ACTION_SCAN_FILE_NUMBER.equals(action)) {
            jobExecutor.addJob(new ScanFileNumberJob(context, result, bduss, uid));
        }
    }
}
