/*
 * Dispatches scheduler intents for file metadata to background jobs. onHandleIntent first drops
 * the request when the intent carries a BDUSS that differs from the current account's, or when no
 * user is logged in. Otherwise it reads the receiver and uid extras and switches on the action to
 * submit a GetFileMetaByPathJob or a GetFileMetaByIdJob to the shared jobExecutor. Both query
 * methods only queue the job and return at once, so the result arrives later through the receiver.
 */
package com.baidu.netdisk.plugins.service;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.executor.job.JobExecutor;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.kernel.service.ISchedulerService;
import com.baidu.netdisk.plugins.IGetFlieDetail;

import java.util.ArrayList;

public class GetFileMetaService implements ISchedulerService, IGetFlieDetail {

    public static final String TAG = "GetFileMetaService";

    public JobExecutor jobExecutor;

    public GetFileMetaService(JobExecutor jobExecutor) {
        this.jobExecutor = jobExecutor;
    }

    @Override
    public void onHandleIntent(Intent intent, Context context) {
        String pluginsBduss = intent.getStringExtra("com.baidu.netdisk.extra.BDUSS");
        String action = intent.getAction();
        // A missing BDUSS extra does not cancel the request by itself; only a mismatched one or a
        // logged-out state does. A cancelled request returns before the receiver is read, so the
        // caller gets no reply.
        if ((pluginsBduss != null && !pluginsBduss.equals(AccountUtils.getInstance().getBduss()))
                || !AccountUtils.getInstance().isLogin()) {
            DebugLog.d(TAG, action + " cancel");
            return;
        }
        DebugLog.d(TAG, "trace onHandleIntent:" + action);
        ResultReceiver receiver = intent.getParcelableExtra("com.baidu.netdisk.extra.RESULT_RECEIVER");
        String uid = intent.getStringExtra("com.baidu.netdisk.extra.UID");
        // A switch on a String throws NullPointerException when the intent has no action. Unknown
        // actions fall to default and get no reply.
        switch (action) {
            case Actions.ACTION_FILE_META_BY_PATH: // 根据路径查询文件信息
                // getStringArrayListExtra returns null when the extra is absent, and that null is
                // passed straight to the job.
                queryFileDetail(context, intent.getStringArrayListExtra(Extras.EXTRA_PATH),
                        receiver, pluginsBduss, uid);
                break;
            case Actions.ACTION_FILE_META_BY_FID: // 根据FID查询文件信息
                queryFileDetails(context, intent.getStringArrayListExtra(Extras.EXTRA_FID),
                        receiver, pluginsBduss, uid);
                break;
            default:
                break;
        }
    }

    /**
     * 根据路径获取文件信息
     */
    @Override
    public void queryFileDetail(@NonNull Context context, @NonNull ArrayList<String> path,
                                  @Nullable ResultReceiver receiver, @NonNull String pluginsBduss, @NonNull String uid) {
        DebugLog.d("devlog", "GetFileMetaService getFileMetaByPath");
        // The executor runs the job later; its performExecute is what sends the result or the
        // error to the receiver.
        jobExecutor.submit(new GetFileMetaByPathJob(path, receiver, pluginsBduss, uid));
    }

    /**
     * 根据FID获取文件信息
     */
    @Override
    public void queryFileDetails(@NonNull Context context, @NonNull ArrayList<String> fid,
                                  @Nullable ResultReceiver receiver, @NonNull String pluginsBduss, @NonNull String uid) {
        jobExecutor.submit(new GetFileMetaByIdJob(fid, receiver, pluginsBduss, uid));
    }
}
