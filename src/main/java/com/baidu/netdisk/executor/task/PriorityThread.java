/*
 * Thread that lowers itself to Android background scheduling priority inside run, where the call
 * applies to the new thread rather than its creator, then runs its Runnable.
 */
package com.baidu.netdisk.executor.task;

import android.os.Process;

public class PriorityThread extends Thread {
    private final FifoPriorityThreadPoolExecutor.PriorityThreadFactory factory;

    public PriorityThread(FifoPriorityThreadPoolExecutor.PriorityThreadFactory factory,Runnable runnable, String threadName) {
        super(runnable, threadName);
        this.factory = factory;
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        super.run();
    }

}
