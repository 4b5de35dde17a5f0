/*
 * Captures a view, a padding value and a target view at construction and passes them unchanged to
 * ViewUtils.applyTouchDelegate when run, so the call can be deferred.
 */
package com.baidu.netdisk.videofeed.detail.util;

import android.view.View;

/***
 *
 * 延迟执行：把两个View和一个int交给ViewUtils处理
 *
 */
public final class TouchDelegateRunnable implements Runnable {
    private final View targetView;
    final int touchPadding;
    final View view;

    public TouchDelegateRunnable(final View view, final int touchPadding, final View targetView) {
        this.view = view;
        this.touchPadding = touchPadding;
        this.targetView = targetView;
    }

    @Override
    public final void run() {
        ViewUtils.applyTouchDelegate(this.view, this.touchPadding, this.targetView);
    }

}
