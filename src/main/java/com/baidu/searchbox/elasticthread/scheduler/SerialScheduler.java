/*
 * Keeps serial tasks in their own ElasticQueue and hands them one at a time to a single SERIAL
 * executor cell created with id 1. runNextSerial moves at most one task per call and leaves the
 * task queued when the cell refuses it.
 */
package com.baidu.searchbox.elasticthread.scheduler;

import com.baidu.searchbox.elasticthread.executor.BaseExecutorCell;
import com.baidu.searchbox.elasticthread.executor.SerialExecutorCell;
import com.baidu.searchbox.elasticthread.queue.ElasticQueue;
import com.baidu.searchbox.elasticthread.statistic.Recordable;
import com.baidu.searchbox.elasticthread.task.ElasticTask;

public class SerialScheduler implements Recordable {
    public BaseExecutorCell serialCell;
    public ElasticQueue taskQueue;

    public SerialScheduler() {
        taskQueue = new ElasticQueue();
        serialCell = BaseExecutorCell.create(1, BaseExecutorCell.ExecutorType.SERIAL);
    }

    public void enqueue(Runnable r, String name, int priority) {
        taskQueue.execute(r, name, priority);
    }

    /**
     * Returns false on an empty queue or a refusal; the head is removed only after accept
     * succeeds.
     */
    public boolean runNextSerial() {
        ElasticTask task = taskQueue.peekTask();
        if (task == null) {
            return false;
        }
        if (serialCell.accept(task)) {
            taskQueue.completeTask(task);
            return true;
        }
        return false;
    }

    /**
     * The cast succeeds only if create with SERIAL returned a SerialExecutorCell; any other type
     * throws ClassCastException here.
     */
    public boolean flushSerial() {
        return ((SerialExecutorCell) serialCell).flushSerial();
    }

    @Override
    public void startRecord() {
        serialCell.startRecord();
    }

    @Override
    public void stopRecord() {
        serialCell.stopRecord();
    }
}
