/*
 * Stand-in for the elastic-thread SDK's task: a named runnable with a priority (0 highest to 3
 * lowest). Its cost is the time it has waited in the queue.
 */
package com.baidu.searchbox.elasticthread.task;

import android.os.SystemClock;

public class ElasticTask implements Runnable {
    private final Runnable runnable;
    private final String name;
    private final int priority;
    private long enqueueTime;
    private long startTime;
    private long endTime;

    ElasticTask(Runnable runnable, String name, int priority) {
        this.runnable = runnable;
        this.name = name;
        this.priority = priority;
    }

    public String getName() {
        return name;
    }

    public int getPriority() {
        return priority;
    }

    public void markEnqueued() {
        enqueueTime = SystemClock.elapsedRealtime();
    }

    public long getCost() {
        long until = startTime != 0 ? startTime : SystemClock.elapsedRealtime();
        return Math.max(0, until - enqueueTime);
    }

    public long getRunTime() {
        return endTime - startTime;
    }

    @Override
    public void run() {
        startTime = SystemClock.elapsedRealtime();
        try {
            runnable.run();
        } finally {
            endTime = SystemClock.elapsedRealtime();
        }
    }
}
