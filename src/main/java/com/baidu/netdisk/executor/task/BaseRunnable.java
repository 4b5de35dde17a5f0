/*
 * Runnable task whose final run() delegates to BaseTask.execute2, so the cancel check, timing,
 * error logging and onFinish wrap performExecute.
 */
package com.baidu.netdisk.executor.task;

public abstract class BaseRunnable extends BaseTask implements Runnable {
    public static final String TAG = "BaseRunnable";

    public BaseRunnable(String name) {
        super(name);
    }

    public BaseRunnable(int basePriority, int order, boolean upgradeable, String name) {
        super(basePriority, order, upgradeable, name);
    }

    @Override
    public final void run() {
        execute2();
    }

}
