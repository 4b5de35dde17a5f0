package com.baidu.netdisk.service;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.content.Intent;

import com.baidu.netdisk.base.service.BaseJobService;
import com.baidu.netdisk.kotlin.service.extension.ServiceKt;

/**
 * From Android O on, the requests to the registered handlers (config, clipboard, priority dialog,
 * business, ...) arrive as jobs: the intent travels in the job's transient extras under an empty key,
 * and is handed to the handler that takes it.
 */
@TargetApi(26)
public class NetdiskJobService extends BaseJobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        super.onStartJob(params);
        Intent intent = mExtras.getParcelable("");
        ServiceKt.onHandle(this, intent, ServiceRegistry.getHandlers(getApplicationContext()));
        return false;
    }
}
