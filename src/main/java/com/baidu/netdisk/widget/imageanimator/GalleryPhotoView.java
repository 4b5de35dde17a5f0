/*
 * Adds enter and exit transitions to a PhotoView by two separate mechanisms. On enter,
 * playEnterAnimate waits for the next pre-draw pass and then runs an AnimatorSet that moves and
 * scales the whole view from a thumbnail rectangle to its own visible rectangle. On exit,
 * playExitAnimate drives the inner TransformAnimator, which reposts itself each frame and steps
 * four Scrollers to change the image matrix, fade a background view and shrink a clip rectangle
 * that draw() uses once. Both paths convert screen rectangles to view-local ones with the shared
 * globalOffset, and isPlayingEnterAnimate keeps an exit from starting while the enter animation
 * runs.
 */
package com.baidu.netdisk.widget.imageanimator;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.annotation.Nullable;

import com.baidu.netdisk.kernel.architecture.display.DisplayUtils;
import com.baidu.netdisk.kernel.log.DebugLog;

/**
 * 支持进入/退出转场动画的PhotoView
 */
public class GalleryPhotoView extends PhotoView {

    public static final String TAG = "GalleryPhotoView";

    /**
     * Duration in milliseconds, shared by the enter AnimatorSet and by all four Scrollers of the
     * exit animator.
     */
    public static final int ANIMATE_DURATION = 200;

    /**
     * Thumbnail size divided by view size, as {width ratio, height ratio}, computed when the enter
     * animation starts and used as its starting scales.
     */
    public float[] scaleRatios;

    public OnEnterAnimateEndListener onEnterAnimateEndListener;

    public OnExitAnimateEndListener onExitAnimateEndListener;

    /**
     * Created in init(), started by the exit path and cancelled with reset when the view leaves
     * the window.
     */
    public TransformAnimator bitmapTransform;

    /**
     * Written by TransformAnimator.run() with its own clipRect instance and read once by the next
     * draw(), which then clears it, so a frame's clip never outlives one draw.
     */
    public RectF clipBounds;

    /**
     * Filled as a side effect of getGlobalVisibleRect, both in the enter path and in
     * getViewBounds(); the exit path reads it right after getViewBounds() refreshed it.
     */
    public Point globalOffset;

    /**
     * True from the AnimatorSet's start until it ends or is cancelled; while true, a second enter
     * call is ignored and an exit reports completion at once instead of animating.
     */
    public boolean isPlayingEnterAnimate = false;

    public GalleryPhotoView(Context context) {
        super(context);
    }

    public GalleryPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GalleryPhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void init() {
        super.init();
        bitmapTransform = new TransformAnimator();
        globalOffset = new Point();
    }

    @Override
    public void draw(Canvas canvas) {
        if (clipBounds != null) {
            canvas.clipRect(clipBounds);
            clipBounds = null;
        }
        try {
            super.draw(canvas);
        } catch (Exception e) {
            DebugLog.e(TAG, e.getMessage());
        }
    }

