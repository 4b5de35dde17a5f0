package com.baidu.netdisk.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A horizontal progress bar drawn as a rounded background track and a rounded bar in the
 * progress color, filled to progress / max of the width. Progress and color are properties
 * ("progress", "progressColor") so animators can drive them; each progress change is reported
 * to the {@link OnProgressChangedListener}.
 */
public class ProgressDrawable extends Drawable {

    public interface OnProgressChangedListener {
        void onProgressChanged(int max, int progress);
    }

    private final int mMax;
    private final float mBackgroundRadius;
    private final float mProgressRadius;
    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mProgress;
    private OnProgressChangedListener mListener;

    public ProgressDrawable(int max, int backgroundColor, int progressColor, float backgroundRadius,
                            float progressRadius) {
        mMax = max;
        mBackgroundPaint.setColor(backgroundColor);
        mProgressPaint.setColor(progressColor);
        mBackgroundRadius = backgroundRadius;
        mProgressRadius = progressRadius;
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        mListener = listener;
    }

    public int getProgress() {
        return mProgress;
    }

    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(progress, mMax));
        invalidateSelf();
        if (mListener != null) {
            mListener.onProgressChanged(mMax, mProgress);
        }
    }

    public int getProgressColor() {
        return mProgressPaint.getColor();
    }

    public void setProgressColor(int color) {
        mProgressPaint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        mRect.set(getBounds());
        canvas.drawRoundRect(mRect, mBackgroundRadius, mBackgroundRadius, mBackgroundPaint);
        if (mMax > 0 && mProgress > 0) {
            mRect.right = mRect.left + mRect.width() * mProgress / mMax;
            canvas.drawRoundRect(mRect, mProgressRadius, mProgressRadius, mProgressPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        mBackgroundPaint.setAlpha(alpha);
        mProgressPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mBackgroundPaint.setColorFilter(colorFilter);
        mProgressPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
