package com.baidu.netdisk.ui.widget;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns touches on the video player into gestures: a vertical scroll on the left or right half of
 * the view, a horizontal scroll or fling, a tap, a double tap and a long press, each handed to the
 * {@link VideoGestureListener}. A scroll only counts once it has moved more than minScrollDistance
 * pixels from where it began.
 */
public class VideoGestureObserve extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {

    public interface VideoGestureListener {
        void onGestureBegin();

        void onScrollMoveToUpLeftScreen();

        void onScrollMoveToDownLeftScreen();

        void onScrollMoveToUpRightScreen();

        void onScrollMoveToDownRightScreen();

        void onScrollMoveToLeft();

        void onScrollMoveToRight();

        void onHorizontalScrollComplete();

        void onFlingToLeft();

        void onFlingToRight();

        void onGestureComplete();

        void onGestureCancel();

        void onDoubleClick();

        void onSingleTapConfirmed();

        void onLongPress();
    }

    private static final int NONE = 0;
    private static final int VERTICAL = 1;
    private static final int HORIZONTAL = 2;

    private final GestureDetector mDetector;
    private final VideoGestureListener mListener;
    private final int mMinScrollDistance;
    private int mDirection = NONE;
    private boolean mFlung;
    private int mViewWidth;

    public VideoGestureObserve(Context context, VideoGestureListener listener, int minScrollDistance) {
        mDetector = new GestureDetector(context, this);
        mListener = listener;
        mMinScrollDistance = minScrollDistance;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        mViewWidth = view.getWidth();
        boolean handled = mDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP) {
            if (mDirection == HORIZONTAL && !mFlung) {
                mListener.onHorizontalScrollComplete();
            }
            if (mDirection != NONE) {
                mListener.onGestureComplete();
            }
            mDirection = NONE;
        } else if (action == MotionEvent.ACTION_CANCEL) {
            if (mDirection != NONE) {
                mListener.onGestureCancel();
            }
            mDirection = NONE;
        }
        return handled;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        mDirection = NONE;
        mFlung = false;
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent start, MotionEvent current, float distanceX, float distanceY) {
        if (start == null) {
            return false;
        }
        if (mDirection == NONE) {
            float dx = Math.abs(current.getX() - start.getX());
            float dy = Math.abs(current.getY() - start.getY());
            if (Math.max(dx, dy) <= mMinScrollDistance) {
                return false;
            }
            mDirection = dy > dx ? VERTICAL : HORIZONTAL;
            mListener.onGestureBegin();
        }
        if (mDirection == VERTICAL) {
            boolean left = start.getX() < mViewWidth / 2f;
            boolean up = distanceY > 0;
            if (left) {
                if (up) {
                    mListener.onScrollMoveToUpLeftScreen();
                } else {
                    mListener.onScrollMoveToDownLeftScreen();
                }
            } else if (up) {
                mListener.onScrollMoveToUpRightScreen();
            } else {
                mListener.onScrollMoveToDownRightScreen();
            }
        } else if (distanceX > 0) {
            mListener.onScrollMoveToLeft();
        } else {
            mListener.onScrollMoveToRight();
        }
        return true;
    }

    @Override
    public boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
        if (Math.abs(velocityX) <= Math.abs(velocityY)) {
            return false;
        }
        mFlung = true;
        if (mDirection == NONE) {
            mDirection = HORIZONTAL;
            mListener.onGestureBegin();
        }
        if (velocityX < 0) {
            mListener.onFlingToLeft();
        } else {
            mListener.onFlingToRight();
        }
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        mListener.onSingleTapConfirmed();
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        mListener.onDoubleClick();
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        mListener.onLongPress();
    }
}
