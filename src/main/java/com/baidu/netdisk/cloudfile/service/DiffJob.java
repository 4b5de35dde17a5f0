/*
 * Gates a diff request behind a time interval, then runs DiffNoFrequencyCtrlJob synchronously,
 * passing it this job's context, receiver, bduss and uid. The interval check applies only when the
 * personal config flag "diff_result" is true. A skipped run sends code 1 to the receiver and logs
 * a cancel event instead of running the diff.
 */
package com.baidu.netdisk.cloudfile.service;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.base.storage.config.SystemLimitConfig;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.statistics.BaseReportJob;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;

/**
 * 用于diff 缓存与线网数据
 */
public class DiffJob extends BaseReportJob {

    public static final String TAG = "DiffJob";

    public Context context;
    public ResultReceiver receiver;
    public String bduss;
    public String mUid;

    public DiffJob(Context context, ResultReceiver receiver, String bduss, String uid) {
        super(TAG);
        this.context = context;
        this.receiver = receiver;
        this.bduss = bduss;
        mUid = uid;
    }

    @Override
    public void performExecute() {
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("file_diff_job_executed", "1");

        // 校验 sp 信息
        boolean isEnable = PersonalConfig.getInstance().getBoolean("diff_result");

        // When the flag is false the interval check is bypassed and the diff always runs.
        if (isEnable) {
            // 缓存
            long lastCacheTime = PersonalConfig.getInstance().getLong("last_diff_time");
            long lastDiffTime = lastCacheTime; // 上次一diff 时间戳
            long timestamp = System.currentTimeMillis(); // 当前时间戳
            SystemLimitConfig limitConfig = SystemLimitConfig.getInstance();
            // A positive diffFrequency in ms is used, otherwise 60 000 ms. For example, with the
            // default a diff last run 30 000 ms ago is skipped.
            long diffFrequency = 0 < limitConfig.diffFrequency ? limitConfig.diffFrequency : 60 * 1000; // 频率控制标准

            // A stored -1 bypasses the check; for example, with diffFrequency 120 000 a diff last
            // run 100 000 ms ago is skipped, while one run 130 000 ms ago proceeds.
            if (lastDiffTime != -1 && timestamp - lastDiffTime < diffFrequency) {
                // 距上次diff的间隔不足时跳过，避免频繁diff发生
                ResultReceiver receiver = this.receiver;
                if (receiver != null) {
                    receiver.send(1, Bundle.EMPTY);
                }
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("file_diff_job_canceled_by_frequency", "1");
                return;
            }
        }

        DebugLog.d(TAG, "dev 跳过Diff 时间控制，进行diff请求");
        // performExecute is called directly, so the diff runs on this job's thread and finishes
        // before this method returns.
        DiffNoFrequencyCtrlJob job = new DiffNoFrequencyCtrlJob(context, this.receiver, bduss, mUid);
        job.performExecute();
    }

}
