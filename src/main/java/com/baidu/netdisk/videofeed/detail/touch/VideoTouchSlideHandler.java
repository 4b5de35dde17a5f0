/*
 * Turns a drag into one of three slide modes (horizontal, vertical on the left half, vertical on
 * the right half) and forwards each move's distance from the down point to a registered callback.
 * onTouchEvent must see the raw touch stream: ACTION_DOWN clears the mode flags and arms
 * classification, and ACTION_UP or ACTION_CANCEL ends the slide. onScroll classifies the gesture
 * only on its first scroll after a down, then routes every later scroll to that mode. mIsSliding
 * pairs the callbacks so onStopSlide follows only a slide that onStartSlide began.
 */
package com.baidu.netdisk.videofeed.detail.touch;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.baidu.netdisk.videofeed.detail.player.util.PlayerLog;
import com.baidu.netdisk.videofeed.detail.player.util.PlayerUtils;
import com.baidu.netdisk.videofeed.detail.util.AppContextUtils;

/**
 * used to process video view slide action in touch screen
 */
public class VideoTouchSlideHandler {
    public static final String TAG = "slide_handler";

    /**
     * Set on each down and cleared after the first classified scroll, so the mode chosen then
     * holds for the rest of the gesture.
     */
    public boolean mIsFirstScroll;

    public boolean mIsSlideLeftRight;

    public boolean mIsLeftSlideTopBottom;

    public boolean mIsRightSlideTopBottom;

    public Context mContext;

    public boolean mIsSliding;

    public boolean mLeftRightSlideEnabled = true;

    public boolean mTopBottomSlideEnabled = false;

    /**
     * Splits vertical slides into left and right halves; a zero value is recomputed in onScroll.
     */
    public int mScreenHalfWidth;

    /**
     * A third of this, by integer division, is the smallest horizontal step that counts as a
     * horizontal slide.
     */
    public int mTouchSlop;

    public IVideoTouchSlideCallback mSlideCallback;

    public VideoTouchSlideHandler(Context context) {
        mContext = context;
        mTouchSlop = ViewConfiguration.get(AppContextUtils.getAppContext()).getScaledTouchSlop();
        mScreenHalfWidth = PlayerUtils.getScreenWidth(AppContextUtils.getAppContext(), true) / 2;
    }

