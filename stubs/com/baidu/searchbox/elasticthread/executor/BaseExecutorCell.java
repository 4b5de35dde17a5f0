/*
 * Stand-in for the elastic-thread SDK's executor cell: runs up to maxThreads tasks at once on its
 * own threads; when a task ends it asks the scheduler to drain the queue again.
 */
package com.baidu.searchbox.elasticthread.executor;

import com.baidu.searchbox.elasticthread.scheduler.ElasticTaskScheduler;
import com.baidu.searchbox.elasticthread.statistic.Recordable;
import com.baidu.searchbox.elasticthread.statistic.TaskRecorder;
import com.baidu.searchbox.elasticthread.task.ElasticTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class BaseExecutorCell implements Recordable {

    public enum ExecutorType {
        ARTERY,
        DREDGE_NORMAL,
        DREDGE_DISASTER,
        SERIAL
    }

    protected final int maxThreads;
    protected final AtomicInteger running = new AtomicInteger();
    private ExecutorService pool;
    private RecordStatus recordStatus = RecordStatus.UNINITIATED;
    private long recordedCount;

    protected BaseExecutorCell(int maxThreads) {
        this.maxThreads = maxThreads;
    }

    public static BaseExecutorCell create(int maxThreads, ExecutorType type) {
        switch (type) {
            case SERIAL:
                return new SerialExecutorCell(maxThreads);
            case DREDGE_NORMAL:
            case DREDGE_DISASTER:
                return new TaskExecutor(maxThreads);
            default:
                return new ArteryExecutorCell(maxThreads);
        }
    }

    protected boolean isOpen() {
        return true;
    }

    /** Takes the task if a thread is free; false leaves it in the queue. */
    public synchronized boolean accept(final ElasticTask task) {
        if (!isOpen() || running.get() >= maxThreads) {
            return false;
        }
        if (pool == null) {
            pool = Executors.newFixedThreadPool(maxThreads);
        }
        running.incrementAndGet();
        pool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                } finally {
                    running.decrementAndGet();
                    onTaskDone(task);
                }
            }
        });
        return true;
    }

    protected void onTaskDone(ElasticTask task) {
        synchronized (this) {
            if (recordStatus == RecordStatus.RECORDING) {
                recordedCount++;
            }
        }
        TaskRecorder.getInstance().record(task.getRunTime());
        ElasticTaskScheduler.getInstance().requestArteryDrain();
    }

    protected synchronized void closePool() {
        if (pool != null) {
            pool.shutdown();
            pool = null;
        }
    }

    public int getRunningCount() {
        return running.get();
    }

    public synchronized long getRecordedCount() {
        return recordedCount;
    }

    @Override
    public synchronized void startRecord() {
        recordedCount = 0;
        recordStatus = RecordStatus.RECORDING;
    }

    @Override
    public synchronized void stopRecord() {
        recordStatus = RecordStatus.RECORD_END;
    }
}
