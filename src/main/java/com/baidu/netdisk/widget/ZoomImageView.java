package com.baidu.netdisk.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

/**
 * 可缩放的图片控件：双指缩放、双击放大、拖动和惯性滑动都交给 {@link ZoomGestureHandler}。
 * The picture first fits the view (centred); the user's zoom and pan are kept in a second matrix on
 * top of that, so {@link #getScale()} is 1 at the fitted size.
 */
public class ZoomImageView extends ImageView {

    /** postTranslateCenter: the picture's left edge is at the view's left edge. */
    public static final int EDGE_LEFT = 1;
    /** postTranslateCenter: the picture's right edge is at the view's right edge. */
    public static final int EDGE_RIGHT = 2;

    private static final float DEFAULT_MAX_ZOOM = 3.0F;

    private final Matrix mBaseMatrix = new Matrix();
    private final Matrix mSuppMatrix = new Matrix();
    private final Matrix mDisplayMatrix = new Matrix();
    private final float[] mValues = new float[9];
    private final ZoomGestureHandler mGestureHandler;
    private float mMaxZoom = DEFAULT_MAX_ZOOM;
    private ValueAnimator mZoomAnimator;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        mGestureHandler = new ZoomGestureHandler(context, this);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetMatrix();
    }

    /** Fits the picture into the view, centred, and drops the user's zoom. */
    private void resetMatrix() {
        mSuppMatrix.reset();
        mBaseMatrix.reset();
        final Drawable drawable = getDrawable();
        if (drawable != null && getWidth() > 0 && getHeight() > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            mBaseMatrix.setRectToRect(
                    new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    private void applyMatrix() {
        mDisplayMatrix.set(mBaseMatrix);
        mDisplayMatrix.postConcat(mSuppMatrix);
        setImageMatrix(mDisplayMatrix);
    }

    /** The picture's bounds on the view as it is drawn now; empty without a picture. */
    public RectF getMapRect() {
        final RectF rect = new RectF();
        final Drawable drawable = getDrawable();
        if (drawable != null) {
            rect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            mDisplayMatrix.set(mBaseMatrix);
            mDisplayMatrix.postConcat(mSuppMatrix);
            mDisplayMatrix.mapRect(rect);
        }
        return rect;
    }

    /** The user's zoom: 1 at the fitted size. */
    public float getScale() {
        mSuppMatrix.getValues(mValues);
        return mValues[Matrix.MSCALE_X];
    }

    public float getMaxZoom() {
        return mMaxZoom;
    }

    public void setMaxZoom(float maxZoom) {
        mMaxZoom = maxZoom;
    }

    /** Zooms to scale about the view's centre. */
    public void zoomTo(float scale) {
        zoomTo(scale, getWidth() / 2F, getHeight() / 2F);
    }

    /** Zooms to scale about (centerX, centerY), then keeps the picture on the view. */
    public void zoomTo(float scale, float centerX, float centerY) {
        final float current = getScale();
        if (current <= 0 || scale <= 0) {
            return;
        }
        final float delta = scale / current;
        mSuppMatrix.postScale(delta, delta, centerX, centerY);
        applyMatrix();
        postTranslateCenter(0, 0);
    }

    /** Zooms to scale about (centerX, centerY) over durationMs milliseconds. */
    public void zoomTo(final float scale, final float centerX, final float centerY, float durationMs) {
        if (mZoomAnimator != null) {
            mZoomAnimator.cancel();
        }
        mZoomAnimator = ValueAnimator.ofFloat(getScale(), scale);
        mZoomAnimator.setDuration((long) durationMs);
        mZoomAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                zoomTo((Float) animation.getAnimatedValue(), centerX, centerY);
            }
        });
        mZoomAnimator.start();
    }

    /**
     * Moves the picture by (dx, dy), no further than its edges allow: a picture narrower (or lower)
     * than the view stays centred on that axis. Returns {@link #EDGE_LEFT} and/or
     * {@link #EDGE_RIGHT} for the horizontal edges the picture now touches, so that a pager around
     * the view can take the swipe.
     */
    public int postTranslateCenter(float dx, float dy) {
        final RectF rect = getMapRect();
        rect.offset(dx, dy);
        final int width = getWidth();
        final int height = getHeight();
        int edges = 0;
        if (rect.width() <= width) {
            dx += (width - rect.width()) / 2 - rect.left;
            edges = EDGE_LEFT | EDGE_RIGHT;
        } else if (rect.left >= 0) {
            dx -= rect.left;
            edges = EDGE_LEFT;
        } else if (rect.right <= width) {
            dx += width - rect.right;
            edges = EDGE_RIGHT;
        }
        if (rect.height() <= height) {
            dy += (height - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            dy -= rect.top;
        } else if (rect.bottom < height) {
            dy += height - rect.bottom;
        }
        mSuppMatrix.postTranslate(dx, dy);
        applyMatrix();
        return edges;
    }

    /** Whether a ViewPager holds this view, so horizontal swipes may belong to it. */
    public boolean inViewPager() {
        ViewParent parent = getParent();
        while (parent != null) {
            if (parent instanceof ViewPager) {
                return true;
            }
            parent = parent.getParent();
        }
        return false;
    }

    /** A single tap: the view's click listener runs. */
    public void onClick() {
        performClick();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mGestureHandler.stopFling(this);
            if (getParent() != null && inViewPager()) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return mGestureHandler.onTouchEvent(event);
    }
}
