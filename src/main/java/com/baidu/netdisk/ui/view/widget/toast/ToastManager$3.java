package com.baidu.netdisk.ui.view.widget.toast;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.baidu.netdisk.component_ui_widget.R;

/**
 * Runnable that plays the exit animation on one toast view. ToastManager.cancel posts it, and its
 * listener detaches the view after the animation ends.
 */
public final class ToastManager$3 implements Runnable {
    public ToastManager$3(View view) {
        this.view = view;
    }

    /**
     * The view is captured here because cancel() clears the shared current view right after
     * posting this task.
     */
    public final View view;

    @Override
    public void run() {
        Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.toast_exit);
        animation.setAnimationListener(new ToastManager$3$1(this));
        view.startAnimation(animation);
    }
}
