/*
 * Runs a task on a thread that first drops its own OS scheduling priority to Android's background
 * level, and keeps the factory passed in.
 */
package com.baidu.netdisk.executor.job;

import android.os.Process;

public class BackgroundThread extends Thread {
    private final FifoPriorityThreadPoolExecutor.NamedThreadFactory factory;

    public BackgroundThread(FifoPriorityThreadPoolExecutor.NamedThreadFactory namedThreadFactory, Runnable runnable, String str) {
        super(runnable, str);
        this.factory = namedThreadFactory;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        // This is set inside run so it affects this thread, not the thread that built it.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        super.run();
    }
}
