package com.baidu.netdisk.executor.job;

import android.os.SystemClock;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.kotlin.job.Job;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A unit of background work run by JobExecutor: subclasses put the work in performExecute, and
 * onFinish is called once after it, whether it threw or not. The tag is the name of the queue
 * that ran the job.
 */
public abstract class ExecutorJob implements Job, Prioritized {
    public static final String TAG = "ExecutorJob";

    public String name;
    public Priority2 priority;
    public Object tag;
    public long createTime;
    public long executeTime;
    public long completeTime;
    public final AtomicBoolean cancelled = new AtomicBoolean(false);
    public final AtomicBoolean running = new AtomicBoolean(false);
    public final AtomicBoolean complete = new AtomicBoolean(false);

    public ExecutorJob(String name) {
        this(name, new Priority2(Priority2.MIDDLE));
    }

    public ExecutorJob(String name, Priority2 priority) {
        this.name = name;
        this.priority = priority == null ? new Priority2(Priority2.MIDDLE) : priority;
        this.createTime = SystemClock.uptimeMillis();
    }

    public abstract void performExecute() throws Exception;

    public void onFinish() {
    }

    @Override
    public Job call() {
        if (isCancelled()) {
            DebugLog.d(TAG, name + " cancelled before it ran");
            return this;
        }
        running.set(true);
        executeTime = SystemClock.uptimeMillis();
        try {
            performExecute();
        } catch (Exception e) {
            DebugLog.e(TAG, name + " failed", e);
        } finally {
            running.set(false);
            complete.set(true);
            completeTime = SystemClock.uptimeMillis();
            onFinish();
        }
        return this;
    }

    @Override
    public void cancel() {
        cancelled.set(true);
    }

    @Override
    public boolean isCancelled() {
        return cancelled.get();
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    @Override
    public boolean isRunning() {
        return running.get();
    }

    @Override
    public boolean isComplete() {
        return complete.get();
    }

    @Override
    public int getPriority() {
        return priority.getValue();
    }

    @Override
    public void setPriority(Priority2 priority2) {
        if (priority2 != null) {
            this.priority = priority2;
        }
    }

    public long getCreateToExecuteTime() {
        return executeTime - createTime;
    }

    public long getExecuteToCompleteTime() {
        return completeTime - executeTime;
    }

    public long getTotalTime() {
        return completeTime - createTime;
    }

    @Override
    public String toString() {
        return name + " " + priority;
    }
}
