/*
 * Runs dynamic-plugin tasks on two lazily created single-thread executors, one for sync work and
 * one for launch work. The executors and locks are static, so all instances share them, and each
 * executor is guarded by its own lock. Tasks on one executor run one at a time in submission
 * order, while sync and launch tasks can run in parallel. shutdown stops both and clears the
 * fields, so a later post builds a fresh executor.
 */
package com.baidu.netdisk.dynamic;

import com.baidu.netdisk.executor.task.ThreadFactories;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 动态插件的线程池
 *
 */
public class PluginThreadPool {

    public static final String TAG = "DynamicPluginExecutor";
    public static final Object syncLock = new Object();
    public static final Object launchLock = new Object();
    public static ExecutorService syncExecutor;
    public static ExecutorService launchExecutor;

    /**
     * 加入同步线程池
     *
     * @param runnable 线程任务
     */
    public void postSync(Runnable runnable) {
        synchronized (syncLock) {
            // The executor is created on first use or again after shutdown. The check runs under
            // syncLock, so two callers cannot each create one.
            if (syncExecutor == null || syncExecutor.isShutdown()) {
                syncExecutor = Executors.newSingleThreadExecutor(new ThreadFactories.NamedThreadFactory("SyncExecutorService"));
            }
            syncExecutor.execute(runnable);
        }
    }

    /**
     * 加入拉起线程池
     *
     * @param runnable 线程任务
     */
    public void postLaunch(Runnable runnable) {
        synchronized (launchLock) {
            if (launchExecutor == null || launchExecutor.isShutdown()) {
                launchExecutor = Executors.newSingleThreadExecutor(new ThreadFactories.NamedThreadFactory("LaunchExecutorService"));
            }
            launchExecutor.execute(runnable);
        }
    }

    /**
     * 关闭线程池
     */
    public void shutdown() {
        synchronized (syncLock) {
            if (syncExecutor != null) {
                // Queued tasks still run, but no new ones are accepted. Nulling the field makes
                // the next postSync start a new executor.
                syncExecutor.shutdown();
                syncExecutor = null;
            }
        }
        synchronized (launchLock) {
            if (launchExecutor != null) {
                launchExecutor.shutdown();
                launchExecutor = null;
            }
        }
    }
}
