package com.baidu.netdisk.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Layout whose last child is a drawer that slides up from the bottom over the other children (the
 * image detail panel of the image pager). openDrawer opens it while it is openable and the
 * listener allows it; closeDrawer, or a tap above the open drawer, closes it. showGuide lifts the
 * closed drawer briefly to show that it is there.
 */
public class BottomDrawerLayout extends FrameLayout {

    public static final int STATE_OPENED = 0;
    public static final int STATE_CLOSED = 1;

    private static final long ANIMATION_DURATION = 250;
    private static final long GUIDE_DURATION = 1200;
    // 引导动画中抽屉露出的高度占抽屉高度的比例
    private static final float GUIDE_PEEK_RATIO = 0.3f;

    /**
     * Told before the drawer opens (it may refuse) and after it has opened or closed.
     */
    public interface DrawerListener {
        boolean canOpen();

        void onOpened();

        void onClosed();
    }

    private int mState = STATE_CLOSED;
    private boolean mOpenable = true;
    private DrawerListener mDrawerListener;
    private ValueAnimator mAnimator;

    public BottomDrawerLayout(Context context) {
        super(context);
    }

    public BottomDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomDrawerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDrawerListener(DrawerListener listener) {
        mDrawerListener = listener;
    }

    public void setOpenable(boolean openable) {
        mOpenable = openable;
    }

    public boolean isOpened() {
        return mState == STATE_OPENED;
    }

    /**
     * Puts the drawer in the given state (STATE_OPENED or STATE_CLOSED) at once, with no animation
     * and no listener call.
     */
    public void setInitialState(int state) {
        cancelAnimation();
        mState = state == STATE_OPENED ? STATE_OPENED : STATE_CLOSED;
        setDrawerOffset(mState == STATE_OPENED ? 0f : 1f);
    }

    public void openDrawer() {
        if (mState == STATE_OPENED || getDrawer() == null || !mOpenable) {
            return;
        }
        if (mDrawerListener != null && !mDrawerListener.canOpen()) {
            return;
        }
        mState = STATE_OPENED;
        animateDrawer(1f, 0f);
    }

    public void closeDrawer() {
        if (mState == STATE_CLOSED) {
            return;
        }
        mState = STATE_CLOSED;
        animateDrawer(0f, 1f);
    }

    /**
     * Lifts the closed drawer part of the way and lets it fall back, as a hint that it opens.
     */
    public void showGuide(Activity activity) {
        if (activity == null || activity.isFinishing() || mState == STATE_OPENED || getDrawer() == null) {
            return;
        }
        cancelAnimation();
        mAnimator = ValueAnimator.ofFloat(1f, 1f - GUIDE_PEEK_RATIO, 1f);
        mAnimator.setDuration(GUIDE_DURATION);
        mAnimator.addUpdateListener(new _$$Lambda$BottomDrawerLayout$1qFaTrmdWcNfaW1AiLWfiGMJahg(this));
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setDrawerOffset(mState == STATE_OPENED ? 0f : 1f);
            }
        });
        mAnimator.start();
    }

    void _lambda$showGuide$0$BottomDrawerLayout(ValueAnimator valueAnimator) {
        if (mState == STATE_CLOSED) {
            setDrawerOffset((Float) valueAnimator.getAnimatedValue());
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mAnimator == null || !mAnimator.isRunning()) {
            setDrawerOffset(mState == STATE_OPENED ? 0f : 1f);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 抽屉打开时，点击抽屉上方区域收起抽屉
        if (mState == STATE_OPENED && ev.getActionMasked() == MotionEvent.ACTION_DOWN && isAboveDrawer(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mState == STATE_OPENED && isAboveDrawer(event)) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                closeDrawer();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    private boolean isAboveDrawer(MotionEvent event) {
        View drawer = getDrawer();
        return drawer != null && event.getY() < drawer.getTop() + drawer.getTranslationY();
    }

    private View getDrawer() {
        int count = getChildCount();
        return count > 1 ? getChildAt(count - 1) : null;
    }

    private void animateDrawer(float from, float to) {
        cancelAnimation();
        final int endState = mState;
        mAnimator = ValueAnimator.ofFloat(from, to);
        mAnimator.setDuration(ANIMATION_DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setDrawerOffset((Float) animation.getAnimatedValue());
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean mCanceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCanceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mCanceled || mState != endState) {
                    return;
                }
                setDrawerOffset(endState == STATE_OPENED ? 0f : 1f);
                if (mDrawerListener == null) {
                    return;
                }
                if (endState == STATE_OPENED) {
                    mDrawerListener.onOpened();
                } else {
                    mDrawerListener.onClosed();
                }
            }
        });
        mAnimator.start();
    }

    private void cancelAnimation() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    /**
     * Moves the drawer down by the given share of its height: 0 shows it whole, 1 hides it below
     * the bottom edge.
     */
    private void setDrawerOffset(float offset) {
        View drawer = getDrawer();
        if (drawer == null) {
            return;
        }
        drawer.setTranslationY(offset * drawer.getHeight());
        drawer.setVisibility(offset >= 1f ? View.INVISIBLE : View.VISIBLE);
    }
}
