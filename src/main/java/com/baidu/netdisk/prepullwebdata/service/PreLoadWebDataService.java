/*
 * Receives scheduler intents for web data prefetch, checks them against the current account and
 * queues a PreLoadWebDataJob on the JobExecutor. onHandleIntent drops intents meant for another
 * account or arriving while logged out. It reads the receiver, uid, URL, index and POST flag from
 * the extras and passes them to startPreLoad. startPreLoad also serves direct callers through
 * IPreLoadWebData.
 */
package com.baidu.netdisk.prepullwebdata.service;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.executor.job.JobExecutor;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.kernel.service.ISchedulerService;
import com.baidu.netdisk.prepullwebdata.IPreLoadWebData;

/**
 * H5数据预加载的处理类
 *
 */
public class PreLoadWebDataService implements ISchedulerService, IPreLoadWebData {
    public static final String TAG = "PreLoadWebDataService";
    /**
     * Supplied by the constructor, and every job from startPreLoad is submitted to it.
     */
    public JobExecutor jobExecutor;

    public PreLoadWebDataService(JobExecutor jobExecutor) {
        this.jobExecutor = jobExecutor;
    }

    @Override
    public void onHandleIntent(Intent intent, Context context) {
        String bduss = intent.getStringExtra("com.baidu.netdisk.extra.BDUSS");

        String action = intent.getAction();
        // 如果BDUSS不一致或者当前已经退出登录，则不处理该BDUSS对应的请求
        boolean bdussDifferent = (null != bduss && !bduss.equals(AccountUtils.getInstance().getBduss()));
        if (bdussDifferent || !AccountUtils.getInstance().isLogin()) {
            DebugLog.d(TAG, action + " cancel");
            return;
        }

        DebugLog.d(TAG, "trace onHandleIntent:" + action);

        ResultReceiver receiver = intent.getParcelableExtra("com.baidu.netdisk.extra.RESULT_RECEIVER");
        String uid = intent.getStringExtra("com.baidu.netdisk.extra.UID");
        // Switching on a String throws NullPointerException when the intent has no action. Any
        // action other than the prefetch one raises IllegalArgumentException.
        switch (action) {
            case Actions.prePullWebDataAction: // 具体的预加载action
                // 预加载的请求所需的URL
                String urlExtra = intent.getStringExtra(Extras.URL);

                // 预加载请求的索引
                String index = intent.getStringExtra(Extras.preLoadIdExtra);

                // 是否是一个POST请求
                boolean isPost = intent.getBooleanExtra(Extras.isPostExtra, false);

                startPreLoad(context, receiver, bduss, uid, urlExtra, index, isPost);
                break;
            default:
                throw new IllegalArgumentException(action + " unhandled");
        }
    }

    @Override
    public void startPreLoad(@NonNull Context context,
                             @Nullable ResultReceiver receiver,
                             @NonNull String bduss,
                             @NonNull String uid,
                             @NonNull String url,
                             @NonNull String index,
                             boolean isPost) {
        // Returns at once, and the network work happens later when the executor runs the job.
        jobExecutor.execute(new PreLoadWebDataJob(context, receiver, bduss, uid, url, index, isPost));
    }
}
