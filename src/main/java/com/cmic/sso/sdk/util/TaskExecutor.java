/*
 * Runs SafeTask work on a shared pool and sends failures to a handler held by each task. That
 * handler either records the throwable and reports code 200025 through AuthManager, or only prints
 * the stack trace. Tasks rejected at submission go to the same handler on the caller's thread.
 */
package com.cmic.sso.sdk.util;

import android.content.Context;

import com.cmic.sso.sdk.AuthConfig;
import com.cmic.sso.sdk.error.ErrorCollector;
import com.cmic.sso.sdk.auth.AuthManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs tasks on a shared thread pool; each task's uncaught exceptions go to its own handler.
 */
public class TaskExecutor {
    /**
     * Zero core threads and a SynchronousQueue that holds nothing: each task needs an idle or new
     * thread, so a task submitted while 30 are busy is rejected; idle threads end after 60
     * seconds.
     */
    public static ExecutorService executor = new ThreadPoolExecutor(0, 30,
            60L, TimeUnit.SECONDS,
            new SynchronousQueue<Runnable>());

    public static void execute(SafeTask task) {
        try {
            executor.execute(task);
        } catch (Exception e) {
            // Runs on the submitting thread, so a rejected task never runs and is reported from
            // here.
            SafeTask.getHandler(task).uncaughtException(Thread.currentThread(), e);
        }
    }

    public static abstract class SafeTask implements Runnable {
        public Thread.UncaughtExceptionHandler handler;

        public SafeTask(final Context context, final AuthConfig authConfig) {
            handler = new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread thread, Throwable ex) {
                    ErrorCollector.exceptions.add(ex);
                    AuthManager.getInstance(context).notifyResult("200025", "发生未知错误", authConfig, null);
                }
            };
        }

        public static Thread.UncaughtExceptionHandler getHandler(SafeTask task) {
            return task.handler;
        }

        public SafeTask() {
            this.handler = new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread thread, Throwable ex) {
                    ex.printStackTrace();
                }
            };
        }

        @Override
        public void run() {
            // If runTask throws, the reset below is skipped and the worker thread dies, calling
            // this handler.
            Thread.currentThread().setUncaughtExceptionHandler(handler);
            runTask();
            // Cleared so a reused worker does not keep this task's handler.
            Thread.currentThread().setUncaughtExceptionHandler(null);
        }

        public abstract void runTask();
    }
}
