/*
 * An animator update listener that passes each animation frame to the static
 * ProgressBarAnimation.onProgressAnimationUpdate, together with the animation, the view holder and
 * the start and end values fixed at construction.
 */
package com.baidu.netdisk.ui.transfer;

import android.animation.ValueAnimator;

/**
 * 把动画更新转交给ProgressBarAnimation
 */
public final class ProgressBarAnimationUpdateListener
        implements  ValueAnimator.AnimatorUpdateListener {
    public final    ProgressBarAnimation animation;
    public final    TransferTaskAdapter.ViewHolder viewHolder;
    /**
     * The start and end values cannot change after construction, so every frame reports the same
     * range and each new progress range needs a new listener.
     */
    public final  long startValue;
    public final  long endValue;

    public ProgressBarAnimationUpdateListener(ProgressBarAnimation animation, TransferTaskAdapter.ViewHolder viewHolder, long startValue, long endValue) {
        this.animation = animation;
        this.viewHolder = viewHolder;
        this.startValue = startValue;
        this.endValue = endValue;
    }

    @Override
    public final  void onAnimationUpdate(ValueAnimator animator) {
        ProgressBarAnimation.onProgressAnimationUpdate(animation, viewHolder, startValue, endValue, animator);
    }
}
