/*
 * Priority blocking queue, ordered by element compareTo, that owns one scheduler thread: every
 * 20000 ms, starting 20000 ms after construction, UpgradeRunner walks the queued elements and
 * calls tryUpgrade on each BaseTask with the current wall-clock time. release stops that thread.
 */
package com.baidu.netdisk.executor.task;

import java.util.concurrent.Executors;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class TaskQueue<E> extends PriorityBlockingQueue<E> {
    private class UpgradeRunner implements Runnable {
        @Override
        public void run() {
            long currentTimeMillis = System.currentTimeMillis();
            for (E e : TaskQueue.this) {
                // Elements that are not BaseTask are left untouched, and the tryUpgrade result is
                // ignored.
                if (e instanceof BaseTask) {
                    ((BaseTask) e).tryUpgrade(currentTimeMillis);
                }
            }
        }
    }
    public UpgradeRunner mUpgradeTask;
    private ScheduledExecutorService mScheduledThreadPool;
    public TaskQueue() {
        super();
        init();
    }

    private void init() {
        mUpgradeTask = new UpgradeRunner();
        mScheduledThreadPool = Executors.newScheduledThreadPool(1);
        mScheduledThreadPool.scheduleAtFixedRate(mUpgradeTask, TaskUpgrade.UPGRADE_INTERVAL_MS, TaskUpgrade.UPGRADE_INTERVAL_MS, TimeUnit.MILLISECONDS);
    }

    /** Ends the upgrade scheduler, once the pool that takes from this queue has terminated. */
    public void release() {
        mScheduledThreadPool.shutdownNow();
    }

}
