/*
 * Runs the preload scheduling loop on PreLoadManager's worker thread until that thread is
 * interrupted. Each pass first blocks on the resume condition while the manager is paused. It then
 * calls cancelPreLoad on the task queue and blocks on the task condition while the queue reports
 * isPreLoading.
 */
package com.baidu.netdisk.preload;

import com.baidu.netdisk.kernel.log.DebugLog;

public class PreLoadRunnable implements Runnable {

    private final PreLoadManager manager;

    public PreLoadRunnable(PreLoadManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        DebugLog.d("PreLoadManager","开始调度预加载任务");
        while (!Thread.currentThread().isInterrupted()) {
            if (PreLoadManager.accessIsPaused(manager)) {
                PreLoadManager.accessLock(manager).lock();
                try {
                    // Checked again in a loop, so a spurious wakeup, or a signal that arrives
                    // while still paused, goes back to waiting.
                    while (PreLoadManager.accessIsPaused(manager)) {
                        PreLoadManager.accessResumeCondition(manager).await();
                    }
                } catch (InterruptedException ie) {
                    DebugLog.e("PreLoadManager",ie.getMessage(), ie);
                    // Restores the interrupt status that await cleared, then exits; the finally
                    // block still releases the lock.
                    Thread.currentThread().interrupt();
                    return;
                } finally {
                    PreLoadManager.accessLock(manager).unlock();
                }
            }
            // Catches an interrupt that arrived while the worker was not paused, so no new pass
            // starts.
            if (Thread.currentThread().isInterrupted()) {
                break;
            }
            DebugLog.d("PreLoadManager","非暂停状态，正常调度执行预加载任务");
            PreLoadManager.accessTaskQueue(manager).cancelPreLoad();
            PreLoadManager.accessTaskLock(manager).lock();
            try {
                while (PreLoadManager.accessTaskQueue(manager).isPreLoading()) {
                    // 当前没有需要处理的下载任务，则阻塞等待
                    DebugLog.d("PreLoadManager","都没有任务，开始等待");
                    PreLoadManager.accessTaskCondition(manager).await();
                    DebugLog.d("PreLoadManager","收到添加任务通知，停止等待");
                }
                DebugLog.d("PreLoadManager","有新增任务，继续循环调度");
            } catch (InterruptedException e) {
                DebugLog.e("PreLoadManager", e.getMessage(), e);
                // Setting the flag again makes the outer while condition end the loop once the
                // lock is released.
                Thread.currentThread().interrupt();
            } finally {
                PreLoadManager.accessTaskLock(manager).unlock();
            }
        }
    }

}
