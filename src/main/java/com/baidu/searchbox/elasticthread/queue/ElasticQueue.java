/*
 * Holds the pending tasks of one priority level in a linked list, in arrival order, and totals the
 * cost of tasks finished during a recording window. execute wraps a runnable into a task and
 * appends it, peekTask reads the head without removing it, and completeTask removes a finished
 * task. getPendingCost sums what is still queued. startRecord and stopRecord bound the window in
 * which completed tasks are counted.
 */
package com.baidu.searchbox.elasticthread.queue;

import android.text.TextUtils;

import com.baidu.searchbox.elasticthread.statistic.Recordable;
import com.baidu.searchbox.elasticthread.task.ElasticTaskFactory;
import com.baidu.searchbox.elasticthread.task.ElasticTask;

import java.util.LinkedList;
import java.util.List;

/**
 * 弹性任务队列
 * 1、负责队列的添加/删除/统计
 */
public class ElasticQueue implements Recordable{
    public static final boolean DEBUG = false;
    public static final String TAG = "ElasticQueue";
    // 任务队列
    public List<ElasticTask> tasks;
    /**
     * Both counters grow only in completeTask while recordStatus is RECORDING; startRecord zeroes
     * them and stopRecord leaves them readable.
     */
    public long recordedCost;
    public long recordedCount;
    public Recordable.RecordStatus recordStatus;

    public ElasticQueue() {
        tasks = new LinkedList<ElasticTask>();
        recordedCost = 0;
        recordedCount = 0;
        recordStatus = Recordable.RecordStatus.UNINITIATED;
    }

    @Override
    public void startRecord() {
        // Zeroing here makes each recording window start from 0 rather than adding to the previous
        // one.
        recordedCost = 0;
        recordedCount = 0;
        recordStatus = Recordable.RecordStatus.RECORDING;
    }

    @Override
    public void stopRecord() {
        // Only the status changes, so the getters still return the totals of the window that just
        // ended.
        recordStatus = Recordable.RecordStatus.RECORD_END;
    }

    public long getRecordedCount() {
        return recordedCount;
    }

    public long getRecordedCost() {
        return recordedCost;
    }

    /**
     * 添加一个task
     */
    public void execute(Runnable runnable, String taskName, int priority) {
        // A null runnable or a null or empty name throws before any task is created, so nothing is
        // queued.
        if (null == runnable || TextUtils.isEmpty(taskName)) {
            throw new IllegalArgumentException("illegal params");
        }

        ElasticTask elasticTask = ElasticTaskFactory.getInstance().createTask(runnable, taskName, priority);

        // Appending at the tail while peekTask reads index 0 gives first-in, first-out order.
        tasks.add(elasticTask);

        elasticTask.markEnqueued();
    }

    /**
     * 从队列中取第一个task，且不移除
     */
    public ElasticTask peekTask() {
        // An empty list returns null instead of letting get(0) throw.
        if (tasks.isEmpty()) {
            return null;
        }
        ElasticTask task = tasks.get(0);
        return task;
    }

    /**
     * 主动移除task
     */
    public void completeTask(ElasticTask task) {
        // If the task is not in the list, remove changes nothing, but its cost and count are still
        // added while recording.
        tasks.remove(task);
        if (recordStatus==Recordable.RecordStatus.RECORDING) {
            recordedCost += task.getCost();
            recordedCount++;
        }
    }

    /**
     * 获取当前任务队列累计耗时
     */
    public long getPendingCost() {
        // Walks every pending task; an empty queue gives 0.
        long cost = 0;
        for (ElasticTask task : tasks) {
            cost += task.getCost();
        }
        return cost;
    }

    public int getTaskCount() {
        return tasks.size();
    }

    public boolean isEmpty() {
        return tasks.isEmpty();
    }

}
