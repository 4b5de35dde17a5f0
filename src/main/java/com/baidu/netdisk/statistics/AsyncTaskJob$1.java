package com.baidu.netdisk.statistics;

import android.os.Binder;

import com.baidu.netdisk.kernel.log.DebugLog;

/**
 * Runs the background work of an {@link AsyncTaskJob} and hands the result back to it.
 */
public class AsyncTaskJob$1 extends ThreadJob {
    public final AsyncTaskJob job;

    public AsyncTaskJob$1(AsyncTaskJob job, final String name) {
        super(name);
        this.job = job;
    }

    @Override
    public void performExecute() {
        Object result = null;
        try {
            result = job.doInBackground(AsyncTaskJob.getParams(job));
            Binder.flushPendingCommands();
        } catch (Throwable t) {
            DebugLog.e("AsyncTaskJob", t.getMessage(), t);
            // A failed background run cancels this job but still falls through to finish.
            this.cancel();
        } finally {
            // finish runs on every path. After a throw, the result passed is null.
            AsyncTaskJob.finish(job, result);
        }
    }
}
