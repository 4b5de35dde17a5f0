/*
 * Submits itself to the TaskExecutor either at once or after a delay posted to the
 * MainHandlerHolder handler. It keeps the Future or the pending runnable, so a later cancel can
 * stop whichever stage was reached. Every entry point locks on the instance, so a start and a
 * cancel do not interleave.
 */
package com.baidu.netdisk.statistics;

import com.baidu.netdisk.executor.task.TaskExecutor;

import java.util.concurrent.Future;

/**
 * 线程任务 包装真正执行任务的类和对任务进行控制的类
 *
 */
public abstract class ThreadJob extends BaseReportTask {

    public static final String TAG = "ThreadJob";

    public volatile Future<?> future;

    public volatile Runnable delayedRunnable;

    public ThreadJob(String tag) {
        super(1,5000, true, tag);
    }

    public void start() {
        synchronized (this) {
            future = TaskExecutor.getInstance().submit(this);
        }
    }

    /**
     * 延迟毫秒数后执行此任务
     */
    public void startDelayed(long millis) {
        synchronized (this) {
            // Any non-negative delay, zero included, goes through the handler. Only a negative
            // delay submits directly.
            if (millis >= 0) {
                delayedRunnable = new Runnable() {

                    @Override
                    public void run() {
                        start();
                    }
                };
                MainHandlerHolder.getHandler()
                    .postDelayed(delayedRunnable, millis);
            } else {
                start();
            }
        }
    }

    /**
     * 中断任务
     */
    public void interrupt() {
        cancel(true);
    }

    public boolean cancel(boolean mayInterruptIfRunning) {
        synchronized (this) {
            cancel();
            if (future != null) {
                // A future that is already cancelled reports false.
                if (future.isCancelled()) {
                    return false;
                }
                return future.cancel(mayInterruptIfRunning);
            } else if (delayedRunnable != null) {
                MainHandlerHolder.getHandler().removeCallbacks(
                    delayedRunnable);
                return true;
            }
            return false;
        }
    }

}
