/*
 * Runs work on the main thread through one Handler bound to the main Looper, created lazily. It
 * also widens a view's touch area by installing a TouchDelegate on the view's parent.
 */
package com.baidu.netdisk.videofeed.detail.util;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.TouchDelegate;
import android.view.View;

/**
 * [UI工具类]
 */
public class UiUtils {

    public static final String TAG = "UiUtils";

    public static Handler mainHandler;

    public static void runOnUiThread(final Runnable runnable) {
        // On the main thread the runnable runs at once and synchronously; from any other thread it
        // is queued, and the call returns before it runs.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            getMainHandler().post(runnable);
        } else {
            runnable.run();
        }
    }

    public static void postDelayed(final Runnable runnable, long delay) {
        getMainHandler().postDelayed(runnable, delay);
    }

    public static void post(Runnable runnable) {
        getMainHandler().post(runnable);
    }

    /**
     * get the main Handler
     */
    public static Handler getMainHandler() {
        // Double-checked locking creates the Handler once; later calls skip the lock.
        if (mainHandler == null) {
            synchronized (UiUtils.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }

    /**
     * 扩大view的touchDelegate区域
     * @param view 用来拓展代理的View
     * @param extendSize 区域上下左右各扩大的尺寸
     */
    public static void expandTouchArea(final View view, final int extendSize) {
        if (view != null) {
            // 获取代理view的parent，用来触发touchEvent事件
            final View parentView = (View) view.getParent();
            if (parentView != null) {
                // Posting to the parent delays the work until queued layout has run, so getHitRect
                // reads the view's laid-out bounds.
                parentView.post(()->setTouchDelegate(view, extendSize, parentView));
            }
        }
    }

    public static void setTouchDelegate(View view, int extendSize, View parentView){
        Rect delegateArea = new Rect();
        // The hit rect is in the parent's coordinates; a rect of (100,100,150,150) with extendSize
        // 20 becomes (80,80,170,170).
        view.getHitRect(delegateArea);
        // 扩大代理view的区域
        delegateArea.left -= extendSize;
        delegateArea.top -= extendSize;
        delegateArea.right += extendSize;
        delegateArea.bottom += extendSize;
        // 为parent View设置TouchDelegate
        TouchDelegate touchDelegate = new TouchDelegate(delegateArea, view);
        // A View holds only one TouchDelegate, so this replaces any delegate the parent already
        // had for another child.
        parentView.setTouchDelegate(touchDelegate);
    }
}
