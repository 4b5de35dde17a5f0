/*
 * Lets a ListView take part in nested scrolling by forwarding every NestedScrollingChild call to
 * one NestedScrollingChildHelper bound to this view. The helper holds the enabled flag and the
 * current parent, so the start, dispatch and stop calls all act on that shared state. A scroll
 * must be started before dispatches can reach a parent.
 */
package com.baidu.netdisk.ui.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;

/**
 * A {@link ListView} that supports scrolling nested inside of a view that implements
 * {@link androidx.core.view.NestedScrollingParent}.
 */
public class NestedScrollingListView extends ListView implements NestedScrollingChild {

    /**
     * Created in the constructor before any forwarding call, since every override reads it.
     */
    public NestedScrollingChildHelper mScrollingChildHelper;

    public NestedScrollingListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mScrollingChildHelper = new NestedScrollingChildHelper(this);

        // Nested scrolling is switched on here only on API 21 and later; on older versions the
        // helper's default applies until setNestedScrollingEnabled is called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setNestedScrollingEnabled(true);
        }
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        mScrollingChildHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return mScrollingChildHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        // Returns true when the helper finds a cooperating parent for the given axes, and later
        // dispatch calls go to that parent.
        return mScrollingChildHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        mScrollingChildHelper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return mScrollingChildHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
            int[] offsetInWindow) {
        // Reports the scroll this list consumed and the amount left over, so the parent can use
        // the remainder; offsetInWindow, if given, receives how far this view moved.
        return mScrollingChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed,
                offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        // Offers dx and dy to the parent before the list scrolls, and the parent's share is
        // written into consumed.
        return mScrollingChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return mScrollingChildHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return mScrollingChildHelper.dispatchNestedPreFling(velocityX, velocityY);
    }
}
