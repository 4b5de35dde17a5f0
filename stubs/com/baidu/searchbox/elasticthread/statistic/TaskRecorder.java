/*
 * Stand-in for the elastic-thread SDK's task counter: sums the tasks the executors finished since
 * the last flush.
 */
package com.baidu.searchbox.elasticthread.statistic;

public final class TaskRecorder {
    private static final TaskRecorder INSTANCE = new TaskRecorder();

    private long count;
    private long totalCost;

    private TaskRecorder() {
    }

    public static TaskRecorder getInstance() {
        return INSTANCE;
    }

    public synchronized void record(long cost) {
        count++;
        totalCost += cost;
    }

    public synchronized long getCount() {
        return count;
    }

    public synchronized long getTotalCost() {
        return totalCost;
    }

    public synchronized void flush() {
        count = 0;
        totalCost = 0;
    }
}
