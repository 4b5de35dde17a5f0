/*
 * Starts one background-priority HandlerThread when the class loads and exposes its Looper and a
 * Handler bound to it, so callers can post work off the main thread.
 */
package com.baidu.sofire.device;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

public final class BackgroundLooper {
    public static final BackgroundLooper instance = new BackgroundLooper();

    public static Looper getLooper() {
        return instance.handler.getLooper();
    }

    public Handler handler;
    public HandlerThread thread;

    private BackgroundLooper() {
        thread = new HandlerThread("", Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();
        handler = new Handler(thread.getLooper());
    }
}
