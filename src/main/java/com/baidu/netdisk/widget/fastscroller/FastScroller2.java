/*
 * Draws a scrollbar thumb and a text label over a RecyclerView, and lets the user drag the thumb
 * to scroll the list. List scrolling reaches it through onScrolled and invalidate, which turn the
 * callback's scroll offset over its range into a thumb position. Touches go through
 * handleTouchEvent, where each ACTION_MOVE posts a TouchMoveRunnable that moves the thumb, asks
 * the callback to scroll to the new ratio and reports progress to the host. Three ValueAnimators
 * drive the slide offset, the label gap width and the label alpha, and a Scroller stepped by
 * FlingRunnable animates large thumb jumps. Each visual change unions old and new bounds into
 * mInvalidRect and posts a delayed InvalidateRunnable, while onDrawOver clears that rect and
 * redraws. State goes HIDDEN, VISIBLE, DRAGGING, back to VISIBLE, then DETACHING and HIDDEN, and
 * each change is reported to both the callback and the host.
 */
package com.baidu.netdisk.widget.fastscroller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build.VERSION_CODES;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.core.view.ViewCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Item decoration that draws a draggable fast-scroll thumb and its label.
 */
public class FastScroller2 extends RecyclerView.ItemDecoration {
    public static final boolean DEBUG = true;
    public static final String TAG = "__";
    /** Scrollbar is detached from the view. */
    private static final int STATE_HIDDEN = 0;

    /** Scrollbar is visible and idle. */
    private static final int STATE_VISIBLE = 1;

    /** Scrollbar is visible and being dragged by the user. */
    private static final int STATE_DRAGGING = 3;

    /** Scrollbar is detaching from the view. */
    private static final int STATE_DETACHING = 2;

    /** Minimum duration of an animated thumb scroll. */
    public static final int MIN_SCROLL_DURATION_MS = 250;

    /** Delay for posted scroll and invalidate updates. */
    public static final int UPDATE_DELAY_MS = 10;

    /** Horizontal distance ratio beyond which drag movement is damped. */
    public static final float ACCELERATION_THRESHOLD = 0.1F;

    /** Duration of alpha fade. */
    public static final int FADE_OUT_DURATION_MS = 150;
    /**
     * Used by fadeInAlpha when a touch on the thumb brings the label in.
     */
    public static final int FADE_IN_DURATION_MS = 100;

    /** Duration before automatically fading out. */
    public static final int AUTO_HIDE_DELAY_MS = 2500;

    /** Duration after dragging before automatically fading out. */
    public static final int SHORT_HIDE_DELAY_MS = 1000;

    /** Duration of offset animations. */
    public static final int TRANSITION_DURATION_MS = 100;

    /** Duration of slide animations. */
    public static final int SHOW_DURATION_MS = 150;

    /** Duration of width expansion and contraction. */
    public static final int WIDTH_ANIMATION_DURATION_MS = 200;

    /**
     * updateDrawableState gives a stateful thumb drawable this set only while dragging, and
     * EMPTY_STATE_SET in every other state.
     */
    public static final int[] PRESSED_STATE_SET = {
        android.R.attr.state_pressed
    };
    public static final int[] EMPTY_STATE_SET = new int[0];

    /** Thumb width when inactive. */
    public static final int INACTIVE_THUMB_WIDTH = dpToPx(8);

    /** Thumb width when active. */
    public static final int ACTIVE_THUMB_WIDTH = dpToPx(20);

    /** Scroll animation speed, in milliseconds per inch. */
    public static final float MILLISECONDS_PER_INCH = 500.0F;
    /**
     * Shared by the Scroller that animates thumb jumps in scrollThumbTo.
     */
    public static final Interpolator INTERPOLATOR = new FastOutSlowInInterpolator();

    /** Minimum thumb travel that is animated instead of applied directly. */
    public static final int DRAG_SLOP = dpToPx(8);

    /**
     * Its intrinsic size is read once in the constructor, so later size changes of the drawable do
     * not move or resize the thumb.
     */
    private final Drawable mThumbDrawable;

