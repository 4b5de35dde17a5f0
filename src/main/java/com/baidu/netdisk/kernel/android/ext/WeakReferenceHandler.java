package com.baidu.netdisk.kernel.android.ext;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Implements the Handler pattern. but use the WeakReference.
 * 
 * @param <T>
 *            reference type
 */
public abstract class WeakReferenceHandler<T> extends Handler {
    public static final String TAG = "WeakReferenceHandler";

    /**
     * This is held weakly, so messages still queued do not keep the target alive.
     */
    public WeakReference<T> mReference;

    /**
     * constructor
     * 
     * @param reference
     *            reference object
     */
    public WeakReferenceHandler(T reference) {
        // This binds to the calling thread's Looper, and Android throws if that thread has none.
        super();
        mReference = new WeakReference<T>(reference);
    }

    /**
     * constructor
     * 
     * @param reference
     *            reference object
     * @param looper
     *            looper
     */
    public WeakReferenceHandler(T reference, Looper looper) {
        super(looper);
        mReference = new WeakReference<T>(reference);
    }

    @Override
    public final void handleMessage(Message msg) {
        // Messages that arrive after the target has been collected are dropped silently.
        T reference = mReference.get();
        if (reference == null) {
            return;
        }
        onMessage(reference, msg);
    }

    /**
     * @param reference reference
     * @param msg received message
     */
    public abstract void onMessage(T reference, Message msg);
}
