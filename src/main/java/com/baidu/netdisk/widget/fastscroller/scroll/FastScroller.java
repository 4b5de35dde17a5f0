/*
 * Draws a fast-scroll thumb with a section bubble over a RecyclerView as an item decoration, and
 * lets the user drag the thumb to jump through the list. The host supplies the RecyclerView and a
 * position helper. List scrolls come in through onScrolled and move the thumb from the visible
 * item positions. Thumb drags go the other way: the thumb offset becomes a fraction that the
 * helper scrolls to, and progress is reported back to the host. mState reuses RecyclerView's
 * scroll-state numbers plus 3 to decide whether the thumb is drawn, sliding or under the finger.
 * Three value animators, a Scroller driven by a frame runnable and a delayed hide runnable animate
 * it, and every setter unions old and new bounds into a shared dirty rect so only changed areas
 * are redrawn.
 */
package com.baidu.netdisk.widget.fastscroller.scroll;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.core.view.ViewCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.netdisk.widget.fastscroller.BubbleDrawable;

/**
 * 自定义fastscroller
 *
 */
public class FastScroller extends RecyclerView.ItemDecoration {

    public static final String TAG = "__";

    /**
     * Thumb drawable states: the pressed set while in state 3, the empty set otherwise.
     */
    public static final int[] PRESSED_STATE_SET = {android.R.attr.state_pressed};
    public static final int[] EMPTY_STATE_SET = {};

    /**
     * In milliseconds; when a running thumb animation is retargeted, its duration is extended only
     * if the new move needs more than this beyond the time left.
     */
    public static final int SCROLL_EXTEND_THRESHOLD = 250;

    public static final float EDGE_THRESHOLD = 0.1F; // fraction of the width measured from the right edge

    public static final int FADE_OUT_DURATION = 150;
    public static final int FADE_IN_DURATION = 100;

    /**
     * Hide delays in ms: the long one follows list scrolls and finished smooth moves, the short
     * one follows lifting the finger.
     */
    public static final int LONG_HIDE_DELAY = 2500;
    public static final int SHORT_HIDE_DELAY = 1000;
    public static final int COLLAPSE_DURATION = 100;
    public static final int EXPAND_DURATION = 150;
    public static final int WIDTH_ANIMATION_DURATION = 200;

    /**
     * Converted once at class load with the system density, so at density 2.75 these are 22 and 55
     * px.
     */
    public static final int MIN_BAR_WIDTH = dpToPx(8);
    public static final int MAX_BAR_WIDTH = dpToPx(20);

    /**
     * Time a smooth thumb move takes per inch of travel; divided by the screen dpi it gives
     * mSpeedPerPixel.
     */
    public static final float MILLISECONDS_PER_INCH = 500f;

    public static final Interpolator INTERPOLATOR = new FastOutSlowInInterpolator();

    public static final boolean DEBUG = true;

    public Rect mThumbBounds = new Rect();
    public Rect mIndicatorBounds = new Rect();
    public Rect mViewBounds = new Rect();

    /**
     * How far the thumb is slid past the right edge: 0 is fully in view, 1 is fully out; it starts
     * out.
     */
    public float mThumbFraction = 1F;

    /**
     * Bubble opacity from 0 to 1; it also scales how far the bubble reaches left of the thumb.
     */
    public float mAlpha;

    /**
     * Dirty area built up by the setters and passed to invalidate; onDrawOver clears it each
     * frame.
     */
    public Rect mInvalidRect = new Rect();
    public Rect mTempRect = new Rect();

    public Drawable mThumbDrawable;
    public Drawable mTrackDrawable;

    public int mThumbWidth;
    public int mThumbHeight;
    /**
     * Thumb top measured from the top padding; scrollThumbTo keeps it between 0 and content height
     * minus thumb height.
     */
    public float mThumbOffset;
    /**
     * Last list position, 0 to 1, handed to the host.
     */
    public float mProgress;

    /**
     * Milliseconds per pixel of thumb travel for smooth moves.
     */
    public float mSpeedPerPixel;

