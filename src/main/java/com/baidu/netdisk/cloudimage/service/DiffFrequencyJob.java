/*
 * Throttles the image diff. Once a full diff has succeeded, it skips a new CloudImageDiffJob if
 * the last one finished within the configured interval and answers the receiver with code 1
 * instead. In all other cases it runs CloudImageDiffJob synchronously with firstDiff false.
 */
package com.baidu.netdisk.cloudimage.service;

import android.os.Bundle;
import android.os.SystemClock;

import com.baidu.netdisk.base.service.BasicParam;
import com.baidu.netdisk.base.storage.config.CloudImageConfig;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.kernel.KernelLog;

/**
 * 图片分类mg diff频控检测job
 * 
 * @description 图片分类mg diff频控检测job
 */
public class DiffFrequencyJob extends CloudImageJob {

    public static final String TAG = "DiffFrequencyJob";

    public boolean refresh;
    public BasicParam serviceRequest;

    /**
     * 构造函数
     */
    public DiffFrequencyJob(final BasicParam param, boolean _refresh) {
        super(TAG, param);
        refresh = _refresh;
        serviceRequest = param;
    }

    /**
     * 图片diff频控检测 距离上次diff的间隔超过频控长度才重新发起 如果是强制刷新，依然检查频控，但使用刷新的频控长度
     */
    @Override
    public void execute() throws Exception {
        // 本地是否已经全量完成
        boolean diffSuccess = PersonalConfig.getInstance().getBoolean("is_diff_cloud_image_success");
        if (diffSuccess) {
            KernelLog.d(TAG, "全量diff完成");
            long lastDiffTime = PersonalConfig.getInstance().getLong("last_image_diff_time");
            CloudImageConfig config = new CloudImageConfig(ServerConfigKey.getConfig(ServerConfigKey.ConfigType.CLOUD_IMAGE));
            long frequency;
            // Server values of zero or below fall back to 10000 ms for a refresh and 60000 ms
            // otherwise.
            if (refresh) {
                frequency = config.imageRefreshFrequency > 0
                        ? config.imageRefreshFrequency : 10000L;
            } else {
                frequency = config.imageDiffFrequency > 0
                        ? config.imageDiffFrequency : 60000L;
            }
            long time = System.currentTimeMillis();
            // Example: the last diff was 30000 ms ago under a 60000 ms frequency, so this call is
            // throttled. A stored time of -1 is never throttled.
            if (time - lastDiffTime < frequency && lastDiffTime != -1) {
                if (mReceiver != null) {
                    if (refresh) {
                        // On a refresh the reply is delayed by one second before code 1 is sent.
                        SystemClock.sleep(1000);
                    }
                    mReceiver.send(1, Bundle.EMPTY);
                }
                KernelLog.d(TAG, "image diff frequency, isRefresh:" + refresh);
                return;
            }
        }

        // Also reached when no full diff has succeeded yet, with no frequency check.
        new CloudImageDiffJob(serviceRequest, false).execute();
    }
}
