/*
 * Shows a slide-up hint overlay that fades in, plays a Lottie animation, turns any drag on it into
 * scroll callbacks and a page choice, and then removes itself. init inflates the layout, starts
 * the Lottie animation and a 160 ms fade-in, and hides the view when the Lottie animation ends or
 * is cancelled. onInterceptTouchEvent claims every touch, so onTouchEvent sees whole gestures:
 * moves report deltas, and lifting the finger picks a page from ItemCounter before tearing the
 * overlay down. immersiveGuideView doubles as the flag that teardown has not yet run.
 */
package com.baidu.netdisk.videofeed.detail.ui;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.netdisk.videofeed.R;
import com.baidu.netdisk.videofeed.detail.util.UiUtils;

public class VideoDetailSlideUpGuideView extends RelativeLayout {

    /**
     * Minimum vertical travel in MotionEvent pixels that counts as a page change on lift; e.g.
     * down at y=500 and up at y=460 gives 40 > 30, so the next page.
     */
    public static final int MIN_SCROLL_Y = 30;

    public LinearLayout immersiveGuideView;

    public LottieAnimationView guideViewJson;

    public void setScrollListener(OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public OnScrollListener scrollListener;

    public float downX, downY, lastTouchX, lastTouchY;

    public VideoDetailSlideUpGuideView(Context context) {
        super(context);
        init(context);
    }

    public VideoDetailSlideUpGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoDetailSlideUpGuideView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.video_detail_guide_view, this, true);

        immersiveGuideView = (LinearLayout) findViewById(R.id.immersive_guide_view);
        guideViewJson = (LottieAnimationView) findViewById(R.id.guide_view_json);
        // Repeat count 1 means the animation plays twice before onAnimationEnd fires.
        guideViewJson.setRepeatCount(1);
        guideViewJson.playAnimation();
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(160);
        startAnimation(alphaAnimation);

        guideViewJson.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // If teardown already ran, destroyGuideViewInner does nothing here because
                // immersiveGuideView is null, so only the hiding takes effect.
                setVisibility(GONE);
                destroyGuideViewInner();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // The delayed cancelAnimation in animDestroyView can land here after teardown; the
                // null check in destroyGuideViewInner keeps the fade-out from running twice.
                setVisibility(GONE);
                destroyGuideViewInner();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    public boolean mDismissOut;

    /**
     * Does nothing if the overlay was already torn down; otherwise sets mDismissOut before the
     * shared teardown.
     */
    public void destroyGuideView() {
        if (null == immersiveGuideView) {
            return;
        }
        mDismissOut = true;
        destroyGuideViewInner();

    }

    /**
     * immersiveGuideView is nulled only here, so the fade-out runs once however many of touch-up,
     * destroyGuideView and the animator callbacks call in.
     */
    final void destroyGuideViewInner() {
        if (immersiveGuideView != null) {
            animDestroyView();
            if (!mRunListener) {
                mRunListener = true;
            }
            immersiveGuideView = null;
        }
    }

    private void animDestroyView() {
        // Drops any fade-in still running so the fade-out replaces it.
        clearAnimation();
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(160);
        startAnimation(alphaAnimation);

        // Cancelling the Lottie animation after the same 160 ms lets the fade finish first; if it
        // is still playing, the cancel fires onAnimationCancel, which hides the view.
        UiUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (guideViewJson != null) {
                    guideViewJson.cancelAnimation();
                }
            }
        }, 160L);
    }

    // Touch
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                lastTouchX = downX;
                lastTouchY = downY;
                break;
            case MotionEvent.ACTION_MOVE:
                if (scrollListener != null) {
                    float x = event.getX();
                    float y = event.getY();
                    // Deltas are previous minus current, so an upward finger gives positive dy;
                    // e.g. last y=400, now y=380 gives dy=20. The int cast truncates, and each
                    // event's fraction is dropped.
                    int dx = (int) (lastTouchX - x);
                    int dy = (int) (lastTouchY - y);
                    scrollListener.onScrolled(dx, dy);
                    lastTouchX = x;
                    lastTouchY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
                lastTouchX = 0;
                lastTouchY = 0;
                if (scrollListener != null) {
                    // A finger moving up by more than 30 selects the current position plus one,
                    // down by more than 30 selects minus one, and anything shorter reselects the
                    // current position.
                    if (downY - event.getY() > MIN_SCROLL_Y) {
                        scrollListener.onPageSelected(ItemCounter.getInstance().getCurrentPosition() + 1);
                    } else if (event.getY() - downY > MIN_SCROLL_Y) {
                        scrollListener.onPageSelected(ItemCounter.getInstance().getCurrentPosition() - 1);
                    } else {
                        scrollListener.onPageSelected(ItemCounter.getInstance().getCurrentPosition());
                    }
                }
                // Teardown runs on every lift, even with no listener set.
                destroyGuideViewInner();
                break;
        }
        // Consuming ACTION_DOWN is what makes the rest of the gesture arrive here.
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Intercepting every event keeps child views, including the Lottie view, from receiving
        // touches.
        return true;
    }

    /**
     * 滑动事件的监听接口
     */
    public interface OnScrollListener {
        /**
         * 滑动事件
         *
         * @param dx 横向移动距离
         * @param dy 纵向移动距离
         */
        void onScrolled(int dx, int dy);

        /**
         * 滑动到方位index的位置
         *
         * @param index 滑动的位置
         */
        void onPageSelected(int index);

    }

    /**
     * Set on the first teardown and never reset in this class.
     */
    public boolean mRunListener;

    /**
     * 对外的取消监听
     */
    public interface OnDismissListener {
        void onDismiss();
    }
}
