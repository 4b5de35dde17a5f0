/*
 * Forwards every update of a ValueAnimator to the BottomDrawerLayout given at construction,
 * calling its _lambda$showGuide$0$BottomDrawerLayout with that animator.
 */
package com.baidu.netdisk.ui.widget;

import android.animation.ValueAnimator;

public final class _$$Lambda$BottomDrawerLayout$1qFaTrmdWcNfaW1AiLWfiGMJahg implements ValueAnimator.AnimatorUpdateListener {
    public final BottomDrawerLayout f$0;

    public _$$Lambda$BottomDrawerLayout$1qFaTrmdWcNfaW1AiLWfiGMJahg(BottomDrawerLayout bottomDrawerLayout) {
        this.f$0 = bottomDrawerLayout;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.f$0._lambda$showGuide$0$BottomDrawerLayout(valueAnimator);
    }
}
