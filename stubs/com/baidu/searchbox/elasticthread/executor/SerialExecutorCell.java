/*
 * Stand-in for the elastic-thread SDK's serial cell: one task at a time; each end asks for the
 * next serial task.
 */
package com.baidu.searchbox.elasticthread.executor;

import com.baidu.searchbox.elasticthread.scheduler.ElasticTaskScheduler;
import com.baidu.searchbox.elasticthread.task.ElasticTask;

public class SerialExecutorCell extends BaseExecutorCell {

    SerialExecutorCell(int maxThreads) {
        super(maxThreads);
    }

    @Override
    protected void onTaskDone(ElasticTask task) {
        ElasticTaskScheduler.getInstance().requestSerialDrain();
    }

    /** Asks for the next serial task; true while one is still running. */
    public boolean flushSerial() {
        ElasticTaskScheduler.getInstance().requestSerialDrain();
        return getRunningCount() > 0;
    }
}
