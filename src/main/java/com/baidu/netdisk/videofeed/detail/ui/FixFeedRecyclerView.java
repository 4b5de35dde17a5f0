/*
 * Lets child views keep horizontal drags and forces the list's scroll state back to idle when a
 * gesture ends at the top. dispatchTouchEvent records where each gesture starts and marks it as
 * horizontal once its sideways movement passes a threshold. onInterceptTouchEvent then declines to
 * intercept for the rest of that gesture. On up or cancel, a private RecyclerView field is written
 * by reflection when the first item is fully visible. The class also exposes a bottom-sheet
 * behavior from its layout params and forwards a scroll-to callback to an IndexLayoutManager.
 */
package com.baidu.netdisk.videofeed.detail.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.ViewConfiguration;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.netdisk.videofeed.detail.interfaces.IScrollToCallback;
import com.baidu.netdisk.videofeed.detail.util.DebugLog;
import com.baidu.netdisk.videofeed.detail.util.VideoFeedFlags;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.lang.reflect.Field;

public class FixFeedRecyclerView extends RecyclerView {

    public static final String TAG = "FixFeedRecyclerView";
    public float mLastMotionX;
    public float mLastMotionY;
    public int mTouchSlop;
    /**
     * True once the current gesture is judged horizontal; cleared on each ACTION_DOWN.
     */
    public boolean isIntercept = false;

    public FixFeedRecyclerView(Context context) {
        this(context, null);
    }

    public FixFeedRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FixFeedRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean eventConsumed = false;
        try {
            final TouchDelegate touchDelegate = getTouchDelegate();
            if (touchDelegate != null) {
                // The touch delegate sees the event first; if it consumes it, the || below skips
                // super.dispatchTouchEvent.
                eventConsumed = touchDelegate.onTouchEvent(event);
            }

            switch (event.getActionMasked()) {

            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The last position is updated only on down, up and cancel, so move distances are
                // measured from where the gesture started.
                mLastMotionX = event.getX();
                mLastMotionY = event.getY();
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    isIntercept = false;
                } else {
                    resetScrollState();
                }
                break;

            case MotionEvent.ACTION_MOVE:
                final float dx = Math.abs(event.getX() - mLastMotionX);
                final float dy = Math.abs(event.getY() - mLastMotionY);
                // The threshold is two thirds of the touch slop, e.g. a slop of 24 px gives 16 px,
                // and the move must also be wider than it is tall.
                if (dx > mTouchSlop / 1.5 && dx > dy) {
                    isIntercept = true;
                }
                break;
            default:
                break;
            }
            return eventConsumed || super.dispatchTouchEvent(event);
        } catch (Exception e) {
            // Any exception is logged and the event is then passed to super.
            DebugLog.handleThrowable(e);
        }
        return super.dispatchTouchEvent(event);
    }

    // Resets the scroll state to idle when the first item is fully visible.
    private void resetScrollState() {
        // Only a LinearLayoutManager can report the first fully visible position; with any other
        // manager the scroll state is left as is.
        if (getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
            if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                setScrollState_2(RecyclerView.SCROLL_STATE_IDLE);
            }
        }
    }

    /**
     * Internal method to reflect mScrollState.
     *
     * @param state state
     */
    private void setScrollState_2(int state) {
        // The field lookup is done once and cached; if it failed, scrollStateField stays null and
        // the write is skipped, and errors from the write are ignored.
        ensureScrollState();
        if (scrollStateField != null) {
            try {
                scrollStateField.set(this, state);
            } catch (Exception localException) {
            }
        }
    }

    public Field scrollStateField;

    private void ensureScrollState() {
        if (scrollStateField == null) {
            try {

                // RecyclerView's private scroll-state field; setAccessible is needed before it can
                // be written.
                scrollStateField = RecyclerView.class.getDeclaredField("mScrollState");
                scrollStateField.setAccessible(true);
            } catch (Exception localException) {
            }
        }
    }

    private String action2String(MotionEvent event) {
        // Uses getAction rather than getActionMasked, so pointer-index bits of other actions
        // appear in the numeric fallback.
        switch (event.getAction()) {
        case MotionEvent.ACTION_UP:
            return "ACTION_UP";
        case MotionEvent.ACTION_DOWN:
            return "ACTION_DOWN";
        case MotionEvent.ACTION_MOVE:
            return "ACTION_MOVE";
        default:
            return String.valueOf(event.getAction());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (isIntercept) {
            // Returning false leaves a horizontal gesture to the child views instead of this list.
            return false;
        }
        return super.onInterceptTouchEvent(event);
    }

    public BottomSheetBehavior getBehavior() {
        if (getLayoutParams() instanceof CoordinatorLayout.LayoutParams) {
            // The cast throws ClassCastException if the behavior is not a BottomSheetBehavior;
            // null comes back when the params are not CoordinatorLayout params or hold no
            // behavior.
            return (BottomSheetBehavior) ((CoordinatorLayout.LayoutParams) getLayoutParams()).getBehavior();
        }
        return null;
    }

    @Override
    public void scrollToPosition(int position) {
        // RecyclerView passes this call to its layout manager, so with an IndexLayoutManager the
        // scroll-to callback fires.
        super.scrollToPosition(position);
    }

    /**
     * 设置滑动回调
     *
     * @param scrollToCallback scrollback
     */
    public void setScrollToCallback(IScrollToCallback scrollToCallback) {
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        // Must be called after the layout manager is set; otherwise it throws while
        // VideoFeedFlags.enabled is true and does nothing while it is false.
        if (layoutManager instanceof IndexLayoutManager) {
            ((IndexLayoutManager) layoutManager).setScrollToCallback(scrollToCallback);
        } else {
            if (VideoFeedFlags.enabled) {
                throw new IllegalArgumentException("need IndexLayoutManager");
            }
        }
    }

}
