/*
 * Owns four ElasticQueue instances, one for each position in ElasticThreadConfig.queuePriorities,
 * and routes every call to one of them. Tasks go to the queue whose configured priority matches.
 * peekTask serves the first non-empty queue in array order. getLoad turns the queued costs into a
 * single weighted figure for the scheduler, and completeTask finds the queue again from the task's
 * own priority.
 */
package com.baidu.searchbox.elasticthread.queue;

import android.util.Log;

import com.baidu.searchbox.elasticthread.ElasticThreadConfig;
import com.baidu.searchbox.elasticthread.statistic.Recordable;
import com.baidu.searchbox.elasticthread.task.ElasticTask;

/**
 * 队列管理类
 * 1、负责增加/删除/获取优先级任务队列
 */
public class QueueManager implements Recordable {
    public static final boolean DEBUG = false;
    public static final String TAG = "QueueManager";
    /**
     * Value that getLoad returns when the priority-0 queue holds any task, so load checks see the
     * maximum.
     */
    public static final double FULL_LOAD = 9.999999E06;
    public ElasticQueue[] queues;

    public QueueManager() {
        queues = new ElasticQueue[4];
        // A length mismatch is only logged; construction goes on and still creates exactly four
        // queues.
        if (ElasticThreadConfig.queuePriorities.length != 4 || ElasticThreadConfig.queueWeights.length != 4) {
            Log.e(TAG, "Elastic Queue size incompatible!");
        }
        for (int i = 0; i < 4; i++) {
            queues[i] = new ElasticQueue();
        }
    }

    @Override
    public void startRecord() {
        for (int i = 0; i < 4; i++) {
            queues[i].startRecord();
        }
    }

    @Override
    public void stopRecord() {
        for (int i = 0; i < 4; i++) {
            queues[i].stopRecord();
        }
    }

    /**
     * 获取指定优先级的队列，未匹配时返回最后一个队列
     */
    public ElasticQueue getQueue(int priority) {
        // Linear search with the first match winning, so duplicate priority values map to the
        // earlier queue. A value absent from the array, such as 7, falls back to queues[3].
        for (int i = 0; i < ElasticThreadConfig.queuePriorities.length; i++) {
            if (ElasticThreadConfig.queuePriorities[i] == priority) {
                return queues[i];
            }
        }
        return queues[queues.length - 1];
    }

    public double getLoad() {
        // getQueue(0) looks up the queue configured for priority value 0, not index 0; if no slot
        // has 0, this checks the last queue.
        if (!getQueue(0).isEmpty()) {
            // 优先级为0的队列有数据则直接判断已满
            return FULL_LOAD;
        }
        double load = 0;
        for (int i = 0; i < 4; i++) {
            long pendingCost = queues[i].getPendingCost();
            // Each queue's pending cost is scaled by its weight, and the sum is divided by 1000.
            // For example, weights 1.0 and 2.0 on the first and last queues with costs 2000 and
            // 500 give (2000 + 1000) / 1000 = 3.0.
            load += pendingCost * ElasticThreadConfig.queueWeights[i];
        }
        load = load / 1000;
        return load;
    }

    /**
     * 添加一个任务到对应优先级的执行队列
     */
    public void execute(Runnable runnable, String taskName, int priority) {

        // completeTask later finds the queue again through task.getPriority(), so it reaches this
        // queue only if that value equals the priority passed here.
        getQueue(priority).execute(runnable, taskName, priority);
    }

    /**
     * 从任务队列中取第一个任务，且不移除
     */
    public ElasticTask peekTask() {
        // The scan order is array index, not priority value, so index 0 is always drained first.
        for (int i = 0; i < 4; i++) {
            if (!queues[i].isEmpty()) {
                return queues[i].peekTask();
            }
        }
        return null;
    }

    /**
     * 主动移除task
     */
    public void completeTask(ElasticTask task) {
        getQueue(task.getPriority()).completeTask(task);
    }

}
