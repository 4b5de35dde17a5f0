/*
 * Runs on the scheduler's worker thread and maps each message code to calls on the scheduler's
 * components through its static accessors, so every queue and record change happens on that one
 * thread. Post messages enqueue first and then drain. The record-reset message flushes the shared
 * TaskRecorder and re-arms itself.
 */
package com.baidu.searchbox.elasticthread.scheduler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.searchbox.elasticthread.ElasticThreadConfig;
import com.baidu.searchbox.elasticthread.statistic.TaskRecorder;

public class SchedulerHandler extends Handler {
    private final ElasticTaskScheduler scheduler;

    public SchedulerHandler(ElasticTaskScheduler scheduler, Looper looper) {
        super(looper);
        this.scheduler = scheduler;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // If obj is not a RunnableTask, nothing is enqueued, but the queue is still drained.
            case ElasticTaskScheduler.MSG_ARTERY_POST:
                if (msg.obj instanceof ElasticTaskScheduler.RunnableTask) {
                    ElasticTaskScheduler.RunnableTask task = (ElasticTaskScheduler.RunnableTask) msg.obj;
                    ElasticTaskScheduler.taskQueueOf(scheduler)
                            .execute(task.runnable, task.taskName, task.priority);
                }
                ElasticTaskScheduler.drainQueue(scheduler);
                break;
            case ElasticTaskScheduler.MSG_ARTERY_DRAIN:
                ElasticTaskScheduler.drainQueue(scheduler);
                break;
            case ElasticTaskScheduler.MSG_ARTERY_DRAIN_IF_PENDING:
                // Drains only when adjustLevel returns a positive value. Because drainQueue posts
                // this message again each time, the cycle repeats for as long as adjustLevel keeps
                // returning a positive value.
                if (ElasticTaskScheduler.dispatcherOf(scheduler).adjustLevel() > 0) {
                    ElasticTaskScheduler.drainQueue(scheduler);
                }
                break;
            case ElasticTaskScheduler.MSG_SERIAL_POST:
                // Unlike the artery case, a message without a RunnableTask triggers no drain, and
                // each post attempts just one serial task.
                if (msg.obj instanceof ElasticTaskScheduler.RunnableTask) {
                    ElasticTaskScheduler.RunnableTask task = (ElasticTaskScheduler.RunnableTask) msg.obj;
                    ElasticTaskScheduler.serialSchedulerOf(scheduler).enqueue(
                            task.runnable, task.taskName, task.priority);
                    ElasticTaskScheduler.drainSerial(scheduler);
                }
                break;
            case ElasticTaskScheduler.MSG_SERIAL_DRAIN:
                ElasticTaskScheduler.drainSerial(scheduler);
                break;
            case ElasticTaskScheduler.MSG_SERIAL_FLUSH:
                ElasticTaskScheduler.serialSchedulerOf(scheduler).flushSerial();
                break;
            case ElasticTaskScheduler.MSG_BEGIN_RECORD:
                ElasticTaskScheduler.beginRecord(scheduler);
                break;
            case ElasticTaskScheduler.MSG_END_RECORD:
                ElasticTaskScheduler.endRecord(scheduler);
                break;
            // scheduleDrainDelayed removes any pending copy and sends this message again after the
            // configured delay, so the flush recurs for the scheduler's lifetime.
            case ElasticTaskScheduler.MSG_RECORD_RESET:
                TaskRecorder.getInstance().flush();
                ElasticTaskScheduler.scheduleDrainDelayed(scheduler,
                        ElasticThreadConfig.drainDelay);
                break;
            default:
                break;
        }
    }
}