    /**
     * The thumb travels over getContentHeight() minus this height; that range converts between a
     * thumb position and a 0 to 1 ratio.
     */
    private final int mThumbHeight;
    private final int mThumbWidth;
    /**
     * Recomputed by updateRects on every draw, and also used by isTouchOnThumb, so hit testing
     * uses the position as last drawn.
     */
    private final Rect mThumbRect = new Rect();
    private final Rect mViewBounds = new Rect();
    /**
     * Collects dirty regions between frames; onDrawOver empties it, and InvalidateRunnable passes
     * it to the recycler view.
     */
    private final Rect mInvalidRect = new Rect();
    private final Rect mTempRect = new Rect(); // Single-use local.
    private final Rect mLabelRect = new Rect();
    /**
     * Supplies the callback and recycler view once, and receives every state change and progress
     * value.
     */
    private final FastScroller mHost;
    /**
     * Runs the invalidate and touch-move runnables; fling and hide runnables are posted on the
     * recycler view instead.
     */
    private final Handler mMainHandler;
    /**
     * Source of scroll offset, range, labels and the enabled, inverted and scrollable flags, and
     * target of scrollToRatio and state changes.
     */
    private FastScroller.FastScrollerCallback mScrollInfo;
    private RecyclerView mRecyclerView;
    /**
     * Animates mOffsetRatio, where 0 shows the thumb in place and 1 shifts it one thumb width to
     * the right.
     */
    private ValueAnimator mOffsetAnimator;
    /**
     * Animates mActiveWidth between INACTIVE_THUMB_WIDTH and ACTIVE_THUMB_WIDTH.
     */
    private ValueAnimator mWidthAnimator;
    private ValueAnimator mAlphaAnimator;
    /**
     * Ranges 0 to 1; sets the label's drawable alpha and scales the label's drawn width in
     * computeLabelRect.
     */
    private float mAlpha;
    private Scroller mScroller;
    /**
     * Milliseconds of scroll animation per pixel of thumb travel, set from the screen density in
     * initScroller.
     */
    private float mSpeedPerPixel;
    /**
     * Minimum vertical drag, in pixels, before a posted move is applied.
     */
    private int mTouchSlop;
    private int mState;
    private boolean mAlwaysVisible;
    /**
     * Y of the last applied move; it is left alone while moves stay under the slop, so small moves
     * add up until they pass it.
     */
    private float mLastMotionY;
    private final Runnable mFlingRunnable = new FlingRunnable(this);

    private final Runnable mHideRunnable = new HideRunnable(this);
    /**
     * Set by fadeInAlpha and cleared only when a fade ends at zero; fadeOutAlpha and collapseThumb
     * do nothing while it is false.
     */
    private boolean mFadeRequested;
    /**
     * Keeps a running fade-out from being restarted by repeated fadeOutAlpha calls.
     */
    private boolean mFadingOut;
    private float mProgress;
    private BubbleDrawable mLabel;
    private NinePatchDrawable mLabelBackground;
    /**
     * Starting at 1 keeps the thumb shifted out to the right until startShowThumb animates it to
     * 0.
     */
    private float mOffsetRatio = 1;

    /** Thumb offset from the top of the content area. */
    private float mThumbPosition;
    /**
     * Horizontal gap between the label's right edge and the thumb's left edge; starts at the
     * active width.
     */
    private float mActiveWidth = ACTIVE_THUMB_WIDTH;
    /**
     * Replaced on each scheduleInvalidate, so only the latest posted invalidate stays pending.
     */
    private Runnable mInvalidateRunnable;
    private Runnable mScrollRunnable;

