/*
 * Sends observers a CallbackData with status 1004 for the given id. stopTask runs it on a fresh
 * thread, so the observers' onUpdate calls happen off the caller's thread.
 */
package com.baidu.down.request.taskmanager;

import com.baidu.down.common.CallbackData;

public class BinaryTaskManager$3 implements Runnable {
    public final BinaryTaskManager manager;

    public final long taskId;

    public BinaryTaskManager$3(BinaryTaskManager binarytaskmanager, long l) {
        manager = binarytaskmanager;

        taskId = l;
    }

    @Override
    public void run() {
        CallbackData callBackData = new CallbackData();
        callBackData.taskId = taskId;
        callBackData.status = 1004;
        manager.notifyObservers(callBackData);
    }
}