    /**
     * 处理触屏事件
     */
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mIsFirstScroll = true;
                mIsSlideLeftRight = false;
                mIsLeftSlideTopBottom = false;
                mIsRightSlideTopBottom = false;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopSlide();
                break;

        }
        // Returns false so the touch stream is not consumed here and stays with other handlers.
        return false;
    }

    /**
     * 处理滑动事件
     *
     * @param e1        The first down motion event that started the scrolling.（按下的点）
     * @param e2        The move motion event that triggered the current onScroll. （当前手指的点）
     * @param distanceX The distance along the X axis that has been scrolled since the last
     *                  call to onScroll. This is NOT the distance between {@code e1}
     *                  and {@code e2}.
     * @param distanceY The distance along the Y axis that has been scrolled since the last
     *                  call to onScroll. This is NOT the distance between {@code e1}
     *                  and {@code e2}.
     */
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // With both directions off the scroll is swallowed before classification, so
        // mIsFirstScroll stays set.
        if (!mTopBottomSlideEnabled && !mLeftRightSlideEnabled) {
            return true;
        }

        if (PlayerUtils.checkEventBlocked(mContext, e1)) {
            return true;
        }

        PlayerLog.i(TAG, "onScroll:" + mIsFirstScroll);
        // Positive when the finger is left of the down point: down at x=300 and now at x=220 gives
        // 80.
        float moveLeftRight = e1.getX() - e2.getX();

        float moveTopBottom = e1.getY() - e2.getY();

        if (mIsFirstScroll) {
            float absX = Math.abs(distanceX);
            float absY = Math.abs(distanceY);
            // Uses the per-call deltas, not the total. With a slop of 24 the threshold is 8: a
            // first step of dx=10, dy=4 is horizontal, while dx=5, dy=2 is treated as vertical.
            mIsSlideLeftRight = absX >= mTouchSlop / 3 && absX > absY;
            //根据按住移动的位置,判断是否进行滑动调节
            if (!mIsSlideLeftRight) {
                if (mScreenHalfWidth == 0) {
                    mScreenHalfWidth = PlayerUtils.getScreenWidth(AppContextUtils.getAppContext(), true) / 2;
                }
                // Decided by the current x, not the down x: with a half width of 540, x=600 picks
                // the right side.
                if (e2.getX() > mScreenHalfWidth) {
                    mIsRightSlideTopBottom = true;
                } else {
                    mIsLeftSlideTopBottom = true;
                }
            }
            // A disabled direction is cleared rather than swapped for another, so a horizontal
            // first step with horizontal sliding off leaves no mode and the whole gesture
            // dispatches nothing.
            if (mIsSlideLeftRight) {
                mIsSlideLeftRight = mLeftRightSlideEnabled;
            }

            if (mIsLeftSlideTopBottom) {
                mIsLeftSlideTopBottom = mTopBottomSlideEnabled;
            }

            if (mIsRightSlideTopBottom) {
                mIsRightSlideTopBottom = mTopBottomSlideEnabled;
            }
            PlayerLog.i(TAG, "onScroll->ChangeMoveLeftRight:" + mIsSlideLeftRight +
                    ",LeftChangeTopBottom:" + mIsLeftSlideTopBottom +
                    ",RightChangeTopBottom:" + mIsRightSlideTopBottom);
            //判定出任一已启用的滑动方向时开始滑动
            if (mIsSlideLeftRight || mIsLeftSlideTopBottom || mIsRightSlideTopBottom) {
                startSlide();
            }
            mIsFirstScroll = false;
        }
        // At most one flag is set after classification, so each scroll reaches one callback.
        if (mIsSlideLeftRight) { //左右移动
            onSlideToLeftRight(moveLeftRight);
        } else if (mIsLeftSlideTopBottom) { //从左侧往下/往上滑
            onSlideLeftToTopBottom(moveTopBottom);
        } else if (mIsRightSlideTopBottom) { //从右侧往下/往上滑
            onSlideRightToTopBottom(moveTopBottom);
        }

        // Consumes the scroll even when no mode was chosen.
        return true;
    }

    /**
     * start slide
     */
    private void startSlide() {
        PlayerLog.i(TAG, "startSlide:");
        mIsSliding = true;
        if (mSlideCallback != null) {
            mSlideCallback.onStartSlide();
        }
    }

    /**
     * stop slide
     */
    private void stopSlide() {
        PlayerLog.i(TAG, "stopSlide:" + mIsSliding);
        // mIsSliding is reset regardless, so a later UP or CANCEL without a new start does not
        // repeat onStopSlide.
        if (mSlideCallback != null && mIsSliding) {
            mSlideCallback.onStopSlide();
        }
        mIsSliding = false;
    }

    /**
     * is slide running
     *
     * @return true:running. false: finished.
     */
    public boolean isSliding() {
        return mIsSliding;
    }

    public void onSlideToLeftRight(float distance) {
        PlayerLog.i(TAG, "onSlideToLeftRight:" + distance);
        if (mSlideCallback != null) {
            mSlideCallback.onSlideToLeftRight(distance);
        }
    }

    //从左边向上/下移动
    public void onSlideLeftToTopBottom(float distance) {
        PlayerLog.i(TAG, "onSlideLeftToTopBottom:" + distance);
        // Re-checked at dispatch, so turning vertical sliding off mid-gesture stops further
        // vertical callbacks.
        if (mSlideCallback != null && mTopBottomSlideEnabled) {
            mSlideCallback.onSlideLeftToTopBottom(distance);
        }
    }

    //从x坐标大于屏幕一半的点处上/下移动
    public void onSlideRightToTopBottom(float distance) {
        PlayerLog.i(TAG, "onSlideRightToTopBottom:" + distance);
        if (mSlideCallback != null && mTopBottomSlideEnabled) {
            mSlideCallback.onSlideRightToTopBottom(distance);
        }
    }

    /**
     * May be null; every dispatch checks for it.
     */
    public void setSlideCallback(IVideoTouchSlideCallback slideCallback) {
        this.mSlideCallback = slideCallback;
    }
}
