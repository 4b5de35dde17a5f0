package com.baidu.netdisk.widget.imageanimator;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * 图片缩放/拖动的手势处理: the base matrix fits the drawable into the view (centred); the support
 * matrix holds the user's zoom and pan; the image matrix is their product. A double tap toggles
 * between 1 and the middle scale, a pinch zooms between the minimum and maximum scale, a drag pans
 * a zoomed image, and a vertical drag at scale 1 is handed to the OnViewMoveListener (drag to
 * dismiss) when it accepts it.
 */
public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {

    public static final float DEFAULT_MIN_SCALE = 1.0F;
    public static final float DEFAULT_MID_SCALE = 2.0F;
    public static final float DEFAULT_MAX_SCALE = 4.0F;
    private static final int ZOOM_DURATION = 200;

    /** 缩放过程的回调 */
    public interface OnScaleChangeListener {
        void onScaleChange(float scaleFactor, float focusX, float focusY);

        void onScaleBegin(float focusX, float focusY);

        void onScaleEnd(float focusX, float focusY);
    }

    /** 单指快速滑动的回调，返回 true 表示已处理 */
    public interface OnSingleFlingListener {
        boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
    }

    /** 单击图片所在视图的回调 */
    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }

    /**
     * 原始大小时纵向拖动（拖动退出）：onDragStart 返回 true 才开始；onMove 给出本次移动的位移与当前触点；
     * onDragEnd 给出结束时的缩放比例
     */
    public interface OnViewMoveListener {
        boolean onDragStart();

        void onMove(float dx, float dy, float x, float y);

        void onDragEnd(float scale);
    }

    private final ImageView mImageView;
    private final Matrix mBaseMatrix = new Matrix();
    private final Matrix mSuppMatrix = new Matrix();
    private final Matrix mDrawMatrix = new Matrix();
    private final float[] mValues = new float[9];
    private final GestureDetector mGestureDetector;
    private final ScaleGestureDetector mScaleDetector;

    private float mMinScale = DEFAULT_MIN_SCALE;
    private float mMidScale = DEFAULT_MID_SCALE;
    private float mMaxScale = DEFAULT_MAX_SCALE;
    private boolean mZoomEnabled = true;

    private OnScaleChangeListener mScaleChangeListener;
    private OnSingleFlingListener mSingleFlingListener;
    private OnViewTapListener mViewTapListener;
    private OnViewMoveListener mViewMoveListener;

    private float mLastX;
    private float mLastY;
    private boolean mDragging;
    private boolean mViewMoving;

    public PhotoViewAttacher(ImageView imageView) {
        mImageView = imageView;
        mImageView.setOnTouchListener(this);
        mImageView.addOnLayoutChangeListener(this);
        mImageView.setScaleType(ImageView.ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(imageView.getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScaleBegin(ScaleGestureDetector detector) {
                        if (mScaleChangeListener != null) {
                            mScaleChangeListener.onScaleBegin(detector.getFocusX(), detector.getFocusY());
                        }
                        return true;
                    }

                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        float factor = detector.getScaleFactor();
                        if (Float.isNaN(factor) || Float.isInfinite(factor)) {
                            return false;
                        }
                        float scale = getScale();
                        if ((scale < mMaxScale || factor < 1F) && (scale > mMinScale || factor > 1F)) {
                            float target = Math.max(mMinScale, Math.min(mMaxScale, scale * factor));
                            factor = target / scale;
                            mSuppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                            checkAndDisplayMatrix();
                            if (mScaleChangeListener != null) {
                                mScaleChangeListener.onScaleChange(factor, detector.getFocusX(),
                                        detector.getFocusY());
                            }
                        }
                        return true;
                    }

                    @Override
                    public void onScaleEnd(ScaleGestureDetector detector) {
                        if (mScaleChangeListener != null) {
                            mScaleChangeListener.onScaleEnd(detector.getFocusX(), detector.getFocusY());
                        }
                    }
                });
        mGestureDetector = new GestureDetector(imageView.getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent e) {
                        if (mViewTapListener != null) {
                            mViewTapListener.onViewTap(mImageView, e.getX(), e.getY());
                        }
                        return mViewTapListener != null;
                    }

                    @Override
                    public boolean onDoubleTap(MotionEvent e) {
                        if (!mZoomEnabled) {
                            return false;
                        }
                        float target = getScale() < mMidScale ? mMidScale : mMinScale;
                        setScale(target, e.getX(), e.getY(), true);
                        return true;
                    }

                    @Override
                    public void onLongPress(MotionEvent e) {
                        mImageView.performLongClick();
                    }

                    @Override
                    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                        return mSingleFlingListener != null && e1 != null
                                && mSingleFlingListener.onFling(e1, e2, velocityX, velocityY);
                    }
                });
    }

    public void setOnScaleChangeListener(OnScaleChangeListener listener) {
        mScaleChangeListener = listener;
    }

    public void setOnSingleFlingListener(OnSingleFlingListener listener) {
        mSingleFlingListener = listener;
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        mViewTapListener = listener;
    }

    public void setOnViewMoveListener(OnViewMoveListener listener) {
        mViewMoveListener = listener;
    }

    public void setZoomable(boolean zoomable) {
        mZoomEnabled = zoomable;
        update();
    }

    public boolean isZoomable() {
        return mZoomEnabled;
    }

    /** 当前缩放比例（支持矩阵的缩放，1 为适应视图） */
    public float getScale() {
        mSuppMatrix.getValues(mValues);
        return (float) Math.sqrt(mValues[Matrix.MSCALE_X] * mValues[Matrix.MSCALE_X]
                + mValues[Matrix.MSKEW_Y] * mValues[Matrix.MSKEW_Y]);
    }

    /** 支持矩阵的纵向位移 */
    public float getTranslateY() {
        mSuppMatrix.getValues(mValues);
        return mValues[Matrix.MTRANS_Y];
    }

    public void setScale(float scale) {
        setScale(scale, false);
    }

    public void setScale(float scale, boolean animate) {
        setScale(scale, mImageView.getRight() / 2F, mImageView.getBottom() / 2F, animate);
    }

    public void setScale(final float scale, final float focalX, final float focalY, boolean animate) {
        if (animate) {
            final float start = getScale();
            final long startTime = System.currentTimeMillis();
            mImageView.post(new Runnable() {
                @Override
                public void run() {
                    float t = Math.min(1F, (System.currentTimeMillis() - startTime) / (float) ZOOM_DURATION);
                    float current = start + (scale - start) * t;
                    float factor = current / getScale();
                    mSuppMatrix.postScale(factor, factor, focalX, focalY);
                    checkAndDisplayMatrix();
                    if (t < 1F) {
                        mImageView.postOnAnimation(this);
                    } else if (mScaleChangeListener != null) {
                        mScaleChangeListener.onScaleEnd(focalX, focalY);
                    }
                }
            });
        } else {
            float factor = scale / getScale();
            mSuppMatrix.postScale(factor, factor, focalX, focalY);
            checkAndDisplayMatrix();
        }
    }

    public void postMatrixScale(float sx, float sy, float px, float py) {
        mSuppMatrix.postScale(sx, sy, px, py);
    }

    public void postMatrixTranslate(float dx, float dy) {
        mSuppMatrix.postTranslate(dx, dy);
    }

    /** 把支持矩阵的改动显示出来，不做边界修正 */
    public void applyMatrix() {
        mImageView.setImageMatrix(getDrawMatrix());
    }

    public void resetSuppMatrix() {
        mSuppMatrix.reset();
    }

    public Matrix getDrawMatrix() {
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        return mDrawMatrix;
    }

    /** 图片当前显示的区域；没有图片时为 null */
    public RectF getDisplayRect() {
        Drawable d = mImageView.getDrawable();
        if (d == null) {
            return null;
        }
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        getDrawMatrix().mapRect(rect);
        return rect;
    }

    /** 图片或尺寸变化后重新计算基础矩阵，并复位缩放 */
    public void update() {
        Drawable d = mImageView.getDrawable();
        int viewWidth = mImageView.getWidth() - mImageView.getPaddingLeft() - mImageView.getPaddingRight();
        int viewHeight = mImageView.getHeight() - mImageView.getPaddingTop() - mImageView.getPaddingBottom();
        mBaseMatrix.reset();
        if (d != null && viewWidth > 0 && viewHeight > 0 && d.getIntrinsicWidth() > 0
                && d.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, viewWidth, viewHeight);
            mBaseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        mSuppMatrix.reset();
        applyMatrix();
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
            int oldRight, int oldBottom) {
        if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
            update();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (mImageView.getDrawable() == null) {
            return false;
        }
        boolean handled = false;
        if (mZoomEnabled) {
            mScaleDetector.onTouchEvent(event);
            handled = true;
        }
        if (mGestureDetector.onTouchEvent(event)) {
            handled = true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                mLastY = event.getY();
                mDragging = false;
                mViewMoving = false;
                if (v.getParent() != null) {
                    v.getParent().requestDisallowInterceptTouchEvent(getScale() > mMinScale);
                }
                handled = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1 || mScaleDetector.isInProgress()) {
                    mLastX = event.getX();
                    mLastY = event.getY();
                    break;
                }
                float dx = event.getX() - mLastX;
                float dy = event.getY() - mLastY;
                if (!mDragging && Math.hypot(dx, dy) > 8) {
                    mDragging = true;
                    if (getScale() <= mMinScale && Math.abs(dy) > Math.abs(dx) && dy > 0
                            && mViewMoveListener != null && mViewMoveListener.onDragStart()) {
                        mViewMoving = true;
                        if (v.getParent() != null) {
                            v.getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    }
                }
                if (mDragging) {
                    if (mViewMoving) {
                        mViewMoveListener.onMove(dx, dy, event.getX(), event.getY());
                    } else if (getScale() > mMinScale) {
                        mSuppMatrix.postTranslate(dx, dy);
                        checkAndDisplayMatrix();
                    }
                    mLastX = event.getX();
                    mLastY = event.getY();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                mLastX = event.getX(remaining);
                mLastY = event.getY(remaining);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mViewMoving) {
                    mViewMoving = false;
                    mViewMoveListener.onDragEnd(getScale());
                } else if (getScale() < mMinScale) {
                    setScale(mMinScale, true);
                }
                mDragging = false;
                break;
            default:
                break;
        }
        return handled;
    }

    /** 修正平移，使放大的图片不留出空白、不大于视图的图片居中，然后显示 */
    private void checkAndDisplayMatrix() {
        RectF rect = getDisplayRect();
        if (rect != null) {
            int viewWidth = mImageView.getWidth();
            int viewHeight = mImageView.getHeight();
            float deltaX = 0;
            float deltaY = 0;
            if (rect.height() <= viewHeight) {
                deltaY = (viewHeight - rect.height()) / 2 - rect.top;
            } else if (rect.top > 0) {
                deltaY = -rect.top;
            } else if (rect.bottom < viewHeight) {
                deltaY = viewHeight - rect.bottom;
            }
            if (rect.width() <= viewWidth) {
                deltaX = (viewWidth - rect.width()) / 2 - rect.left;
            } else if (rect.left > 0) {
                deltaX = -rect.left;
            } else if (rect.right < viewWidth) {
                deltaX = viewWidth - rect.right;
            }
            mSuppMatrix.postTranslate(deltaX, deltaY);
        }
        applyMatrix();
    }
}
