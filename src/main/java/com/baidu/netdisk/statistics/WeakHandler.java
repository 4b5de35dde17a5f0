/*
 * Holds its target only weakly and forwards each message to onMessage while the target is still
 * reachable. Once the target has been collected, messages are dropped.
 */
package com.baidu.netdisk.statistics;

import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 弱引用的handler
 *
 */
public abstract class WeakHandler<T> extends BaseHandler {

    public WeakReference<T> mReference;

    public WeakHandler(T t, String threadName) {
        super(threadName);
        mReference = new WeakReference<T>(t);
    }

    @Override
    public final void handleMessage(Message msg) {
        T t = mReference.get();
        if (t == null) {
            return;
        }
        onMessage(t, msg);
    }

    public abstract void onMessage(T t, Message msg);
}
