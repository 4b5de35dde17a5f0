package com.baidu.netdisk.widget.fastscroller;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A fast scroller for a RecyclerView: a draggable thumb with a label (drawn by FastScroller2),
 * fed by a callback that knows the list's scroll range, offset and labels. attachToRecyclerView
 * adds the thumb to the list and routes the list's touches and scrolls to it.
 */
public class FastScroller {

    /**
     * What the thumb needs to know of the list and tells back to it.
     */
    public interface FastScrollerCallback {
        /** The scroll range in pixels: how far the content can scroll. */
        int getScrollRange();

        /** The current scroll offset in pixels, 0 to getScrollRange(). */
        int getScrollOffset();

        /** Scrolls the content to ratio (0 top, 1 bottom) of its range. */
        void scrollToRatio(float ratio);

        /** The label shown beside the thumb at position (a ratio of the content). */
        String getLabel(float position);

        boolean isEnabled();

        boolean isInverted();

        boolean isScrollable();

        void onStateChanged(int state);
    }

    private final Drawable mThumbDrawable;
    private final FastScrollerCallback mCallback;
    private RecyclerView mRecyclerView;
    private FastScroller2 mDecoration;
    private NinePatchDrawable mLabelBackground;
    private RecyclerView.OnItemTouchListener mTouchListener;
    private RecyclerView.OnScrollListener mScrollListener;

    public FastScroller(Drawable thumbDrawable, FastScrollerCallback callback) {
        mThumbDrawable = thumbDrawable;
        mCallback = callback;
    }

    public FastScrollerCallback getCallback() {
        return mCallback;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setLabelBackground(NinePatchDrawable background) {
        mLabelBackground = background;
        if (mDecoration != null) {
            mDecoration.setLabelBackground(background);
        }
    }

    /**
     * Adds the thumb to recyclerView; a second call with the same list does nothing.
     */
    public void attachToRecyclerView(@NonNull RecyclerView recyclerView) {
        if (mRecyclerView == recyclerView) {
            return;
        }
        if (mRecyclerView != null) {
            mRecyclerView.removeItemDecoration(mDecoration);
            mRecyclerView.removeOnItemTouchListener(mTouchListener);
            mRecyclerView.removeOnScrollListener(mScrollListener);
        }
        mRecyclerView = recyclerView;
        final FastScroller2 decoration = new FastScroller2(this, mThumbDrawable);
        decoration.setLabelBackground(mLabelBackground);
        mDecoration = decoration;
        recyclerView.addItemDecoration(decoration);
        mTouchListener = new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                return decoration.onInterceptTouchEvent(rv, e);
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                decoration.handleTouchEvent(rv, e);
            }
        };
        recyclerView.addOnItemTouchListener(mTouchListener);
        mScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                decoration.onScrolled(dx, dy);
            }
        };
        recyclerView.addOnScrollListener(mScrollListener);
    }

    public void show() {
        if (mDecoration != null) {
            mDecoration.show();
        }
    }

    public void hide() {
        if (mDecoration != null) {
            mDecoration.hide();
        }
    }

    /** Moves the thumb to the list's current scroll position. */
    public void invalidate() {
        if (mDecoration != null) {
            mDecoration.invalidate();
        }
    }

    /** The thumb's state: 0 hidden, 1 visible, 2 hiding, 3 dragged. */
    public int getState() {
        return mDecoration == null ? 0 : mDecoration.getState();
    }

    /** Told each change of the thumb's state; subclasses may listen. */
    public void onScrollerStateChanged(int state) {
    }

    /** Told the scroll progress (0 to 1) as the list scrolls or the thumb is dragged. */
    public void onScrollProgress(float progress) {
    }
}