    /**
     * 图片进入时的动画
     *
     * @param bounds 缩略图分享的元素那个的bounds
     * @param listener 进入动画结束的回调
     */
    public void playEnterAnimate(final Rect bounds, @Nullable OnEnterAnimateEndListener listener) {
        // Kept in a field so the AnimatorSet listener reads it at the end, and so
        // setOnEnterAnimateEndListener can replace it in the meantime.
        onEnterAnimateEndListener = listener;
        // Waiting for pre-draw means layout is done and getGlobalVisibleRect reports the final
        // rectangle; returning false skips the current frame, so the view is not drawn at full
        // size before the animation starts, and the listener removes itself so it runs only once.
        getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        playEnterAnimateInternal(bounds);
                        getViewTreeObserver().removeOnPreDrawListener(this);
                        return false;
                    }
                });
    }

    final void playEnterAnimateInternal(Rect bounds) {
        // No animation and no callback happen in either early case; the enter listener is simply
        // never called.
        if (isPlayingEnterAnimate || bounds == null) {
            return;
        }
        // Copied so the offset below does not change the caller's rectangle.
        Rect presentBounds = new Rect(bounds);
        Rect currentBounds = new Rect();
        // Also writes the view's global origin into globalOffset.
        getGlobalVisibleRect(currentBounds, globalOffset);
        // 两个区域都转换到相对于本视图的坐标系
        presentBounds.offset(-globalOffset.x, -globalOffset.y);
        currentBounds.offset(-globalOffset.x, -globalOffset.y);
        DebugLog.d(TAG, "enter from:" + presentBounds.toString() + " to:" + currentBounds.toString() + " globalOffset:" + globalOffset.toString());
        // For example, a 200x300 thumbnail entering a 1000x1500 view gives ratios {0.2, 0.2}; a
        // zero-sized view gives 0 instead of infinity.
        scaleRatios = calculateRatios(presentBounds, currentBounds);
        setPivotX((float) presentBounds.centerX() / currentBounds.width());
        setPivotY((float) presentBounds.centerY() / currentBounds.height());
        // X and Y run from the thumbnail's local corner to the view's local corner, together with
        // both scales back to 1, all for ANIMATE_DURATION.
        ObjectAnimator transXAnimator = ObjectAnimator.ofFloat(GalleryPhotoView.this,
                View.X, presentBounds.left, currentBounds.left);
        ObjectAnimator transYAnimator = ObjectAnimator.ofFloat(GalleryPhotoView.this,
                View.Y, presentBounds.top, currentBounds.top);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(GalleryPhotoView.this,
                View.SCALE_X, scaleRatios[0], 1.0F);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(GalleryPhotoView.this,
                View.SCALE_Y, scaleRatios[1], 1.0F);
        AnimatorSet animSet = new AnimatorSet();
        animSet.play(transXAnimator).with(transYAnimator).with(scaleXAnimator).with(scaleYAnimator);
        animSet.setDuration(ANIMATE_DURATION);
        animSet.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                isPlayingEnterAnimate = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isPlayingEnterAnimate = false;
                // Only a normal end calls the enter listener; a cancel just clears the flag.
                if (onEnterAnimateEndListener != null) {
                    onEnterAnimateEndListener.onEnterAnimateEnd();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                isPlayingEnterAnimate = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                isPlayingEnterAnimate = true;
            }
        });
        try {
            // If starting throws, the exception is logged, onAnimationStart never runs and the
            // flag stays false.
            animSet.start();
        } catch (Exception e) {
            DebugLog.d(TAG, " Exception e:" + e);
        }
    }

    /**
     * 按拖动距离缩放并移动图片
     *
     * @param translationX x方向移动距离
     * @param translationY y方向移动距离
     * @param x 缩放中心x
     * @param y 缩放中心y
     */
    public void scaleAndTranslateAnimate(float translationX, float translationY, float x, float y) {
        // The ratio shrinks as the drag goes down the screen: a downward translation of 400 on a
        // 2000-pixel screen gives 0.8, and an upward drag gives a value above 1.
        float disH = DisplayUtils.getScreenHeight();
        float rato = 1 - translationY / disH;
        DebugLog.d(TAG, " translationY:16843555 scale:" + rato);
        float currentScale = getScale();
        // Scaling applies only while the current scale is above 0.7 and at most 1, or when zoomed
        // in and the ratio shrinks; at or below 0.7 the image stops shrinking but still moves.
        if ((currentScale > 0.7F && currentScale <= 1.0F)
                || (currentScale > 1.0F && rato < 1.0F)) {
            postMatrixScale(rato, rato, x, y);
        }
        postMatrixTranslate(translationX, translationY);
        applyMatrix();
    }

    /**
     * 图片退出时的动画
     *
     * @param bounds 缩略图所在位置
     * @param background 背景view
     * @param listener 退出动画结束的回调
     */
    public void playExitAnimate(Rect bounds, @Nullable View background, @Nullable OnExitAnimateEndListener listener) {
        // Any exception from the internal method is logged, and in that case the exit listener may
        // never be called.
        try {
            onExitAnimateEndListener = listener;
            playExitAnimateInternal(bounds, background);
        } catch (Exception e) {
            DebugLog.e(TAG, "playExitAnimate e = " + e.toString());
        }
    }

    private void playExitAnimateInternal(Rect bounds, @Nullable View background) {
        // In these cases, and when there is no drawable, the listener is called at once so the
        // caller can still finish its exit.
        if (isPlayingEnterAnimate || bounds == null || mAttacher == null) {
            if (onExitAnimateEndListener != null) {
                onExitAnimateEndListener.onExitAnimateEnd();
            }
            return;
        }
        // A zoomed-in image is first brought back to scale 1, so the exit scale below starts from
        // the fitted size.
        if (getScale() > 1.0F) {
            setScale(1.0F);
        }
        // getViewBounds() also refreshes globalOffset, which both offsets below use.
        Rect currenBounds = getViewBounds();
        // Already view-local, taken from the image matrix, so it is not offset.
        Rect drawableBounds = getDrawableBounds(getDrawable());
        Rect endBounds = new Rect(bounds);
        currenBounds.offset(-globalOffset.x, -globalOffset.y);
        endBounds.offset(-globalOffset.x, -globalOffset.y);
        DebugLog.d(TAG, "exit from:" + currenBounds.toString() + " exit to:" + endBounds.toString());
        if (drawableBounds == null) {
            if (null != onExitAnimateEndListener) {
                onExitAnimateEndListener.onExitAnimateEnd();
            }
            return;
        }
        // The translation channel moves by the difference between the drawable's center and the
        // thumbnail's center.
        bitmapTransform.startTranslate(
                drawableBounds.centerX(), endBounds.centerX(),
                drawableBounds.centerY(), endBounds.centerY());
        float endScale = calculateScaleByCenterCrop(currenBounds, drawableBounds, endBounds);
        DebugLog.d(TAG, "scale:" + endScale);
        // Scaling is pivoted on the drawable's center; applyTransform moves the pivot each frame
        // as the image travels.
        bitmapTransform.startScaleAt(getScale(), endScale, drawableBounds.centerX(), drawableBounds.centerY());
        // The background fades only if it is fully opaque when the exit starts.
        if (background != null && background.getAlpha() == 1) {
            bitmapTransform.startAlpha(background, 1.0F, 0.0F);
        }
        // Clipping starts only when the target is narrower or shorter than the view, since
        // startClip never lets the clip grow.
        if (endBounds.width() < currenBounds.width() || endBounds.height() < currenBounds.height()) {
            bitmapTransform.startClip(currenBounds, endBounds);
        }
        bitmapTransform.start(new AnimationEndCallback() {
            @Override
            public void onAnimationEnd() {
                if (onExitAnimateEndListener != null) {
                    onExitAnimateEndListener.onExitAnimateEnd();
                }
            }
        });
    }

    /**
     * Returns 0 when any dimension is zero. Example for the first branch: a 1000x2000 view (w x
     * h), a 1000x500 drawable and a 200x200 target give 1000*500/2000 = 250, then min(200/250,
     * 200/500) = 0.4. Example for the second branch: a 1000x1000 view and drawable give 1000, then
     * max(200/1000, 200/1000) = 0.2.
     */
    private float calculateScaleByCenterCrop(Rect currenBounds, Rect drawableBounds, Rect endBounds) {
        int currenDefWidth = currenBounds.width();
        int currenDefHeight = currenBounds.height();
        int drawableHeight = drawableBounds.height();
        int drawableWidth = drawableBounds.width();
        if (currenDefHeight == 0 || currenDefWidth == 0 || drawableHeight == 0 || drawableWidth == 0) {
            return 0.0F;
        }
        float endScale;
        if (1.0F * currenDefHeight / currenDefWidth - 1.0F * drawableHeight / drawableWidth > 0) {
            // Integer division, so the intermediate size is truncated.
            int drawableHeight2Def = currenDefWidth * drawableHeight / currenDefHeight;
            endScale = Math.min(1.0F * endBounds.width() / drawableHeight2Def * 1.0F, 1.0F * endBounds.height() / drawableHeight * 1.0F);
        } else {
            int drawableWidth2Def = currenDefHeight * drawableWidth / currenDefWidth;
            endScale = Math.max(1.0F * endBounds.width() / drawableWidth * 1.0F, 1.0F * endBounds.height() / drawableWidth2Def * 1.0F);
        }
        return endScale;

    }

    public Rect getViewBounds() {
        // Besides returning the visible rectangle in screen coordinates, this overwrites
        // globalOffset.
        Rect currenBounds = new Rect();
        getGlobalVisibleRect(currenBounds, globalOffset);
        return currenBounds;
    }

    /**
     * A null input gives an empty rectangle; the other values are truncated toward zero by the int
     * casts.
     */
    private Rect rectF2rect(RectF rectf) {
        Rect rect = new Rect();
        if (rectf == null) {
            rect.setEmpty();
            return rect;
        }
        rect.left = (int) rectf.left;
        rect.top = (int) rectf.top;
        rect.right = (int) rectf.right;
        rect.bottom = (int) rectf.bottom;
        return rect;
    }

    public Rect getDrawableBounds(Drawable d) {
        // Returns null when there is no drawable or a BitmapDrawable has no bitmap; callers treat
        // null as nothing to animate.
        if (d == null) {
            return null;
        }
        if (d instanceof BitmapDrawable && (((BitmapDrawable) d).getBitmap() == null)) {
            return null;
        }
        try {
            Rect boundsFinal = new Rect();
            Rect bounds = d.getBounds();
            // Only the translate and scale entries of the image matrix are used, so skew or
            // rotation is ignored. Example: 800x600 bounds, scale 0.5 and translation (100,200)
            // give (100,200,500,500).
            Matrix tempMatrix = getImageMatrix();
            float[] values = new float[9];
            tempMatrix.getValues(values);
            boundsFinal.left = (int) values[Matrix.MTRANS_X];
            boundsFinal.top = (int) values[Matrix.MTRANS_Y];
            boundsFinal.right = (int) (boundsFinal.left + bounds.width() * values[Matrix.MSCALE_X]);
            boundsFinal.bottom = (int) (boundsFinal.top + bounds.height() * values[Matrix.MSCALE_Y]);
            return boundsFinal;
        } catch (Exception e) {
            DebugLog.e(TAG, "getDrawableBounds e = " + e.toString());
        }
        return null;
    }

    /**
     * 计算缩放倍率
     */
    private float[] calculateRatios(Rect start, Rect end) {
        float ratios[] = new float[2];
        float f2 = (start.width() * 1.0F / end.width()) * 1.0F;
        float f3 = (start.height() * 1.0F / end.height()) * 1.0F;
        // A zero end dimension makes the division infinite or NaN, which is turned into 0.
        ratios[0] = (Float.isNaN(f2) || Float.isInfinite(f2))
                ? 0.0F : f2;
        ratios[1] = (Float.isNaN(f3) || Float.isInfinite(f3))
                ? 0.0F : f3;
        return ratios;
    }

    public OnEnterAnimateEndListener getOnEnterAnimateEndListener() {
        return onEnterAnimateEndListener;
    }

    public void setOnEnterAnimateEndListener(OnEnterAnimateEndListener onEnterAnimateEndListener) {
        this.onEnterAnimateEndListener = onEnterAnimateEndListener;
    }

    public OnExitAnimateEndListener getOnExitAnimateEndListener() {
        return onExitAnimateEndListener;
    }

    public void setOnExitAnimateEndListener(OnExitAnimateEndListener onExitAnimateEndListener) {
        this.onExitAnimateEndListener = onExitAnimateEndListener;
    }

    @Override
    public void onDetachedFromWindow() {
        // Removes any pending frame and clears the end callback, so neither the animator nor the
        // exit listener runs after detach.
        bitmapTransform.cancel(true);
        super.onDetachedFromWindow();
    }

    @Override
    public PhotoViewAttacher getAttacher() {
        // Returns the mAttacher field inherited from the parent.
        return mAttacher;
    }

    public interface OnEnterAnimateEndListener {
        void onEnterAnimateEnd();
    }

    public interface OnExitAnimateEndListener {
        void onExitAnimateEnd();
    }

    /**
     * A Runnable that posts itself to the view once per frame while isRunning is set. Each
     * Scroller carries one channel, and float values are multiplied by PRECISION because Scroller
     * positions are ints. The start* methods set up channels, start() begins the loop, and the
     * loop ends when every Scroller has finished.
     */
    private class TransformAnimator implements Runnable {

        // 浮点值放大成整数交给Scroller时使用的精度
        public static final float PRECISION = 10000f;

        /** 缩放 */
        public Scroller scrollerScale;

        /** 移动 */
        public Scroller scrollerTranslate;

        /** 裁剪 */
        public Scroller scrollerClip;

        /** 淡出 */
        public Scroller scrollerAlpha;

        /**
         * Clip start and end rectangles, set by startClip and read by the clip channel in run().
         */
        public RectF fromRect;

        public RectF toRect;

        public RectF clipRect;

        public View targetView;

        public AnimationEndCallback endCallback;

        /**
         * Last translate Scroller position, so each frame can take only the change since the
         * previous frame.
         */
        public int lastScrollX;

        public int lastScrollY;

        /**
         * Scale value of the previous frame; scaleFactorX is the current value divided by it, so
         * with scales 1.0, 0.8, 0.6 the matrix is post-scaled by 0.8 and then 0.75.
         */
        public float lastScaleX;

        public float lastScaleY;

        public float scaleX;

        public float scaleY;

        /** 变换矩阵 */
        public Matrix tempMatrix;

        /** 缩放系数 */
        public float scaleFactorX;

        public float scaleFactorY;

        /**
         * Translation summed since the animation started.
         */
        public int transX;

        public int transY;

        public int prevTransX;

        public int prevTransY;

        /**
         * Per-frame translation handed to postMatrixTranslate.
         */
        public int deltaX;

        public int deltaY;

        /**
         * Current alpha, applied to targetView on each frame.
         */
        public float alpha;

        /**
         * Scaling pivot in view-local pixels, moved to the drawable's center after every frame.
         */
        public int pivotX;

        public int pivotY;

        public Interpolator interpolator = new DecelerateInterpolator();

        /** 动画是否在运行中 */
        public volatile boolean isRunning;

        public TransformAnimator() {

            // Takes the photo's scale at construction time; startScale later replaces it with its
            // starting value.
            lastScaleX = getScale();
            lastScaleY = getScale();
            scaleFactorX = 0;
            scaleFactorY = 0;

            deltaX = 0;
            deltaY = 0;

            isRunning = false;

            // All four Scrollers share one decelerating interpolator, so the channels ease out
            // together over the same duration.
            scrollerTranslate = new Scroller(getContext(), interpolator);

            scrollerScale = new Scroller(getContext(), interpolator);

            scrollerAlpha = new Scroller(getContext(), interpolator);

            scrollerClip = new Scroller(getContext(), interpolator);

            clipRect = new RectF();

            tempMatrix = new Matrix();
        }

        /**
         * Start zooming.
         *
         * @param fromScaleX the fromValue of x scale
         * @param toScaleX the toValue of x scale
         * @param fromScaleY the fromValue of y scale
         * @param toScaleY the toValue of y scale
         */
        public void startScale(float fromScaleX, float toScaleX, float fromScaleY, float toScaleY, int x, int y) {
            // Example: scaling from 1.0 to 0.4 starts the Scroller at 10000 with a change of
            // -6000; differences under 1/PRECISION are lost by the int casts.
            this.pivotX = x;
            this.pivotY = y;
            lastScaleX = fromScaleX;
            lastScaleY = fromScaleY;
            scrollerScale.startScroll(
                    (int) (fromScaleX * PRECISION),
                    (int) (fromScaleY * PRECISION),
                    (int) ((toScaleX - fromScaleX) * PRECISION),
                    (int) ((toScaleY - fromScaleY) * PRECISION),
                    ANIMATE_DURATION);
        }

        /**
         * Start zooming.
         *
         * @param fromScale the fromValue of scale
         * @param toScale the toValue of scale
         */
        public void startScaleAt(float fromScale, float toScale, int x, int y) {
            startScale(fromScale, toScale, fromScale, toScale, x, y);
        }

        /**
         * Start moving the image.
         *
         * @param fromX the fromValue of view x axis
         * @param toX the toValue of view x axis
         * @param fromY the fromValue of view y axis
         * @param toY the toValue of view y axis
         */
        public void startTranslate(int fromX, int toX, int fromY, int toY) {

            // The Scroller starts at 0, so its position is the distance moved so far, and the
            // previous-position fields must start at 0 too.
            lastScrollX = 0;
            lastScrollY = 0;

            scrollerTranslate.startScroll(
                    0,
                    0,
                    toX - fromX,
                    toY - fromY,
                    ANIMATE_DURATION);
        }

        /**
         * Start alpha the image.
         *
         * @param target target view
         * @param fromAlpha the fromValue of alpha
         * @param toAlpha the toValue of alpha
         */
        public void startAlpha(View target, float fromAlpha, float toAlpha) {
            targetView = target;
            // Only the X axis is used: fading 1.0 to 0.0 runs from 10000 with a change of -10000.
            scrollerAlpha.startScroll(
                    (int) (fromAlpha * PRECISION),
                    0,
                    (int) ((toAlpha - fromAlpha) * PRECISION),
                    0,
                    ANIMATE_DURATION);
        }

        public void startClip(Rect from, Rect to) {
            // Both rectangles are stored before the empty check, but with an empty one the clip
            // Scroller is not started, so run() never uses them.
            fromRect = new RectF(from);
            toRect = new RectF(to);
            if (from.isEmpty() || to.isEmpty()) {
                return;
            }
            float fromScaleX = from.width() * 1.0F;
            float fromScaleY = from.height() * 1.0F;
            float toScaleX = to.width() * 1.0F;
            float toScaleY = to.height() * 1.0F;
            // Capped at 1 so the clip only shrinks. Example: a width going from 1000 to 200 gives
            // 0.2, a change of -8000, and run() reads its absolute value, which grows from 0 to
            // 0.8 of the width trimmed.
            float scaleX = Math.min(1, (toScaleX / fromScaleX) * 1.0F);
            float scaleY = Math.min(1, (toScaleY / fromScaleY) * 1.0F);
            scrollerClip.startScroll(0, 0, (int) ((scaleX - 1) * PRECISION), (int) ((scaleY - 1) * PRECISION), ANIMATE_DURATION);
        }

        /**
         * 该方法主要用来处理动画过程,包括移动/缩放/淡出/裁剪
         */
        @Override
        public void run() {
            // stop stays true only if every Scroller has already finished.
            boolean stop = true;

            // 在这个方法中，只要有一个动画还在执行，那么就不会停止
            if (scrollerScale.computeScrollOffset()) {
                stop = false;
                scaleX = scrollerScale.getCurrX() / PRECISION;
                scaleY = scrollerScale.getCurrY() / PRECISION;
                // Matrix scaling is post-multiplied, so each frame applies only the ratio to the
                // previous frame's scale.
                scaleFactorX = scaleX / lastScaleX;
                scaleFactorY = scaleY / lastScaleY;
                lastScaleX = scaleX;
                lastScaleY = scaleY;
            }
            if (scrollerTranslate.computeScrollOffset()) {
                stop = false;

                int deltaX = scrollerTranslate.getCurrX() - lastScrollX;
                int deltaY = scrollerTranslate.getCurrY() - lastScrollY;

                transX += deltaX;
                transY += deltaY;

                lastScrollX = scrollerTranslate.getCurrX();
                lastScrollY = scrollerTranslate.getCurrY();

                // Per-frame movement is the change in the running total since the last frame.
                this.deltaX = transX - prevTransX;
                this.deltaY = transY - prevTransY;

                prevTransX = transX;
                prevTransY = transY;
            }
            if (scrollerAlpha.computeScrollOffset()) {
                stop = false;
                alpha = scrollerAlpha.getCurrX() / PRECISION;
            }
            if (scrollerClip.computeScrollOffset()) {
                stop = false;
                float scaleX = Math.abs(scrollerClip.getCurrX() / PRECISION);
                float scaleY = Math.abs(scrollerClip.getCurrY() / PRECISION);
                // clipWidth and clipHeight are the amounts trimmed so far, not the size that
                // remains.
                float clipWidth = fromRect.width() * scaleX;
                float clipHeight = fromRect.height() * scaleY;
                // The trimmed width is split between the two sides in the ratio of how far each
                // edge must move. Example: from left 0, right 1000 to left 100, right 300 gives
                // offX = 100/700; at the end 800 is trimmed, 700 from the right and 100 from the
                // left, which leaves exactly 100..300.
                float offX = Math.abs(fromRect.left - toRect.left) / Math.abs(fromRect.right - toRect.right);
                float offY = Math.abs(fromRect.top - toRect.top) / Math.abs(fromRect.bottom - toRect.bottom);
                float rightWidth = clipWidth / (offX + 1);
                float topHeight = clipHeight / (offY + 1);
                clipRect.left = fromRect.left + (clipWidth - rightWidth);
                clipRect.right = fromRect.right - rightWidth;
                clipRect.top = fromRect.top + (clipHeight - topHeight);
                clipRect.bottom = fromRect.bottom - topHeight;
                // An empty result leaves the previous clipBounds in place.
                if (!clipRect.isEmpty()) {
                    clipBounds = clipRect;
                }
            }
            // The callback fires only after a frame where nothing advanced, once state is reset
            // and the loop has stopped.
            if (!stop) {
                applyTransform();
                scheduleNext();
            } else {
                isRunning = false;
                reset();
                if (endCallback != null) {
                    endCallback.onAnimationEnd();
                }
            }
        }

        /**
         * 执行矩阵变换,scale/translate
         */
        private void applyTransform() {
            // Without an attacher the matrix is untouched, but the Scrollers keep advancing
            // because run() continues.
            if (mAttacher == null) {
                return;
            }
            postMatrixScale(scaleFactorX, scaleFactorY, pivotX, pivotY);
            postMatrixTranslate(deltaX, deltaY);
            if (targetView != null) {
                targetView.setAlpha(alpha);
            }
            applyMatrix();
            // The pivot follows the moved drawable, so the next frame scales around the image's
            // current center.
            Rect bounds = getDrawableBounds(getDrawable());
            if (bounds != null) {
                pivotX = bounds.centerX();
                pivotY = bounds.centerY();
            }
        }

        /** 在UI线程中执行下一帧 */
        private void scheduleNext() {
            // Nothing is posted once cancel() has cleared isRunning.
            if (isRunning) {
                post(this);
            }
        }

        /** 复位该类重置所有参数 */
        private void reset() {
            // Clears the pivot, the scales, the running translation, the last Scroller positions
            // and the alpha.
            pivotX = 0;
            pivotY = 0;

            scaleX = 0;
            scaleY = 0;

            transX = 0;
            transY = 0;

            lastScrollX = 0;
            lastScrollY = 0;

            alpha = 0.0F;
        }

        /** 取消正在执行的动画 */
        public void cancel(boolean reset) {
            // abortAnimation marks each Scroller finished, and the callback is dropped, so a
            // cancelled run never reports completion.
            removeCallbacks(this);
            scrollerScale.abortAnimation();
            scrollerTranslate.abortAnimation();
            scrollerAlpha.abortAnimation();
            scrollerClip.abortAnimation();
            isRunning = false;
            endCallback = null;
            if (reset) {
                reset();
            }
        }


        /** 执行动画*/
        public void start(@Nullable AnimationEndCallback callback) {
            // A running animation is cancelled first without reset, so its callback is dropped and
            // only the new one can fire.
            if (isRunning) {
                cancel(false);
            }
            endCallback = callback;
            isRunning = true;
            scheduleNext();
        }
    }

    /**
     * Called by TransformAnimator when all its channels have finished.
     */
    interface AnimationEndCallback {
        void onAnimationEnd();
    }

}
