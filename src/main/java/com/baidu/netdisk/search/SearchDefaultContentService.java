/*
 * Receives scheduler intents for the search module and turns the default-content action into a
 * SearchDefaultContentJob on the shared JobExecutor. onHandleIntent reads the bduss, uid and
 * ResultReceiver extras and passes them to submitDefaultContentJob, which can also be called
 * directly through ISearch. The job reports to the receiver when it finishes.
 */
package com.baidu.netdisk.search;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.executor.job.JobExecutor;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.kernel.service.ISchedulerService;

/**
 * 获取搜索框默认推荐词的Service
 *
 */
public class SearchDefaultContentService implements ISchedulerService, ISearch {

    public static final String TAG = "SearchDefaultContentService";

    public JobExecutor jobExecutor;

    public SearchDefaultContentService(JobExecutor jobExecutor) {
        this.jobExecutor = jobExecutor;
    }

    @Override
    public void onHandleIntent(Intent intent, Context context) {
        String bduss = intent.getStringExtra("com.baidu.netdisk.extra.BDUSS");
        String actionAlias = intent.getAction();
        DebugLog.d(TAG, "trace onHandleIntent:" + actionAlias);
        ResultReceiver callback = intent.getParcelableExtra("com.baidu.netdisk.extra.RESULT_RECEIVER");
        String uid = intent.getStringExtra("com.baidu.netdisk.extra.UID");
        // An intent without an action is ignored rather than rejected.
        if (actionAlias == null) {
            return;
        }
        switch (actionAlias) {
            case SearchContentAction.actionSearchDefaultContent:
                DebugLog.d("searchDefaultText", "SearchDefaultContentService 接收到搜索配置文案的action");
                submitDefaultContentJob(context, callback, bduss, uid);
                break;
            default:
                // Any other action throws IllegalArgumentException naming it, since this service
                // handles only the one action.
                throw new IllegalArgumentException(actionAlias + " unhandled");
        }
    }

    @Override
    public void submitDefaultContentJob(@NonNull Context context, @Nullable ResultReceiver receiver,
                                        @NonNull String bduss, @NonNull String uid) {
        // Returns without waiting; the request runs when the executor picks up the job, and the
        // result reaches the receiver from there.
        jobExecutor.submit(new SearchDefaultContentJob(receiver, bduss, uid));
    }

}
