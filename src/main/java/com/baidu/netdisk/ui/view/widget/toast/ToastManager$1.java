/*
 * Runnable that puts a new toast view on screen in place of the one ToastManager is tracking. It
 * detaches the tracked view from its parent. If the host's Activity is finishing it stops there.
 * Otherwise it adds the new view to the host with the given layout params, starts its enter
 * animation and records it as ToastManager's current view.
 */
package com.baidu.netdisk.ui.view.widget.toast;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;

/**
 * 执行显示
 */
public final class ToastManager$1 implements Runnable {
    public final Context val$context;
    public final View val$hostView;
    public final View val$toastView;
    public final FrameLayout.LayoutParams val$params;
    public final Animation val$animation;

    @Override
    public void run() {
        if (ToastManager.getCurrentView() != null && ToastManager.getCurrentView().getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) ToastManager.getCurrentView().getParent();
            parent.removeView(ToastManager.getCurrentView());
        }
        // This check comes after the old toast is removed, so a finishing Activity loses its old
        // toast but gets no new one, and the current view keeps pointing at the detached view.
        if (val$context instanceof Activity && ((Activity) val$context).isFinishing()) {
            return;
        }
        ((ViewGroup) val$hostView).addView(val$toastView, val$params);
        val$toastView.startAnimation(val$animation);
        // Recording the view lets cancel() and the next show find it.
        ToastManager.setCurrentView(val$toastView);
    }

    public ToastManager$1(Context context, View hostView, View toastView, FrameLayout.LayoutParams layoutParams, Animation animation) {
        val$context = context;
        val$hostView = hostView;
        val$toastView = toastView;
        val$params = layoutParams;
        val$animation = animation;
    }
}
