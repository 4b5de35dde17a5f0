/*
 * Batches task-count change notices. start marks a change as pending and creates the timer if none
 * exists. The timer fires at once, then every 2000 ms, and calls TransferUtil.sendTaskNumChanged
 * only if start marked a change since the last tick. The pending flag is shared between callers
 * and the timer thread under the instance lock. stop cancels the timer and its task, so the next
 * start builds new ones.
 */
package com.baidu.netdisk.transfer.transmitter;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.transfer.transmitter.util.TransferUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 每2秒检查一次，有待发送的变化时通知任务数变化
 */
public class TransferNumManager {
    public final static String TAG = "TransferNumManager";
    public Timer mTimer;
    private TransferNumManager() {
        pending = false;
    }

    public static TransferNumManager instance = null;
    public static synchronized TransferNumManager getInstance() {
        if (instance == null) {
            instance = new TransferNumManager();
        }
        return instance;
    }
    
    public TimerTask timerTask;
    public boolean pending;
    public void start(final boolean flag) {
        synchronized (this) {
            // The flag is captured only when the timer is created, so later start calls reuse the
            // running task with the old flag until stop. The timer thread needs this same lock, so
            // the first tick cannot read pending before it is set below.
            scheduleTimer(flag);
            pending = true;
        }
    }

    private void scheduleTimer(final boolean flag) {
        synchronized (this) {
            if (mTimer == null) {
                try {
                    mTimer = new Timer();
                    timerTask = new TimerTask() {
                        @Override
                        public void run() {
                            final boolean send;
                            // Reading and clearing pending together means a start that lands
                            // during this tick is sent on the next tick rather than lost. The send
                            // runs outside the lock.
                            synchronized (TransferNumManager.this) {
                                send = pending;
                                pending = false;
                            }
                            if(send) {
                                TransferUtil.sendTaskNumChanged(flag);
                            }
                        }
                    };
                    mTimer.schedule(timerTask, 0, 2000);
                } catch (Exception e) {
                    DebugLog.debug(TAG, "timer error ");
                }
            }
        }
    }

    public void stop() {
        synchronized (this) {
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
            if (null != timerTask) {
                timerTask.cancel();
                timerTask = null;
            }
        }
    }
}
