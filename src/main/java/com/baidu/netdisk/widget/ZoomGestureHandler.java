/*
 * Routes a ZoomImageView's touch events to a scale detector and a gesture detector. Their
 * listeners read and write this object's public fields: baseScale and focusPoint during pinches,
 * and mScroller, scrollPoint and mScrollRunnable during flings. fling() sets up the scroller and
 * posts a FlingRunnable on the view. stopFling() ends it, and the runnable calls it itself once
 * the scroller is done.
 */
package com.baidu.netdisk.widget;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.Scroller;

/**
 * 手势处理类
 */
public class ZoomGestureHandler {

    public ZoomImageView imageView;

    public PointF scrollPoint;
    public PointF focusPoint;

    public Runnable mScrollRunnable;
    public Scroller mScroller;
    public ScaleGestureDetector scaleDetector;
    public GestureDetector mGestureDetector;

    public float baseScale;

    public ZoomGestureHandler(Context context, ZoomImageView imageView) {
        scrollPoint = new PointF();
        focusPoint = new PointF();
        baseScale = 1f;
        this.imageView = imageView;
        mScroller = new Scroller(context);
        initDetectors(context);
    }

    private void initDetectors(Context context) {
        scaleDetector = new ScaleGestureDetector(context, new ZoomScaleListener(this));
        mGestureDetector = new GestureDetector(context, new ZoomGestureListener(this));
    }

    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors get every event, and returning true keeps the rest of the gesture coming
        // to this view.
        scaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        return true;
    }

    void fling(ZoomImageView view, int velocityX, int velocityY) {
        RectF rect = view.getMapRect();
        int startX;
        int maxX;
        int startY;
        int maxY;
        // For each axis the range is [0, overflow] for positive velocity and [-overflow, 0]
        // otherwise, where overflow is the mapped size beyond the view. Example: mapped width
        // 1500, view width 1000 and velocityX -800 give startX -500 and maxX 0.
        if (velocityX >= 0) {
            startX = 0;
        } else {
            startX = -(int) Math.max(0, rect.width() - view.getWidth());
        }
        if (velocityX > 0) {
            maxX = (int) Math.max(0, rect.width() - view.getWidth());
        } else {
            maxX = 0;
        }
        if (velocityY > 0) {
            startY = 0;
        } else {
            startY = -(int) Math.max(0, rect.height() - view.getHeight());
        }
        if (velocityY > 0) {
            maxY = (int) Math.max(0, rect.height() - view.getHeight());
        } else {
            maxY = 0;
        }

        // The scroller starts at (0,0), so scrollPoint must start there too for FlingRunnable's
        // first delta to be right.
        scrollPoint.set(0, 0);
        mScroller.fling(0, 0, velocityX, velocityY, startX, maxX, startY, maxY);
        mScrollRunnable = new FlingRunnable(this, view);
        view.post(mScrollRunnable);
        view.invalidate();
    }

    void stopFling(ZoomImageView view) {
        // Removing the callback cancels any pending frame when this is called from outside the
        // runnable.
        mScroller.forceFinished(true);
        if (mScrollRunnable != null) {
            view.removeCallbacks(mScrollRunnable);
            mScrollRunnable = null;
        }
    }

    public void resetView(ZoomImageView view) {
    }
}
