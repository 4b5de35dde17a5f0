package com.baidu.netdisk.statistics;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * 在自己的后台线程（以 threadName 命名）上处理消息的 Handler
 */
public abstract class BaseHandler extends Handler {

    public BaseHandler(String threadName) {
        super(startThread(threadName).getLooper());
    }

    private static HandlerThread startThread(String threadName) {
        HandlerThread thread = new HandlerThread(threadName);
        thread.start();
        return thread;
    }

    /** 结束处理线程，未处理的消息被丢弃 */
    public void quit() {
        getLooper().quit();
    }
}