    /**
     * Uses the system display density and truncates; at density 2.75, 8 dp gives 22 px. The static
     * widths are computed once when the class loads.
     */
    public static int dpToPx(int dp) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * scale);
    }

    /**
     * The host must already hold a recycler view, because initScroller reads its context;
     * thumbDrawable must be non-null, because its size is read right away.
     */
    public FastScroller2(FastScroller host, Drawable thumbDrawable) {
        mHost = host;
        mScrollInfo = mHost.getCallback();
        mRecyclerView = mHost.getRecyclerView();
        // A fixed pixel count that does not change with screen density.
        mTouchSlop = 2;
        mMainHandler = new Handler(Looper.getMainLooper());
        mLabel = new BubbleDrawable();

        mThumbDrawable = thumbDrawable;
        mThumbHeight = mThumbDrawable.getIntrinsicHeight();
        mThumbWidth = mThumbDrawable.getIntrinsicWidth();

        setupAnimators();

        initScroller();
    }

    /**
     * The Scroller uses the shared interpolator, and its speed comes from the recycler view's
     * screen density.
     */
    private void initScroller() {
        final Context context = mRecyclerView.getContext();
        mScroller = new Scroller(context, INTERPOLATOR);

        final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        mSpeedPerPixel = calculateSpeedPerPixel(displayMetrics);
    }

    /**
     * 500 ms per inch divided by dots per inch; at 480 dpi each pixel costs about 1.04 ms, so a
     * 240 px jump takes about 250 ms.
     */
    private float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
    }

    /**
     * Each animator starts without values; callers set values and duration before every start, so
     * one animator object is reused for both directions.
     */
    @TargetApi(VERSION_CODES.HONEYCOMB)
    private void setupAnimators() {
        mOffsetAnimator = ValueAnimator.ofFloat();
        mOffsetAnimator.addUpdateListener(new OffsetUpdateListener(this));
        mOffsetAnimator.addListener(new OffsetAnimatorListener(this));

        mWidthAnimator = ValueAnimator.ofFloat();
        mWidthAnimator.addUpdateListener(new WidthUpdateListener(this));
        mWidthAnimator.addListener(new WidthAnimatorListener(this));

        mAlphaAnimator = ValueAnimator.ofFloat();
        mAlphaAnimator.addUpdateListener(new AlphaUpdateListener(this));
        mAlphaAnimator.addListener(new AlphaAnimatorListener(this));
    }

    /**
     * Removes all callbacks from the FastScroller's host view.
     */
    public void destroyCallbacks() {
        // Only the runnables posted on the recycler view are removed; the invalidate and
        // touch-move runnables sit on mMainHandler.
        mRecyclerView.removeCallbacks(mFlingRunnable);
        mRecyclerView.removeCallbacks(mHideRunnable);
    }

    /**
     * Sets the nine-patch to draw as the scroller label background.
     *
     * @param background Nine-patch drawable to use as the label background.
     */
    public void setLabelBackground(NinePatchDrawable background) {
        mLabelBackground = background;
    }

    /**
     * Removing first keeps at most one fling step pending; each step runs on an animation frame at
     * least 10 ms later.
     */
    private void postFling() {
        mRecyclerView.removeCallbacks(mFlingRunnable);
        ViewCompat.postOnAnimationDelayed(mRecyclerView, mFlingRunnable, UPDATE_DELAY_MS);
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);

        // Cleared before the hidden check, so the dirty rect also resets on frames where nothing
        // is drawn.
        mInvalidRect.setEmpty();

        if (mState == STATE_HIDDEN) {
            return;
        }

        canvas.save();

        // All rects follow the current position, offset, width and alpha; touch hit testing reads
        // the thumb rect computed here.
        updateRects();
        // Clipping to the padded content area hides the thumb once the offset ratio pushes it past
        // the right padding.
        canvas.clipRect(mViewBounds);

        mThumbDrawable.setBounds(mThumbRect);
        mThumbDrawable.draw(canvas);

        if (mLabelBackground != null) {
            mLabelBackground.setBounds(mLabelRect);
            mLabelBackground.draw(canvas);
        }

        // Drawn after the optional background, into the same rect.
        mLabel.setBounds(mLabelRect);
        mLabel.draw(canvas);

        canvas.restore();
    }

    /**
     * Thumb position over its travel range, flipped when inverted; with content 1000 and thumb
     * 100, a position of 225 gives 0.25, or 0.75 when inverted.
     */
    private float computePositionRatio() {
        final float range = getContentHeight() - mThumbHeight;
        final float position = mThumbPosition / range;
        return isInverted() ? 1F - position : position;
    }

    /**
     * Adds the thumb position, or content height minus position when inverted, divided by the
     * callback's scroll range; ratio 0.25 with position 225 and range 9000 gives 0.275, which is
     * passed to getLabel.
     */
    private float computeScrollPosition(float ratio) {
        if (isInverted()) {
            return ratio + (getContentHeight() - mThumbPosition) / mScrollInfo.getScrollRange();
        } else {
            return ratio + mThumbPosition / mScrollInfo.getScrollRange();
        }
    }

    /**
     * ItemDecoration declares no such method, so this runs only if some caller forwards touch
     * events here.
     */
    public boolean onInterceptTouchEvent(RecyclerView parent, MotionEvent ev) {
        return handleTouchEvent(parent, ev);
    }

    /**
     * Touches are refused while hidden, disabled, while the Scroller is animating a jump, or while
     * adapter updates are pending.
     */
    public boolean handleTouchEvent(RecyclerView parent, MotionEvent ev) {
        if (mState == STATE_HIDDEN) {
            return false; // Invisible.
        }

        if (!isEnabled()) {
            return false; // Disabled.
        }

        if (isScrolling()) {
            return false; // Scrolling.
        }

        if (mRecyclerView.hasPendingAdapterUpdates()) {
            return false; // Scrollable area is unstable.
        }

        final int action = ev.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A down only starts a drag inside the thumb rect as last drawn, which covers the
                // drawable's own width.
                if (!isTouchOnThumb(ev.getX(), ev.getY())) {
                    return false;
                }
                // Cancelling the hide keeps the thumb from sliding out under the finger;
                // startShowThumb does nothing if the thumb is already visible.
                cancelHide();
                startShowThumb();
                setStateInternal(STATE_DRAGGING);
                mLastMotionY = ev.getY();

                // The label, fade-in and widening happen only when scrollable, but the down is
                // claimed either way.
                final float ratio = computePositionRatio();
                if (checkScrollable()) {
                    updateLabelForPosition(ratio);
                    fadeInAlpha();
                    expandThumb();
                }

                // Keeps ancestors from taking over the gesture while the thumb is held.
                parent.requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mState != STATE_DRAGGING) {
                    return false;
                }
                // Each move replaces the pending runnable, so in a burst of events within 10 ms
                // only the last position is applied.
                mMainHandler.removeCallbacks(mScrollRunnable);
                mScrollRunnable = new TouchMoveRunnable(ev.getX(), ev.getY(), this);
                mMainHandler.postDelayed(mScrollRunnable,UPDATE_DELAY_MS);
                return true;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (mState != STATE_DRAGGING) {
                    return false;
                }
                // Releases the ancestors, returns to visible, hides after 1000 ms and shrinks the
                // label gap; cancel is treated the same as up.
                parent.requestDisallowInterceptTouchEvent(false);
                setStateInternal(STATE_VISIBLE);
                scheduleShortHide();
                collapseThumb();
                return true;
            // Any other action is claimed, even when no drag is in progress.
            default:
                return true;
        }
    }

    /**
     * Carries one move's coordinates and works directly on the scroller's private state when it
     * runs on the main thread.
     */
    public static class TouchMoveRunnable implements Runnable {
        private float mX;
        private float mY;
        private FastScroller2 mFastScroller;


        public TouchMoveRunnable(float x, float y, FastScroller2 fastScroller) {
            mX = x;
            mY = y;
            mFastScroller = fastScroller;
        }

        @Override
        public void run() {
            // Measured from the last applied move, not from the down position.
            final float dy = mY - mFastScroller.mLastMotionY;
            if(Math.abs(dy) < mFastScroller.mTouchSlop){
                return;
            }
            // Calculate the position for the new thumb based on the touch
            // position. If the absolute position was set, the "grabbed"
            // position would jump to directly under the cursor. This can
            // be jarring behavior, so we scroll relative to the previous
            // touch position.
            float alpha = 1f;
            float mX = this.mX;
            // x is the right edge of the content area; ratio is the fraction of that width between
            // the finger and the edge.
            float x = mFastScroller.mRecyclerView.getWidth() - mFastScroller.mRecyclerView.getPaddingRight();
            float ratio = (x - mX) / x;
            // Past 0.1 the movement is damped by (1 - (ratio - 0.1))²; with x = 1000 and the
            // finger at 500, ratio 0.5 gives a factor of 0.36, so a 10 px drag moves the thumb 3.6
            // px.
            if (ratio > ACCELERATION_THRESHOLD) {
                float gamma = ratio - ACCELERATION_THRESHOLD;
                alpha = (float) Math.pow(1 - gamma, 2.0);
            }
            float y = dy * alpha;
            // Update the thumb position.
            mFastScroller.scrollThumbTo(mFastScroller.mThumbPosition + y, false);

            // Update the label, scroll the view's content and report progress.
            final float newThumbPosition = mFastScroller.computePositionRatio();
            // Only the label depends on scrollability; the content scroll and the progress report
            // always happen.
            if (mFastScroller.checkScrollable()) {
                mFastScroller.updateLabelForPosition(newThumbPosition);
            }
            mFastScroller.mScrollInfo.scrollToRatio(newThumbPosition);
            mFastScroller.dispatchProgress(newThumbPosition);
            // Updated only after a move passes the slop.
            mFastScroller.mLastMotionY = mY;
        }
    }

    /**
     * The label is looked up for the adjusted scroll position, not for the raw ratio.
     */
    private void updateLabelForPosition(float position) {
        final float adjustedPosition = computeScrollPosition(position);
        final String label = mScrollInfo.getLabel(adjustedPosition);
        setLabelText(label);
    }

    /**
     * The thumb rect comes first because the label rect is built from the thumb's left edge and
     * centre.
     */
    private void updateRects() {
        computeThumbRect(mThumbRect);
        computeLabelRect(mLabelRect);
        updateViewBounds();
    }

    private void updateViewBounds() {
        mViewBounds.set(mRecyclerView.getPaddingLeft(), mRecyclerView.getPaddingTop(),
                mRecyclerView.getPaddingLeft() + getContentWidth(),
                mRecyclerView.getPaddingTop() + getContentHeight());
    }

    /**
     * Height and width are the drawable's intrinsic size; x follows the offset ratio and y follows
     * the thumb position.
     */
    private void computeThumbRect(Rect bounds) {
        bounds.top = computeThumbY();
        bounds.bottom = bounds.top + mThumbHeight;
        bounds.left = computeThumbX();
        bounds.right = bounds.left + mThumbWidth;
    }

    /**
     * Clamps to the range 0 to content height minus thumb height, then moves directly, starts an
     * animated jump, or changes the target of a running jump.
     */
    private void scrollThumbTo(float desiredPosition, boolean animate) {
        // Constrain the final position to within the view bounds.
        final float clampedPosition = Math.max(0,
                Math.min(desiredPosition, getContentHeight() - mThumbHeight));
        // Not yet scrolling and animation requested: jumps larger than DRAG_SLOP go through the
        // Scroller, smaller ones are set directly.
        if (!isScrolling() && animate) {
            // Not scrolling yet and asked to animate between positions.
            final float deltaPosition = clampedPosition - mThumbPosition;
            if (Math.abs(clampedPosition - mThumbPosition) > DRAG_SLOP) {
                // Cancel a pending hide and any drag in progress.
                cancelHide();
                cancelTouchIfDragging();
                setStateInternal(STATE_VISIBLE);
                // Fades the label only if it had been faded in.
                fadeOutAlpha();

                final float startPosition = mThumbPosition;
                // A 120 px jump at 1.04 ms per px needs 125 ms, which is raised to the 250 ms
                // minimum.
                final int rawDuration = computeScrollDuration((int) deltaPosition);
                final int adjustedDuration = Math.max(MIN_SCROLL_DURATION_MS, rawDuration);
                mScroller.startScroll(0, (int) startPosition, 0, (int) deltaPosition, adjustedDuration);
                // FlingRunnable then steps the Scroller and moves the thumb each frame.
                postFling();
            } else {
                setThumbPosition(clampedPosition);
            }
        } else {
            if (!isScrolling()) {
                setThumbPosition(clampedPosition);
            } else {
                // We're already scrolling, so just move to the final position.
                final float deltaPosition = clampedPosition - mScroller.getCurrY();
                final int scrollDuration = computeScrollDuration((int) deltaPosition);
                final int timeRemaining = mScroller.getDuration() - mScroller.timePassed();
                final int extendedDuration = scrollDuration - timeRemaining;
                if (extendedDuration > MIN_SCROLL_DURATION_MS) {
                    mScroller.extendDuration(extendedDuration);
                }

                mScroller.setFinalY((int) clampedPosition);
            }
        }
    }

    private void cancelTouchIfDragging() {
        if (mState == STATE_DRAGGING) {
            cancelTouch();
        }
    }

    /**
     * Sends a synthetic ACTION_CANCEL at (0, 0) to the recycler view, recycles it and releases the
     * ancestors; mState is not changed here.
     */
    private void cancelTouch() {
        final long now = SystemClock.uptimeMillis();
        final MotionEvent cancel = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0, 0, 0);
        mRecyclerView.onTouchEvent(cancel);
        cancel.recycle();
        mRecyclerView.requestDisallowInterceptTouchEvent(false);
    }

    /**
     * Reflects only the thumb's Scroller, not any scrolling of the list itself.
     */
    private boolean isScrolling() {
        return !mScroller.isFinished();
    }

    /**
     * Rounds up, so any nonzero delta takes at least 1 ms.
     */
    private int computeScrollDuration(int delta) {
        return (int) Math.ceil(Math.abs(delta) * mSpeedPerPixel);
    }

    /**
     * Updates the scrollbar state after scrolling.
     */
    public void invalidate() {
        // Does nothing while hidden or sliding out; otherwise the thumb follows the scroll offset
        // with animation.
        if (mState == STATE_HIDDEN || mState == STATE_DETACHING) {
            return;
        }

        updateFromScroll(true);
    }

    public boolean isAlwaysVisible() {
        return mAlwaysVisible;
    }

    /**
     * Sets whether the scrollbar should always be visible.
     *
     * @param alwaysVisible Whether the scrollbar should always be visible.
     */
    public void setAlwaysVisible(boolean alwaysVisible) {
        // A repeated value does nothing. Turning the flag either way shows the thumb when enabled;
        // turning it off takes effect only when HideRunnable next checks it.
        if (mAlwaysVisible == alwaysVisible) {
            return;
        }
        mAlwaysVisible = alwaysVisible;
        if (!isEnabled()) {
            return;
        }
        startShowThumb();
    }

    /**
     * Both the old and the new thumb areas are dirtied, so the old spot is erased and the new one
     * drawn.
     */
    private void setThumbPosition(float position) {
        computeThumbRect(mTempRect);
        mInvalidRect.union(mTempRect);

        mThumbPosition = position;

        computeThumbRect(mTempRect);
        mInvalidRect.union(mTempRect);

        scheduleInvalidate();
    }

    private void setOffsetRatio(float ratio) {
        computeThumbRect(mTempRect);
        mInvalidRect.union(mTempRect);

        mOffsetRatio = ratio;

        computeThumbRect(mTempRect);
        mInvalidRect.union(mTempRect);

        scheduleInvalidate();
    }

    /**
     * Replacing the pending runnable merges bursts of changes into one invalidate 10 ms after the
     * last change.
     */
    private void scheduleInvalidate() {
        mMainHandler.removeCallbacks(mInvalidateRunnable);
        mInvalidateRunnable = new InvalidateRunnable(this);
        mMainHandler.postDelayed(mInvalidateRunnable, UPDATE_DELAY_MS);
    }

    /**
     * Coordinates are truncated to whole pixels before the test.
     */
    private boolean isTouchOnThumb(float x, float y) {
        return mThumbRect.contains((int) x, (int) y);
    }

    /**
     * Right-aligned inside the right padding and pushed right by offset ratio times thumb width;
     * with width 1080, no padding and a 24 px thumb, ratio 0 gives 1056 and ratio 1 gives 1080,
     * outside the clip.
     */
    private int computeThumbX() {
        return mRecyclerView.getWidth() - mThumbWidth - mRecyclerView.getPaddingRight()
                + (int) (mOffsetRatio * mThumbWidth);
    }

    private int computeThumbY() {
        return (int) (mThumbPosition + mRecyclerView.getPaddingTop());
    }

    private int getContentHeight() {
        return mRecyclerView.getHeight() - mRecyclerView.getPaddingTop()
                - mRecyclerView.getPaddingBottom();
    }

    private int getContentWidth() {
        return mRecyclerView.getWidth() - mRecyclerView.getPaddingLeft()
                - mRecyclerView.getPaddingRight();
    }

    public float getProgress() {
        return mProgress;
    }

    public int getState() {
        return mState;
    }

    /**
     * A repeated state does nothing; listeners are told before the drawable state is updated.
     */
    private void setStateInternal(int state) {
        if (mState == state) {
            return;
        }
        mState = state;
        notifyStateChanged();
        updateDrawableState();
    }

    private void updateDrawableState() {
        final int[] state = mState == STATE_DRAGGING ? PRESSED_STATE_SET : EMPTY_STATE_SET;

        if (!(mThumbDrawable == null) && mThumbDrawable.isStateful()) {
            mThumbDrawable.setState(state);
        }
    }

    private void scheduleAutoHideNow() {
        scheduleHide(AUTO_HIDE_DELAY_MS);
    }

    private void scheduleShortHide() {
        scheduleHide(SHORT_HIDE_DELAY_MS);
    }

    /**
     * Cancelling first leaves one hide pending, and the latest delay wins.
     */
    private void scheduleHide(int delay) {
        cancelHide();
        mRecyclerView.postDelayed(mHideRunnable, delay);
    }

    private void cancelHide() {
        mRecyclerView.removeCallbacks(mHideRunnable);
    }

    /**
     * Read from the callback on every call and never cached.
     */
    private boolean isEnabled() {
        return mScrollInfo.isEnabled();
    }

    private boolean isInverted() {
        return mScrollInfo.isInverted();
    }

    private boolean checkScrollable() {
        return mScrollInfo.isScrollable();
    }

    /**
     * offset 3000 over range 9000 gives 0.333; with content 1000 and thumb 100 the thumb goes to
     * 300, or 600 when inverted. Progress gets the un-flipped ratio.
     */
    private void updateFromScroll(boolean animate) {
        final float ratio = (float) mScrollInfo.getScrollOffset() / mScrollInfo.getScrollRange();
        final float position = isInverted() ? 1F - ratio : ratio;
        scrollThumbTo(position * (getContentHeight() - mThumbHeight), animate);
        dispatchProgress(ratio);
    }

    /**
     * The right edge sits mActiveWidth left of the thumb, and the left edge sits a further label
     * width times alpha left of that; thumb left 1056, gap 55, width 200 and alpha 0.5 give 901 to
     * 1001, centred on the thumb vertically.
     */
    private void computeLabelRect(Rect bounds) {
        final int width = (int) (mThumbRect.left - mActiveWidth - mLabel.getIntrinsicWidth()
                * mAlpha);
        final int offsetY = mThumbRect.centerY() - mLabel.getIntrinsicHeight() / 2;
        bounds.set(width, offsetY, (int) (mThumbRect.left - mActiveWidth), offsetY
                + mLabel.getIntrinsicHeight());
    }

    /**
     * The label may use the content width minus the thumb and the active width; mLabel's
     * ellipsizeText gets that width and its result becomes the text.
     */
    private void setLabelText(String text) {
        float width = getContentWidth() - mThumbWidth - ACTIVE_THUMB_WIDTH;
        String ellipsize = mLabel.ellipsizeText(width, text);
        mLabel.setText(ellipsize);
    }

    private void fadeOutAlpha() {
        if (mFadeRequested && !mFadingOut) {
            mFadingOut = true;
            mAlphaAnimator.setFloatValues(mAlpha, 0F);
            mAlphaAnimator.setDuration(FADE_OUT_DURATION_MS);
            mAlphaAnimator.start();
        }
    }

    /**
     * Starts from the current alpha, so cutting into a fade-out reverses it without a jump.
     */
    private void fadeInAlpha() {
        mFadeRequested = true;
        mFadingOut = false;
        mAlphaAnimator.setFloatValues(mAlpha, 1F);
        mAlphaAnimator.setDuration(FADE_IN_DURATION_MS);
        mAlphaAnimator.start();
    }

    /**
     * Starts from the current width, so a running collapse is reversed smoothly.
     */
    private void expandThumb() {
        mWidthAnimator.setDuration(WIDTH_ANIMATION_DURATION_MS);
        mWidthAnimator.setFloatValues(mActiveWidth, ACTIVE_THUMB_WIDTH);
        mWidthAnimator.start();
    }

    /**
     * Skipped when the label never faded in, which leaves the width unchanged.
     */
    private void collapseThumb() {
        if (!mFadeRequested) {
            return;
        }

        mWidthAnimator.setDuration(WIDTH_ANIMATION_DURATION_MS);
        mWidthAnimator.setFloatValues(mActiveWidth, INACTIVE_THUMB_WIDTH);
        mWidthAnimator.start();
    }

    /**
     * The label rect before and after the change is dirtied, because the width moves the label's
     * edges.
     */
    private void setActiveWidthValue(float width) {
        computeLabelRect(mTempRect);
        mInvalidRect.union(mTempRect);

        mActiveWidth = width;

        computeLabelRect(mTempRect);
        mInvalidRect.union(mTempRect);

        scheduleInvalidate();
    }

    /**
     * Maps 0 to 1 onto drawable alpha 0 to 255, and dirties only the label rect as last drawn.
     */
    private void setAlphaValue(float alphaValue) {
        mAlpha = alphaValue;
        mLabel.setAlpha((int) (mAlpha * 255));
        mInvalidRect.union(mLabelRect);
        scheduleInvalidate();
    }

    /**
     * Notifies the scroller of a change of the scroll position. This
     * information is needed to determine when to show the scrollbar.
     *
     * @param offsetX horizontal offset of the scroll.
     * @param offsetY vertical offset of the scroll.
     */
    public void onScrolled(int offsetX, int offsetY) {
        // Order matters: horizontal-only scrolls, drags and the disabled state are all ignored
        // before any update is made.
        if (offsetY == 0) {
            // Ignore horizontal scroll events since that's not what sets the
            // scrollbar state.
            return;
        }

        if (mState == STATE_DRAGGING) {
            // Ignore scroll events during manual scrolling.
            return;
        }

        if (!isEnabled()) {
            // Ignore scroll events while disabled.
            return;
        }

        // Not animated, so the thumb tracks the list exactly; the label then fades, and the thumb
        // slides out after 2500 ms unless touched again.
        updateFromScroll(false);
        startShowThumb();
        fadeOutAlpha();
        scheduleAutoHideNow();
    }

    /**
     * The callback is told before the host.
     */
    private void notifyStateChanged() {
        mScrollInfo.onStateChanged(mState);
        mHost.onScrollerStateChanged(mState);
    }

    /**
     * Stored before it is sent, so getProgress already returns the new value inside the host's
     * handler.
     */
    private void dispatchProgress(float progress) {
        mProgress = progress;
        mHost.onScrollProgress(mProgress);
    }

    /**
     * This runnable invalidates the dirty region of the
     * {@link RecyclerView} via {@link RecyclerView#invalidate(Rect)}.
     */
    private static class InvalidateRunnable implements Runnable {
        private final FastScroller2 fastScroller;

        public InvalidateRunnable(FastScroller2 fastScroller) {
            this.fastScroller = fastScroller;
        }

        @Override
        public void run() {
            // Reads mInvalidRect when it runs, so changes unioned after posting are included.
            fastScroller.mRecyclerView.invalidate(fastScroller.mInvalidRect);
        }
    }

    /**
     * This runnable steps the animated thumb scroll.
     */
    private static class FlingRunnable implements Runnable {
        private final FastScroller2 fastScroller;

        public FlingRunnable(FastScroller2 fastScroller) {
            this.fastScroller = fastScroller;
        }

        @Override
        public void run() {
            // Advances the Scroller to the current time; it returns false once the jump has
            // finished.
            if (fastScroller.mScroller.computeScrollOffset()) {
                fastScroller.setThumbPosition(fastScroller.mScroller.getCurrY());
            }

            if (!fastScroller.mScroller.isFinished()) {
                // If we're not done scrolling, re-post this callback.
                fastScroller.postFling();
            } else {
                // A finished jump schedules a hide only when idle-visible, never during a drag.
                if (fastScroller.mState == STATE_VISIBLE) {
                    // If we're idle and still visible, schedule a hide in the near future.
                    fastScroller.scheduleAutoHideNow();
                }
            }
        }
    }

    /**
     * This runnable is used to fade out the scrollbar and it's label.
     */
    private static class HideRunnable implements Runnable {
        private final FastScroller2 fastScroller;

        public HideRunnable(FastScroller2 fastScroller) {
            this.fastScroller = fastScroller;
        }

        @Override
        public void run() {
            // The label always fades; the thumb slides out only when not always visible, and
            // startHideThumb acts only from the visible state.
            fastScroller.fadeOutAlpha();
            if (!fastScroller.mAlwaysVisible) {
                fastScroller.startHideThumb();
            }
        }
    }

    /**
     * Listens for fade-in and fade-out animations on the label.
     */
    private static class AlphaAnimatorListener extends AnimatorListenerAdapter {
        private final FastScroller2 fastScroller;

        public AlphaAnimatorListener(FastScroller2 fastScroller) {
            this.fastScroller = fastScroller;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // A fade that ends at 1 leaves the fade request set. Ending a fade early, including
            // cancel, still clears the fading-out guard.
            if (fastScroller.mAlpha == 0F) {
                fastScroller.mFadeRequested = false;
            }
            fastScroller.mFadingOut = false;
        }
    }

    /**
     * Listens for value updates on the alpha animator.
     */
    private static class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        private final FastScroller2 fastScroller;

        public AlphaUpdateListener(FastScroller2 fastScroller) {
            this.fastScroller = fastScroller;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // The animated value is the alpha between the start value and the target.
            final float alpha = (Float) animation.getAnimatedValue();
            fastScroller.setAlphaValue(alpha);
        }
    }

    private static class WidthAnimatorListener extends AnimatorListenerAdapter {
        private final FastScroller2 fastScroller;

        public WidthAnimatorListener(FastScroller2 fastScroller) {
            this.fastScroller = fastScroller;
        }
    }

    /**
     * Listens for value updates on the width animator.
     */
    private static class WidthUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        private final FastScroller2 fastScroller;

        public WidthUpdateListener(FastScroller2 fastScroller) {
            this.fastScroller = fastScroller;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // The animated value is the label gap width in pixels.
            final float width = (Float) animation.getAnimatedValue();
            fastScroller.setActiveWidthValue(width);
        }
    }

    private static class OffsetAnimatorListener extends AnimatorListenerAdapter {
        private final FastScroller2 fastScroller;

        public OffsetAnimatorListener(FastScroller2 fastScroller) {
            this.fastScroller = fastScroller;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // The slide-out reaching 1 hides the scroller; a slide-in ending at 0 leaves the state
            // as it is.
            if (fastScroller.mOffsetRatio == 1F) {
                fastScroller.setStateInternal(STATE_HIDDEN);
            }
        }
    }

    /**
     * Listens for value updates on the offset animator.
     */
    private static class OffsetUpdateListener
            implements
                ValueAnimator.AnimatorUpdateListener {
        private final FastScroller2 fastScroller;

        public OffsetUpdateListener(FastScroller2 fastScroller) {
            this.fastScroller = fastScroller;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // The animated value is the offset ratio.
            final float alpha = (Float) animation.getAnimatedValue();
            fastScroller.setOffsetRatio(alpha);
        }
    }

    /**
     * Acts only from hidden or detaching; the state becomes visible at once and the slide-in
     * starts from the current offset, so a slide-out is reversed midway.
     */
    private void startShowThumb() {
        if (mState != STATE_DETACHING && mState != STATE_HIDDEN) {
            return;
        }

        setStateInternal(STATE_VISIBLE);
        mOffsetAnimator.setFloatValues(mOffsetRatio, 0F);
        mOffsetAnimator.setDuration(TRANSITION_DURATION_MS);
        mOffsetAnimator.start();
    }

    /**
     * Acts only from visible; the state stays detaching until OffsetAnimatorListener sees the
     * ratio reach 1.
     */
    private void startHideThumb() {
        if (mState != STATE_VISIBLE) {
            return;
        }

        setStateInternal(STATE_DETACHING);
        mOffsetAnimator.setFloatValues(mOffsetRatio, 1F);
        mOffsetAnimator.setDuration(SHOW_DURATION_MS);
        mOffsetAnimator.start();
    }

    /**
     * Shows the thumb and resets the fade timeout.
     */
    public void show() {
        // When already visible or dragging, this does nothing and no hide is rescheduled.
        if (mState == STATE_DETACHING || mState == STATE_HIDDEN) {
            startShowThumb();
            scheduleAutoHideNow();
        }
    }

    /**
     * Hides the thumb immediately. Scrollbar will be shown when user touches
     * the list.
     */
    public void hide() {
        // A drag in progress first gets a synthetic cancel sent to the recycler view.
        if (mState == STATE_VISIBLE || mState == STATE_DRAGGING) {
            if (mState == STATE_DRAGGING) {
                cancelTouchIfDragging();
            }
            startHideThumb();
        }
    }
}