    public float mBarWidth = MAX_BAR_WIDTH;

    public RecyclerView mRecyclerView;
    public ScrollHost mHost;
    public ScrollHost.PositionHelper mPositionHelper;

    // 0: hidden, 1: visible, 2: sliding out, 3: thumb being dragged
    public int mState;
    /**
     * Y of the last move that was applied; moves under the slop leave it unchanged so small steps
     * add up until they pass the slop.
     */
    public float mLastMotionY;
    /**
     * Stops a second fade-out from restarting the alpha animator while one is running.
     */
    public boolean mFadingOut;
    /**
     * True from a fade-in until a fade-out ends at alpha 0; width collapse and fade-out are
     * skipped while false.
     */
    public boolean mShowing;
    public boolean mPendingHide;

    public static final int BAR_MARGIN = dpToPx(8);

    public Runnable mScrollRunnable = new ScrollRunnable(this);
    public Runnable mHideRunnable = new HideRunnable(this);

    public ValueAnimator mFractionAnimator;
    public ValueAnimator mBarWidthAnimator;
    public ValueAnimator mAlphaAnimator;

    public Scroller mScroller;

    public int mTouchSlop;

    public BubbleDrawable mIndicator;

    public FastScroller(ScrollHost host, Drawable thumbDrawable) {
        super();

        mHost = host;
        mPositionHelper = mHost.getPositionHelper();
        mRecyclerView = mHost.getRecyclerView();
        // A fixed 2 px slop, not the system touch slop.
        mTouchSlop = 2;
        mIndicator = new BubbleDrawable();
        mThumbDrawable = thumbDrawable;

        // Thumb size comes from the drawable's intrinsic size, so the drawable has to report one.
        mThumbHeight = mThumbDrawable.getIntrinsicHeight();
        mThumbWidth = mThumbDrawable.getIntrinsicWidth();

        setupAnimators();
        // Needs mRecyclerView, set above, for its context and display metrics.
        initScroller();
    }

    /**
     * Truncates toward zero, so 8 dp at density 1.5 gives 12 px.
     */
    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    private void initScroller() {
        Context context = mRecyclerView.getContext();
        mScroller = new Scroller(context, INTERPOLATOR);
        mSpeedPerPixel = calculateSpeedPerPixel(context.getResources().getDisplayMetrics());
    }

