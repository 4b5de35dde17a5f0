package com.baidu.netdisk.executor.task;

import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Hands out the shared general-purpose thread pool, for work that is not a BaseTask.
 */
public class TaskExecutorManager {
    private static volatile TaskExecutorManager sInstance;

    private final java.util.concurrent.ThreadPoolExecutor executorService;

    private TaskExecutorManager() {
        executorService = new java.util.concurrent.ThreadPoolExecutor(TaskExecutor.POOL_SIZE, TaskExecutor.POOL_SIZE,
                TaskModulesDef.KEEP_ALIVE_MS, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(),
                new ThreadFactories.NamedThreadFactory("manager"));
        executorService.allowCoreThreadTimeOut(true);
    }

    public static TaskExecutorManager getInstance() {
        if (sInstance == null) {
            synchronized (TaskExecutorManager.class) {
                if (sInstance == null) {
                    sInstance = new TaskExecutorManager();
                }
            }
        }
        return sInstance;
    }

    public AbstractExecutorService getExecutorService() {
        return executorService;
    }
}
