package com.baidu.netdisk.ui.drawable;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The drawable of a {@link VectorIcon}: its size, alpha, tint and rotation can be set; it draws
 * the icon into its bounds.
 */
public class IconFactories extends Drawable {

    private IconFactory mState;
    private final BaseDrawable mDrawable;
    private int mWidth;
    private int mHeight;
    private int mAlpha = 255;
    private float mRotation;
    private ColorFilter mColorFilter;
    private ColorStateList mTint;
    private boolean mMutated;
    private Paint mLayerPaint;

    public IconFactories(IconFactory state) {
        mState = state;
        mDrawable = new PictureCacheDrawable(state.vectorIcon);
        mWidth = state.vectorIcon.mWidth;
        mHeight = state.vectorIcon.mHeight;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        if (bounds.width() <= 0 || bounds.height() <= 0) {
            return;
        }
        ColorFilter filter = mColorFilter;
        if (filter == null && mTint != null) {
            int color = mTint.getColorForState(getState(), mTint.getDefaultColor());
            filter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
        int save = canvas.save();
        canvas.translate(bounds.left, bounds.top);
        if (mRotation != 0f) {
            canvas.rotate(mRotation, bounds.width() / 2f, bounds.height() / 2f);
        }
        if (filter != null || mAlpha < 255) {
            // the filter and alpha apply to the whole icon, through a layer
            if (mLayerPaint == null) {
                mLayerPaint = new Paint();
            }
            mLayerPaint.setColorFilter(filter);
            mLayerPaint.setAlpha(mAlpha);
            canvas.saveLayer(0, 0, bounds.width(), bounds.height(), mLayerPaint);
        }
        mDrawable.draw(canvas, bounds.width(), bounds.height(), null, new Rect(0, 0, bounds.width(), bounds.height()));
        canvas.restoreToCount(save);
    }

    @Override
    public void setAlpha(int alpha) {
        mAlpha = alpha;
        invalidateSelf();
    }

    @Override
    public int getAlpha() {
        return mAlpha;
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        mColorFilter = colorFilter;
        invalidateSelf();
    }

    @Override
    public void setTintList(@Nullable ColorStateList tint) {
        mTint = tint;
        invalidateSelf();
    }

    @Override
    public boolean isStateful() {
        return mTint != null && mTint.isStateful();
    }

    @Override
    protected boolean onStateChange(int[] state) {
        if (mTint != null && mTint.isStateful()) {
            invalidateSelf();
            return true;
        }
        return false;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return mWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return mHeight;
    }

    public void setWidth(int width) {
        mWidth = width;
        invalidateSelf();
    }

    public void setHeight(int height) {
        mHeight = height;
        invalidateSelf();
    }

    public float getRotation() {
        return mRotation;
    }

    public void setRotation(float rotation) {
        mRotation = rotation;
        invalidateSelf();
    }

    @NonNull
    @Override
    public Drawable mutate() {
        if (!mMutated) {
            mState = new IconFactory(mState.vectorIcon);
            mMutated = true;
        }
        return this;
    }

    @Override
    public ConstantState getConstantState() {
        return mState;
    }
}
