package com.baidu.netdisk.executor.task;

import com.baidu.netdisk.kernel.log.DebugLog;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

/**
 * Runs BaseTasks (BaseCallable and BaseRunnable) on a pool of background threads, by priority;
 * waiting tasks are raised in priority by their TaskQueue as they age.
 */
public class TaskExecutor {
    public static final String TAG = "TaskExecutor";
    public static final int POOL_SIZE = 4;

    private static volatile TaskExecutor sInstance;

    private FifoPriorityThreadPoolExecutor executor;

    public static TaskExecutor getInstance() {
        if (sInstance == null) {
            synchronized (TaskExecutor.class) {
                if (sInstance == null) {
                    sInstance = new TaskExecutor();
                }
            }
        }
        return sInstance;
    }

    public synchronized void start() {
        if (executor == null || executor.isShutdown()) {
            executor = new FifoPriorityThreadPoolExecutor(POOL_SIZE, new RejectedExecutionHandler() {
                @Override
                public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                    DebugLog.w(TAG, "rejected " + r);
                }
            });
        }
    }

    public synchronized void stop() {
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }

    public synchronized boolean isRunning() {
        return executor != null && !executor.isShutdown();
    }

    /** Queues the task; the returned future is done once the task has run (or was cancelled). */
    public synchronized Future<?> submit(BaseTask task) {
        if (task == null) {
            return null;
        }
        start();
        task.setQueueTime(System.currentTimeMillis());
        if (task instanceof Callable) {
            return executor.submit((Callable<?>) task);
        }
        if (task instanceof Runnable) {
            return executor.submit((Runnable) task);
        }
        DebugLog.w(TAG, "neither Callable nor Runnable: " + task.getName());
        return null;
    }

    public void scheduleTask(BaseTask task) {
        submit(task);
    }
}
