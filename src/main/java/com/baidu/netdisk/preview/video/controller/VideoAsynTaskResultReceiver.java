/*
 * ResultReceiver base, built from a target and handler passed to WeakRefResultReceiver, that also
 * holds the callbacker for subclasses to reach; getCallbacker returns it, null if none was given.
 */
package com.baidu.netdisk.preview.video.controller;

import android.os.Handler;

import com.baidu.netdisk.kernel.android.ext.WeakRefResultReceiver;

public abstract class VideoAsynTaskResultReceiver<T> extends WeakRefResultReceiver<T> {

    public static final String TAG = "VideoAsynTaskResultReceiver";

    public IVideoAsynTaskFinishCallbacker mCallbacker;

    public VideoAsynTaskResultReceiver(T t, Handler handler, IVideoAsynTaskFinishCallbacker callbacker) {
        super(t, handler);
        mCallbacker = callbacker;
    }

    public IVideoAsynTaskFinishCallbacker getCallbacker() {
        return mCallbacker;
    }
}
