/*
 * Keeps the output at 0 until the clamped delay fraction, then rises linearly to 1 over the
 * remaining progress.
 */
package com.baidu.netdisk.ui.widget.downloadguide;

import android.view.animation.Interpolator;

/**
 * 实现渐进式动画效果
 */
public class DelayInterpolator implements Interpolator {
    public float mDelayPercent;

    public DelayInterpolator(float delayPercent) {
        mDelayPercent = Math.min(1f, Math.max(0f, delayPercent));
    }

    @Override
    public float getInterpolation(float input) {
        if (input < mDelayPercent) {
            return 0f;
        }

        // Example: a delay of 0.5 and an input of 0.75 give 0.25 / 0.5 = 0.5.
        return Math.min(1f, Math.max(0f, (input - mDelayPercent) / (1f - mDelayPercent)));
    }
}
