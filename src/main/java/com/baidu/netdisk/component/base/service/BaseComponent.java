/*
 * Abstract base that keeps a job executor and an application context, both supplied at
 * construction.
 */
package com.baidu.netdisk.component.base.service;

import android.content.Context;

import com.baidu.netdisk.executor.job.JobExecutor;

public abstract class BaseComponent {

    public JobExecutor mPriorityScheduler;
    public Context mContext;

    /**
     * Both values are stored as given in public fields.
     */
    public BaseComponent(JobExecutor priorityScheduler, Context appContext) {
        mPriorityScheduler = priorityScheduler;
        mContext = appContext;
    }
}
