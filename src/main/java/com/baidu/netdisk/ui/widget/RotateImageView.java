package com.baidu.netdisk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that spins its image (a loading mark) between startRotate and stopRotate.
 */
public class RotateImageView extends AppCompatImageView {
    private static final long TURN_MILLIS = 800;

    private RotateAnimation mRotate;

    public RotateImageView(Context context) {
        this(context, null);
    }

    public RotateImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RotateImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startRotate() {
        if (mRotate == null) {
            mRotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            mRotate.setDuration(TURN_MILLIS);
            mRotate.setRepeatCount(Animation.INFINITE);
            mRotate.setInterpolator(new LinearInterpolator());
        }
        startAnimation(mRotate);
    }

    public void stopRotate() {
        clearAnimation();
    }

    public boolean isRotating() {
        return getAnimation() != null && getAnimation().hasStarted() && !getAnimation().hasEnded();
    }
}
