/*
 * Keeps preload tasks in a deque of a last-in-first-out type and hands them to whoever drains it.
 * addTask pushes a task and then signals a condition under a lock that the caller supplies, waking
 * one thread waiting on that condition. getPreLoadTask removes the head under the manager's own
 * lock. Whether preloading may run depends on whether the application's scheduler is running. The
 * condition and lock passed to the constructor must belong together, because signalling needs the
 * lock that created the condition.
 */
package com.baidu.netdisk.preload;

import android.content.Context;

import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.SchedulerManager;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.utils.CollectionUtils2;
import com.bralatec.glide.LIFOLinkedBlockingDeque;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 优先预加载任务管理器
 */
public class PriorityPreLoadManager implements IPreLoadManager {

    public static final String TAG = "PriorityPreLoadManager";

    public Context mContext;
    public SchedulerManager mSchedulerManager;

    /**
     * Makes the read of the head and its removal in getPreLoadTask one step, so two consumers
     * never get the same task; it is separate from queueLock.
     */
    public ReentrantLock lock = new ReentrantLock();
    public Condition taskAvailable;
    public LIFOLinkedBlockingDeque<IPreLoadTask> taskQueue;
    public Lock queueLock;
    public IPreLoadTask currentTask;

    /**
     * 优先预加载任务管理器
     *
     * @param context 上下文
     */
    public PriorityPreLoadManager(Context context, Condition condition, Lock lock) {
        mContext = context;
        // Assumes the application object is a BaseApplication; any other type fails here with a
        // ClassCastException.
        mSchedulerManager = ((BaseApplication) context.getApplicationContext()).getSchedulerManager();
        taskAvailable = condition;
        taskQueue = new LIFOLinkedBlockingDeque<>();
        this.queueLock = lock;
    }

    @Override
    public IPreLoadTask getPreLoadTask() {
        lock.lock();
        IPreLoadTask task = null;
        try {
            // getFirst throws on an empty deque; the catch below logs it, so an empty queue
            // returns null instead of throwing.
            task = taskQueue.getFirst();
            taskQueue.removeFirst();
        } catch (Exception e) {
            DebugLog.e(TAG, e.getMessage(), e);
        } finally {
            lock.unlock();
        }

        return task;
    }

    @Override
    public boolean canPreLoad() {
        return mSchedulerManager.isRunning();
    }

    @Override
    public boolean isPreLoading() {
        return CollectionUtils2.isEmpty(taskQueue);
    }

    @Override
    public void cancelPreLoad() {
        if (CollectionUtils2.isEmpty(taskQueue)) {
            return;
        }

        currentTask = getPreLoadTask();
        if (currentTask != null) {
            currentTask.execute();
        }
    }

    /**
     * 添加预加载任务
     *
     * @param task 预加载任务
     */
    public void addTask(IPreLoadTask task) {
        // A null task is dropped before anything is queued or signalled.
        if (task == null) {
            return;
        }

        taskQueue.offer(task);

        // 发出线程，通知队列中有任务了
        signalTaskAvailable();
    }

    /**
     * 发出线程，通知队列中有任务了
     */
    private void signalTaskAvailable() {
        // If this lock did not create taskAvailable, signal throws IllegalMonitorStateException;
        // it is logged and addTask still returns normally.
        queueLock.lock();
        try {
            taskAvailable.signal();
        } catch (Exception e) {
            DebugLog.e(TAG, e.getMessage(), e);

        } finally {
            queueLock.unlock();
        }
    }

    /**
     * 清空预加载任务
     */
    public void clearTask() {
        // Only queued tasks are dropped; currentTask is left as it is.
        taskQueue.clear();
    }
}
