package com.baidu.netdisk.anrmonitor;

import android.os.Handler;
import android.os.Looper;

/**
 * A watchdog: every round it posts a tick to the main thread and waits timeoutMs; a tick still
 * unanswered by then is reported once to the listener as an ANRError with the main thread's stack.
 */
public class AnrMonitor {
    private final long timeoutMs;
    private final ANRListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile Thread watchdog;
    private volatile long tick;

    public AnrMonitor(long timeoutMs, ANRListener listener) {
        this.timeoutMs = timeoutMs;
        this.listener = listener;
    }

    public synchronized void start() {
        if (watchdog != null) {
            return;
        }
        watchdog = new Thread(new Runnable() {
            @Override
            public void run() {
                watch(Thread.currentThread());
            }
        }, "AnrMonitor");
        watchdog.setDaemon(true);
        watchdog.start();
    }

    public synchronized void stop() {
        if (watchdog != null) {
            watchdog.interrupt();
            watchdog = null;
        }
    }

    private void watch(Thread self) {
        boolean reported = false;
        while (watchdog == self) {
            final long sent = ++tick;
            final long[] answered = {0};
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    answered[0] = sent;
                }
            });
            try {
                Thread.sleep(timeoutMs);
            } catch (InterruptedException e) {
                return;
            }
            if (answered[0] != sent) {
                if (!reported) {
                    reported = true;
                    listener.onAnrError(new ANRError(timeoutMs, Looper.getMainLooper().getThread().getStackTrace()));
                }
            } else {
                reported = false;
            }
        }
    }
}