    /**
     * At 480 dpi this is 500 / 480, about 1.04 ms per pixel.
     */
    private float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
    }

    @TargetApi(11)
    private void setupAnimators() {
        mFractionAnimator = ValueAnimator.ofFloat();
        // The fraction animator slides the thumb; its end listener returns the state to 0 once the
        // thumb is fully out.
        mFractionAnimator.addUpdateListener(new ThumbFractionListener(this));
        mFractionAnimator.addListener(new StateResetListener(this));
        mBarWidthAnimator = ValueAnimator.ofFloat();
        mBarWidthAnimator.addUpdateListener(new BarWidthListener(this));
        mBarWidthAnimator.addListener(new IdleAnimatorListener(this));
        mAlphaAnimator = ValueAnimator.ofFloat();
        mAlphaAnimator.addUpdateListener(new AlphaUpdateListener(this));
        // The alpha end listener updates mShowing and mFadingOut after each fade.
        mAlphaAnimator.addListener(new FadeOutEndListener(this));
    }

    /**
     * Removes both posted runnables so neither fires later against the view.
     */
    public void destroyCallbacks() {
        mRecyclerView.removeCallbacks(mScrollRunnable);
        mRecyclerView.removeCallbacks(mHideRunnable);
    }

    public void setTrackDrawable(Drawable trackDrawable) {
        mTrackDrawable = trackDrawable;
    }

    private void postScroll() {
        // Runs the scroll runnable on the next animation frame.
        ViewCompat.postOnAnimation(mRecyclerView, mScrollRunnable);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        // Cleared before the idle check so the next batch of setter changes always starts from an
        // empty rect.
        mInvalidRect.setEmpty();

        // In state 0 nothing is drawn, and mThumbBounds keeps its last value.
        if (mState == RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }

        c.save();
        // Recomputed every frame from offset, fraction and alpha; the indicator bounds are taken
        // from the thumb bounds, so the thumb must come first.
        updateBounds();
        // Drawing is limited to the area inside the padding.
        c.clipRect(mViewBounds);

        if (mTrackDrawable != null) {
            mTrackDrawable.setBounds(mIndicatorBounds);
            mTrackDrawable.draw(c);
        }

        // Drawn after the track, with the bubble drawn last on top.
        mThumbDrawable.setBounds(mThumbBounds);
        mThumbDrawable.draw(c);

        mIndicator.setBounds(mIndicatorBounds);
        mIndicator.draw(c);
        c.restore();
    }

    private float getScrollFraction() {
        float scrollFraction;
        // The offset over the thumb's travel range: offset 300 with content 1000 and thumb 100
        // gives 300 / 900, about 0.33, or 0.67 in a reversed layout.
        scrollFraction = mThumbOffset / (getContentHeight() - mThumbHeight);
        return isReverseLayout() ? 1F - scrollFraction : scrollFraction;
    }

    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent ev) {
        // Intercept and touch handling share the same logic.
        return handleTouchEvent(recyclerView, ev);
    }

    public boolean handleTouchEvent(RecyclerView rv, MotionEvent ev) {
        if (mState == RecyclerView.SCROLL_STATE_IDLE) {
            return false;
        }
        // Touches are passed on while a smooth thumb animation runs.
        if (isScrolling()) {
            return false;
        }
        if (mRecyclerView.hasPendingAdapterUpdates()) {
            return false;
        }

        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                if (mState != 3) {
                    return false;
                }
                float delta = ev.getY() - mLastMotionY;
                // The gesture stays consumed, but the thumb does not move and mLastMotionY is not
                // updated.
                if (Math.abs(delta) < mTouchSlop) {
                    return true;
                }

                float totalWidth = mRecyclerView.getWidth() - mRecyclerView.getPaddingRight();
                float edgeTouch = (totalWidth - ev.getX()) / totalWidth;
                // Moves are damped as the finger drifts left of the right 10%. Halfway across,
                // edgeTouch is 0.5 and the factor is (1 - 0.4)² = 0.36, so a 100 px move shifts
                // the thumb 36 px.
                float deltaPercent = edgeTouch > EDGE_THRESHOLD ? (float) Math.pow(1 - (edgeTouch - EDGE_THRESHOLD), 2) : 1F;

                float newOffset = mThumbOffset + delta * deltaPercent;
                // Not smooth; no Scroller runs at this point, so the offset is set directly.
                scrollThumbTo(newOffset, false);
                float scrollFraction = getScrollFraction();
                updateIndicator(scrollFraction);
                // The list follows the thumb; onScrolled ignores state 3, so the resulting list
                // scroll does not move the thumb a second time.
                mPositionHelper.scrollToFraction(scrollFraction);
                setProgress(scrollFraction);
                mLastMotionY = ev.getY();

                return true;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (mState != 3) {
                    return false;
                }
                // Gives interception back to parents, returns to state 1, starts the short hide
                // and narrows the bar.
                rv.requestDisallowInterceptTouchEvent(false);
                setStateInternal(RecyclerView.SCROLL_STATE_DRAGGING);
                scheduleShortHide();
                startWidthCollapse();
                return true;
            case MotionEvent.ACTION_DOWN:
                // Hit-testing uses the thumb bounds from the last draw.
                if (!isThumbTouched(ev.getX(), ev.getY())) {
                    return false;
                }
                cancelHide();
                // Acts only in states 0 and 2, for example on a touch while the thumb slides out,
                // so the thumb comes back before state 3 is set.
                collapseThumb();
                setStateInternal(3);
                mLastMotionY = ev.getY();
                // The bubble text is set before the fade-in so it appears with the current
                // section.
                updateIndicator(getScrollFraction());
                startFadeIn();
                startWidthExpand();
                // Keeps parents from taking over the drag.
                rv.requestDisallowInterceptTouchEvent(true);
                return true;
        }
        // Any other action, such as an extra pointer, is consumed while the scroller is not idle.
        return true;
    }

    private void updateIndicator(float fraction) {
        String sectionText = mPositionHelper.getSectionText(fraction);
        setIndicatorText(sectionText);
    }

    private void updateBounds() {
        computeThumbBounds(mThumbBounds);
        computeIndicatorBounds(mIndicatorBounds);
        updateTrackBounds();
    }

    private void updateTrackBounds() {
        mViewBounds.set(mRecyclerView.getPaddingLeft(), mRecyclerView.getPaddingTop(),
                mRecyclerView.getPaddingLeft() + getContentWidth(),
                mRecyclerView.getPaddingTop() + getContentHeight());
    }

    private void computeThumbBounds(Rect bounds) {
        bounds.top = computeThumbTop();
        bounds.bottom = bounds.top + mThumbHeight;
        bounds.left = computeThumbLeft();
        bounds.right = bounds.left + mThumbWidth;
    }

    private void scrollThumbTo(float newOffset, boolean smooth) {
        // With content 1000 and thumb 100, -50 clamps to 0 and 950 clamps to 900.
        float clamped = Math.max(0, Math.min(newOffset, getContentHeight() - mThumbHeight));
        // Three cases: start a new smooth move, retarget the running one, or jump.
        if (!isScrolling() && smooth) {
            int start = (int) mThumbOffset;
            int delta = (int) clamped - start;
            mScroller.startScroll(0, start, 0, delta, computeScrollDuration(delta));
            postScroll();
        } else if (isScrolling()) {
            float current = mScroller.getCurrY();
            int delta = (int) (clamped - current);
            int duration = computeScrollDuration(delta);
            // New move time minus the current move's time left. For example, 417 ms needed with
            // 100 ms left gives 317, which is above 250, so the move is extended by 317 ms.
            int remaining = duration - (mScroller.getDuration() - mScroller.timePassed());
            if (remaining > SCROLL_EXTEND_THRESHOLD) {
                mScroller.extendDuration(remaining);
            }
            // Only the end point changes; unless extended above, the timing stays the same.
            mScroller.setFinalY((int) clamped);
        } else {
            setThumbOffset(clamped);
        }
    }

    private void cancelTouchIfDragging() {
        if (mState == 3) {
            cancelTouch();
        }
    }

    private void cancelTouch() {
        long now = SystemClock.uptimeMillis();
        // A synthesised cancel at (0, 0) is sent to the RecyclerView, then recycled, and
        // interception is allowed again.
        MotionEvent cancelEvent = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0, 0, 0);
        mRecyclerView.onTouchEvent(cancelEvent);
        cancelEvent.recycle();
        mRecyclerView.requestDisallowInterceptTouchEvent(false);
    }

    private boolean isScrolling() {
        return !mScroller.isFinished();
    }

    private int computeScrollDuration(int delta) {
        // At 160 dpi, 100 px × 3.125 ms = 312.5, which rounds up to 313 ms.
        return (int) Math.ceil(Math.abs(delta) * mSpeedPerPixel);
    }

    public void invalidate() {
        // Acts only in states 1 and 3, and then moves the thumb smoothly to the list's position.
        if (mState != RecyclerView.SCROLL_STATE_IDLE && mState != RecyclerView.SCROLL_STATE_SETTLING) {
            updateFromRecycler(true);
        }
    }

    /**
     * Unions the thumb bounds before and after the change so both the old and new areas repaint.
     */
    private void setThumbOffset(float top) {
        computeThumbBounds(mTempRect);
        mInvalidRect.union(mTempRect);
        mThumbOffset = top;
        computeThumbBounds(mTempRect);
        mInvalidRect.union(mTempRect);
        invalidateRect();
    }

    private void setThumbFraction(float fraction) {
        computeThumbBounds(mTempRect);
        mInvalidRect.union(mTempRect);
        mThumbFraction = fraction;
        computeThumbBounds(mTempRect);
        mInvalidRect.union(mTempRect);
        invalidateRect();
    }

    private void invalidateRect() {
        mRecyclerView.invalidate(mInvalidRect);
    }

    private boolean isThumbTouched(float x, float y) {
        return mThumbBounds.contains((int) x, (int) y);
    }

    private int computeThumbLeft() {
        int width = mRecyclerView.getWidth();
        // With thumb width 40 in a 1080 px view, fraction 0 gives left 1040, flush with the edge,
        // and fraction 1 gives 1080, just out of view.
        return width - mThumbWidth + (int) (mThumbWidth * mThumbFraction);
    }

    private int computeThumbTop() {
        return (int) (mRecyclerView.getPaddingTop() + mThumbOffset);
    }

    private int getContentHeight() {
        return mRecyclerView.getHeight() - mRecyclerView.getPaddingTop() - mRecyclerView.getPaddingBottom();
    }

    private int getContentWidth() {
        return mRecyclerView.getWidth() - mRecyclerView.getPaddingLeft() - mRecyclerView.getPaddingRight();
    }

    public float getProgress() {
        return mProgress;
    }

    public int getState() {
        return mState;
    }

    private void setStateInternal(int state) {
        // A repeated state sends no notification and leaves the drawable state as it is.
        if (mState == state) {
            return;
        }
        mState = state;
        notifyStateChanged();
        updateThumbState();
    }

    private void updateThumbState() {
        int[] thumbState = mState == 3 ? PRESSED_STATE_SET : EMPTY_STATE_SET;
        if (mThumbDrawable != null && mThumbDrawable.isStateful()) {
            mThumbDrawable.setState(thumbState);
        }
    }

    private void scheduleLongHide() {
        postHide(LONG_HIDE_DELAY);
    }

    private void scheduleShortHide() {
        postHide(SHORT_HIDE_DELAY);
    }

    private void postHide(int delay) {
        // Cancelling first means only one hide is ever pending; each call restarts the delay.
        cancelHide();
        mRecyclerView.postDelayed(mHideRunnable, delay);
    }

    private void cancelHide() {
        mRecyclerView.removeCallbacks(mHideRunnable);
    }

    private boolean isReverseLayout() {
        return mPositionHelper.isReverseLayout();
    }

    private void updateFromRecycler(boolean animate) {
        // Position is the first visible item over the item count, for example 25 / 100 = 0.25. It
        // becomes 1 once the last item is visible.
        float position = (float) mPositionHelper.findFirstVisibleItemPosition() / (float) mPositionHelper.getItemCount();
        // The <= check makes the position 1 whenever the last item is visible.
        if (mPositionHelper.getItemCount() - 1 <= mPositionHelper.findLastVisibleItemPosition()) {
            position = 1F;
        }
        // Maps the position onto the thumb's travel range, from 0 to content height minus thumb
        // height. In a reversed layout the position is flipped, as in getScrollFraction.
        float newOffset = (getContentHeight() - mThumbHeight) * (isReverseLayout() ? 1F - position : position);
        // onScrolled passes false, so the thumb follows the list with no lag; only invalidate
        // animates.
        scrollThumbTo(newOffset, animate);
        setProgress(position);
    }

    private void computeIndicatorBounds(Rect bounds) {
        // The bubble's right edge touches the thumb, and its width grows with alpha. An intrinsic
        // width of 200 at alpha 0.5 reaches 160 px left of the thumb; at alpha 0 it has no width.
        int left = (int) (mThumbBounds.left - (mIndicator.getIntrinsicWidth() + 120) * mAlpha);
        int top = mThumbBounds.centerY() - (mIndicator.getIntrinsicHeight() / 2);
        int right = mThumbBounds.left;
        int bottom = top + mIndicator.getIntrinsicHeight();

        bounds.set(left, top, right, bottom);
    }

    private void setIndicatorText(String text) {
        // Text may use the content width left after the thumb width and the maximum bar width.
        float maxWidth = getContentWidth() - mThumbWidth - MAX_BAR_WIDTH;
        String ellipsizedText = mIndicator.ellipsizeText(maxWidth, text);
        mIndicator.setText(ellipsizedText);
    }

    private void startFadeOut() {
        // Skipped when hidden or already fading; starting from the current alpha lets a fade-out
        // cut into a fade-in smoothly.
        if (!mShowing || mFadingOut) {
            return;
        }
        mFadingOut = true;
        mAlphaAnimator.setFloatValues(mAlpha, 0F);
        mAlphaAnimator.setDuration(FADE_OUT_DURATION);
        mAlphaAnimator.start();
    }

    private void startFadeIn() {
        mShowing = true;
        mFadingOut = false;
        // Starts from the current alpha, so it resumes from a partial fade-out.
        mAlphaAnimator.setFloatValues(mAlpha, 1F);
        mAlphaAnimator.setDuration(FADE_IN_DURATION);
        mAlphaAnimator.start();
    }

    private void startWidthExpand() {
        mBarWidthAnimator.setDuration(WIDTH_ANIMATION_DURATION);
        mBarWidthAnimator.setFloatValues(mBarWidth, MAX_BAR_WIDTH);
        mBarWidthAnimator.start();
    }

    private void startWidthCollapse() {
        // Skipped while the bubble is not showing.
        if (!mShowing) {
            return;
        }
        mBarWidthAnimator.setDuration(WIDTH_ANIMATION_DURATION);
        mBarWidthAnimator.setFloatValues(mBarWidth, MIN_BAR_WIDTH);
        mBarWidthAnimator.start();
    }

    private void setBarWidth(float width) {
        // Unions the indicator bounds before and after the stored width changes.
        computeIndicatorBounds(mTempRect);
        mInvalidRect.union(mTempRect);
        mBarWidth = width;
        computeIndicatorBounds(mTempRect);
        mInvalidRect.union(mTempRect);
        invalidateRect();
    }

    private void setAlpha(float alpha) {
        mAlpha = alpha;
        // Maps 0 to 1 onto 0 to 255, so 0.6 gives 153; the bubble bounds from the last draw are
        // repainted.
        mIndicator.setAlpha((int) (0xFF * mAlpha));
        mInvalidRect.union(mIndicatorBounds);
        invalidateRect();
    }

    public void onScrolled(int dx, int dy) {
        // Horizontal scrolls and scrolls during a drag leave the thumb alone.
        if (dy == 0) {
            return;
        }
        if (mState == 3) {
            return;
        }
        // Moves the thumb to the list position, slides it in if hidden or hiding, fades the bubble
        // and restarts the long hide.
        updateFromRecycler(false);
        collapseThumb();
        startFadeOut();
        scheduleLongHide();
    }

    private void notifyStateChanged() {
        // The helper hears of the change before the host.
        mPositionHelper.onStateChanged(mState);
        mHost.onScrollerStateChanged(mState);
    }

    private void setProgress(float progress) {
        mProgress = progress;
        mHost.onProgressChanged(mProgress);
    }

    private void collapseThumb() {
        // Only from states 0 and 2; state 1 is set first so onDrawOver draws the thumb while it
        // animates in.
        if (mState != RecyclerView.SCROLL_STATE_SETTLING && mState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        setStateInternal(RecyclerView.SCROLL_STATE_DRAGGING);
        mFractionAnimator.setFloatValues(mThumbFraction, 0F);
        mFractionAnimator.setDuration(COLLAPSE_DURATION);
        mFractionAnimator.start();
    }

    private void expandThumb() {
        // Only from state 1; the state stays 2 until StateResetListener sees the fraction reach 1.
        if (mState != RecyclerView.SCROLL_STATE_DRAGGING) {
            return;
        }
        setStateInternal(RecyclerView.SCROLL_STATE_SETTLING);
        mFractionAnimator.setFloatValues(mThumbFraction, 1F);
        mFractionAnimator.setDuration(EXPAND_DURATION);
        mFractionAnimator.start();
    }

    public void show() {
        // Brings the thumb in only from states 0 and 2, then arms the long hide.
        if (mState == RecyclerView.SCROLL_STATE_SETTLING || mState == RecyclerView.SCROLL_STATE_IDLE) {
            collapseThumb();
            scheduleLongHide();
        }
    }

    public void hide() {
        // From state 3 the touch is cancelled first; expandThumb itself acts only in state 1.
        if (mState == RecyclerView.SCROLL_STATE_DRAGGING || mState == 3) {
            if (mState == 3) {
                cancelTouchIfDragging();
            }
            expandThumb();
        }
    }

    private static class ScrollRunnable implements Runnable {

        private final FastScroller fastScroller;

        ScrollRunnable(FastScroller fastScroller) {
            this.fastScroller = fastScroller;
        }

        @Override
        public void run() {
            // Advances the Scroller to the current time before its Y is read.
            if (fastScroller.mScroller.computeScrollOffset()) {
                fastScroller.setThumbOffset(fastScroller.mScroller.getCurrY());
            }
            if (!fastScroller.mScroller.isFinished()) {
                fastScroller.postScroll();
            } else if (fastScroller.mState == RecyclerView.SCROLL_STATE_DRAGGING) {
                fastScroller.scheduleLongHide();
            }
        }
    }

    private static class HideRunnable implements Runnable {

        private final FastScroller fastScroller;

        HideRunnable(FastScroller fastScroller) {
            this.fastScroller = fastScroller;
        }

        @Override
        public void run() {
            // Fades the bubble and slides the thumb out; each call returns early unless the state
            // allows it.
            fastScroller.startFadeOut();
            fastScroller.expandThumb();
        }
    }

    private static class IdleAnimatorListener extends AnimatorListenerAdapter {

        private final FastScroller fastScroller;

        IdleAnimatorListener(FastScroller fastScroller) {
            this.fastScroller = fastScroller;
        }
    }

    private static class StateResetListener extends AnimatorListenerAdapter {

        private final FastScroller fastScroller;

        StateResetListener(FastScroller fastScroller) {
            this.fastScroller = fastScroller;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // This runs at the end of every slide, in or out. Only a slide that ends fully out, at
            // fraction 1, sends the state back to 0, so drawing and touch handling stop.
            if (fastScroller.mThumbFraction == 1F) {
                fastScroller.setStateInternal(RecyclerView.SCROLL_STATE_IDLE);
            }
        }
    }

    private static class FadeOutEndListener extends AnimatorListenerAdapter {

        private final FastScroller fastScroller;

        FadeOutEndListener(FastScroller fastScroller) {
            this.fastScroller = fastScroller;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // After a fade-in, or a fade-out cancelled partway, alpha is not 0, so mShowing stays
            // true.
            if (fastScroller.mAlpha == 0F) {
                fastScroller.mShowing = false;
            }
            fastScroller.mFadingOut = false;
        }
    }

    private static class BarWidthListener implements ValueAnimator.AnimatorUpdateListener {

        private final FastScroller fastScroller;

        BarWidthListener(FastScroller fastScroller) {
            this.fastScroller = fastScroller;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float animatedValue = (float) animation.getAnimatedValue();
            // Each animation frame sets the bar width, which repaints the bubble area.
            fastScroller.setBarWidth(animatedValue);
        }
    }

    private static class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {

        private final FastScroller fastScroller;

        AlphaUpdateListener(FastScroller fastScroller) {
            this.fastScroller = fastScroller;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float animatedValue = (float) animation.getAnimatedValue();
            // Each frame updates the bubble opacity and its reach left of the thumb.
            fastScroller.setAlpha(animatedValue);
        }
    }

    private static class ThumbFractionListener implements ValueAnimator.AnimatorUpdateListener {

        private final FastScroller fastScroller;

        ThumbFractionListener(FastScroller fastScroller) {
            this.fastScroller = fastScroller;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float animatedValue = (float) animation.getAnimatedValue();
            // Each frame moves the thumb horizontally and repaints both its old and new areas.
            fastScroller.setThumbFraction(animatedValue);
        }
    }
}
