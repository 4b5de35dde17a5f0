/*
 * Bridges an Android service binding to a SchedulerManager: on connection it takes the job and
 * task executors from the binder and hands each non-null one over; on disconnection it clears both
 * and marks the manager unbound.
 */
package com.baidu.netdisk.kernel;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.baidu.netdisk.executor.job.JobExecutor;
import com.baidu.netdisk.executor.task.TaskExecutor;

public class SchedulerConnection implements ServiceConnection {
    private final SchedulerManager manager;

    public SchedulerConnection(final SchedulerManager manager) {
        this.manager = manager;
    }

    @Override
    public void onServiceConnected(final ComponentName className, final IBinder service) {
        // Any other binder type is ignored, so queued work stays queued until a later connection
        // supplies executors.
        if (!(service instanceof SchedulerManager.ISchedulerBinder)) {
            return;
        }
        final SchedulerManager.ISchedulerBinder binder = (SchedulerManager.ISchedulerBinder) service;
        final JobExecutor jobExc = binder.getJobExecutor();
        if (jobExc != null) {
            manager.onJobExecutorConnected(jobExc);
        }
        final TaskExecutor taskExc = binder.getTaskExecutor();
        if (taskExc != null) {
            manager.onTaskExecutorConnected(taskExc);
        }
    }

    @Override
    public void onServiceDisconnected(final ComponentName arg0) {
        manager.onJobExecutorConnected(null);
        manager.onTaskExecutorConnected(null);
        manager.bound = false;
    }
}
