/*
 * Abstract scheduler service that keeps the job executor passed to its constructor for subclasses
 * to use.
 */
package com.baidu.netdisk.component.base.service;

import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.executor.job.JobExecutor;
import com.baidu.netdisk.kernel.service.ISchedulerService;

public abstract class BaseSchedulerService implements ISchedulerService {

    public JobExecutor mPriorityScheduler;

    public BaseSchedulerService(JobExecutor priorityScheduler) {
        this.mPriorityScheduler = priorityScheduler;
    }

    /**
     * Default intent handling does nothing; subclasses override it to react to an intent.
     */
    @Override
    public void onHandleIntent(Intent intent, Context context) {

    }

}
