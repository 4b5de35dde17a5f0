package com.baidu.netdisk.videofeed.detail.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.videofeed.detail.component.normal.NormalControlComponentView;
import com.baidu.netdisk.videofeed.detail.touch.IVideoTouchSlideCallback;
import com.baidu.netdisk.videofeed.detail.touch.VideoTouchSlideHandler;

/**
 * The player's touch layer. A single tap shows or hides the control panel; sliding left or right
 * seeks, by the share of the view's width slid times the video's length, when the slide ends.
 */
public class GestureView extends NormalControlComponentView implements IVideoTouchSlideCallback {
    public GestureDetector mGestureDetector;
    public VideoTouchSlideHandler mSlideHandler;
    public long mSlideStartPosition;
    public long mSlideTargetPosition = -1;

    public GestureView(@NonNull Context context) {
        super(context);
    }

    public GestureView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GestureView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void init() {
        mSlideHandler = new VideoTouchSlideHandler(getContext());
        mSlideHandler.setSlideCallback(this);
        mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                GestureView.this.onSingleTapConfirmed();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return isInPlaybackState() && mSlideHandler.onScroll(e1, e2, distanceX, distanceY);
            }
        });
    }

    /** Shows or hides the control panel. */
    public void onSingleTapConfirmed() {
        if (mControlWrapper != null) {
            mControlWrapper.toggleControlPanel();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mSlideHandler.onTouchEvent(event);
        return mGestureDetector.onTouchEvent(event);
    }

    @Override
    public void onStartSlide() {
        mSlideStartPosition = mControlWrapper != null ? mControlWrapper.getCurrentPosition() : 0;
        mSlideTargetPosition = -1;
    }

    @Override
    public void onStopSlide() {
        if (mControlWrapper != null && mSlideTargetPosition >= 0) {
            mControlWrapper.seekTo(mSlideTargetPosition, "gesture_slide");
        }
        mSlideTargetPosition = -1;
    }

    /** distance is how far the finger moved left since the slide began, in pixels. */
    @Override
    public void onSlideToLeftRight(float distance) {
        if (mControlWrapper == null || getWidth() <= 0) {
            return;
        }
        long duration = mControlWrapper.getDuration();
        long target = mSlideStartPosition - (long) (distance / getWidth() * duration);
        mSlideTargetPosition = Math.max(0, Math.min(duration, target));
    }

    @Override
    public void onSlideRightToTopBottom(float distance) {
    }

    @Override
    public void onSlideLeftToTopBottom(float distance) {
    }
}
