/*
 * Listener on the toast's exit animation. When the animation ends and the view still has a
 * ViewGroup parent, it posts the removal to the view instead of detaching it inside the callback.
 */
package com.baidu.netdisk.ui.view.widget.toast;

import android.view.ViewGroup;
import android.view.animation.Animation;

public class ToastManager$3$1 implements Animation.AnimationListener {

    public final ToastManager$3 this$0;

    public ToastManager$3$1(ToastManager$3 exitTask) {
        this.this$0 = exitTask;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (this$0.view.getParent() instanceof ViewGroup) {
            this$0.view.post(new ToastManager$3$1$1(this));
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
