/*
 * Owns a single background scheduler thread and the shared state it reads: a paused flag, a resume
 * lock and condition, and a task lock and condition that are also handed to the priority task
 * queue. Network and playback callbacks flip paused; resuming signals resumeCondition under its
 * lock, so a worker waiting in PreLoadRunnable wakes and checks the flag again. The thread is
 * created in the constructor but only started by onNetworkChanged. onPreLoadFinish clears the
 * queue and interrupts the thread, which ends the worker's loop. The static access methods give
 * PreLoadRunnable this shared state.
 */
package com.baidu.netdisk.preload;

import android.content.Context;

import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.DebugLog;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 用于添加和执行任务，管理预加载
 */
public class PreLoadManager implements IPreLoadListener {

    public static final String TAG = "PreLoadManager";
    /**
     * volatile, so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    public static volatile PreLoadManager INSTANCE = null;
    public Context mContext;
    public PriorityPreLoadManager taskQueue;

    //线程锁相关
    public Lock lock;
    /**
     * Guards taskCondition, on which the worker waits between scheduling passes; the same pair is
     * given to taskQueue.
     */
    public Lock taskLock;
    public Condition resumeCondition;
    public Condition taskCondition;
    /**
     * Read by the worker outside any lock; AtomicBoolean makes writes from callback threads
     * visible to it.
     */
    public AtomicBoolean paused;//是否暂停下载
    public Thread thread;

    // 供 PreLoadRunnable 访问内部状态
    public static boolean accessIsPaused(PreLoadManager manager) {
        return manager.isPaused();
    }

    public static Lock accessLock(PreLoadManager manager) {
        return manager.lock;
    }

    public static Condition accessResumeCondition(PreLoadManager manager) {
        return manager.resumeCondition;
    }

    public static PriorityPreLoadManager accessTaskQueue(PreLoadManager manager) {
        return manager.taskQueue;
    }

    public static Lock accessTaskLock(PreLoadManager manager) {
        return manager.taskLock;
    }

    public static Condition accessTaskCondition(PreLoadManager manager) {
        return manager.taskCondition;
    }

    /**
     * The instance is built from BaseApplication.mContext, so that context must be set before the
     * first call.
     */
    public static PreLoadManager getInstance() {
        if (INSTANCE == null) {
            synchronized (PreLoadManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new PreLoadManager(BaseApplication.mContext);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * The locks and conditions are created before the runnable and the queue, since both are given
     * references to them.
     */
    private PreLoadManager(Context context) {
        lock = new ReentrantLock();
        resumeCondition = lock.newCondition();
        taskLock = new ReentrantLock();
        taskCondition = taskLock.newCondition();
        paused = new AtomicBoolean(false);
        thread = new Thread(new PreLoadRunnable(this));

        mContext = context;
        // One step above the lowest priority, so preloading yields to most other threads.
        thread.setPriority(Thread.MIN_PRIORITY + 1);
        taskQueue = new PriorityPreLoadManager(mContext, taskCondition, taskLock);
    }

    /**
     * 是否处于暂停状态
     */
    private boolean isPaused() {
        return paused.get();
    }

    /**
     * 开始预加载：非wifi时置为暂停，并启动调度线程
     * @param isWifi 是否为wifi
     */
    @Override
    public void onNetworkChanged(boolean isWifi) {
        DebugLog.d(TAG, "PreLoadManager startPreLoad isWifiConnected:" + isWifi);
        // This only pauses and never clears paused, so switching back to Wi-Fi needs
        // onPlayStateChanged or onNetworkState to resume.
        if (!isWifi) {
            //非wifi时暂停预加载
            paused.set(true);
        }
        // Starts the worker on the first call; later calls made while it runs only update paused.
        if (!thread.isAlive()) {
            thread.start();
        }
    }

    /**
     * 暂停预加载
     */
    @Override
    public void onPreLoadStart() {
        DebugLog.d(TAG, "PreLoadManager pausePreload");
        paused.set(true);
    }

    /**
     * 恢复预加载
     * @param isWifiConnected 是否为wifi
     */
    @Override
    public void onPlayStateChanged(boolean isWifiConnected) {
        DebugLog.d(TAG, "resumePreLoad isWifiConnected:" + isWifiConnected);
        if (!isWifiConnected) {
            //移动网络时，不做预加载
            paused.set(true);
            return;
        }
        // The flag is cleared before signalling, so the woken worker's loop reads false and leaves
        // its wait.
        paused.set(false);
        // signal() requires holding the lock that created the condition; without it the call
        // throws IllegalMonitorStateException.
        lock.lock();
        try {
            resumeCondition.signal();
        } catch (Exception e) {
            DebugLog.e(TAG, e.getMessage(), e);
        } finally {
            lock.unlock();
        }
    }

    /**
     *执行停止预加载的方法
     */
    @Override
    public void onPreLoadFinish() {
        DebugLog.d(TAG, "PreLoadManager stopPreLoad");
        taskQueue.clearTask();
        // The interrupt breaks the worker out of either await and ends its loop.
        thread.interrupt();
    }

    /**
     * 清空所有下载任务
     */
    public void clearTasks() {
        taskQueue.clearTask();
    }

    /**
     * 根据网络状态恢复或暂停预加载
     */
    public void onNetworkState(boolean isNetActive, boolean isWifiConnected) {
        DebugLog.d(TAG, "isNetworkConnected:" + isNetActive + " isWifiConnected:" + isWifiConnected);
        // Resumes only when the network is active and on Wi-Fi; any other combination pauses.
        if (isNetActive && isWifiConnected) {
            onPlayStateChanged(isWifiConnected);
        } else {
            onPreLoadStart();
        }
    }

    public PriorityPreLoadManager getTaskQueue() {
        return taskQueue;
    }

}
