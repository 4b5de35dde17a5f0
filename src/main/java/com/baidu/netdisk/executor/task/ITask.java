/*
 * Task contract for timing queries, cancellation, name and running, complete or cancelled state
 * checks.
 */
package com.baidu.netdisk.executor.task;

public interface ITask {
    long getTotalTime();

    long getWaitTime();

    long getExecuteTime();

    void cancel();

    String getName();

    boolean isRunning();

    boolean isComplete();

    boolean isCancelled();
}
