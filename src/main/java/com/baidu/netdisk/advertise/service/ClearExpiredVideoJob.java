/*
 * Runs as a report job that logs a start message and asks AdFileHelper to delete expired
 * advertisement videos from local storage.
 */
package com.baidu.netdisk.advertise.service;

import com.baidu.netdisk.advertise.util.AdFileHelper;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.statistics.BaseReportJob;

public class ClearExpiredVideoJob extends BaseReportJob {
    public static final String TAG = "ClearExpiredVideoJob";
    public ClearExpiredVideoJob() {
        super(TAG);
    }

    @Override
    public void performExecute() throws Exception {
        DebugLog.d(TAG, "start clear videos");
        AdFileHelper.clearExpiredVideos();
    }
}
