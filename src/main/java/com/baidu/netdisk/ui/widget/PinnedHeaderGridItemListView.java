/*
 * Keeps a section header pinned over the top of a scrolling list and draws it on top of the rows.
 * Measuring sizes the pinned view and derives a column count from the styled column and side
 * widths, which it passes to the adapter. Layout then asks the adapter for a header state for the
 * first visible item and positions the header to match. The list adapter must be a
 * PinnedHeaderAdapter wrapped in a HeaderViewListAdapter before the first measure pass.
 */
package com.baidu.netdisk.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;

import com.baidu.netdisk.component.base.R;

public class PinnedHeaderGridItemListView extends PullWidgetListView {
    public static final String TAG = "PinnedHeaderGridItemListView";

    public PinnedHeaderAdapter mAdapter;
    public View mPinnedHeaderView;

    /** 可见状态 */
    public boolean mPinnedHeaderViewVisible;
    public int mPinnedHeaderViewWidth;
    public int mPinnedHeaderViewHeight;

    /** 列宽 */
    public float mColumnWidth;

    /** 边距 */
    public float mSideWidth;

    public PinnedHeaderGridItemListView(Context context) {
        super(context);
    }

    public PinnedHeaderGridItemListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Both widths default to 50 px when the attribute is absent; the one-argument constructor
        // leaves them at 0, which yields zero columns.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.TimelineImagesLayout);
        mColumnWidth = typedArray.getDimensionPixelSize(
                R.styleable.TimelineImagesLayout_columnWidth, 50);
        mSideWidth = typedArray.getDimensionPixelSize(
                R.styleable.TimelineImagesLayout_sideWidth, 50);
        typedArray.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (null != mPinnedHeaderView) {
            measureChild(mPinnedHeaderView, widthMeasureSpec, heightMeasureSpec);
            mPinnedHeaderViewWidth = mPinnedHeaderView.getMeasuredWidth();
            mPinnedHeaderViewHeight = mPinnedHeaderView.getMeasuredHeight();
        }

        // 界面显示属性改变的时候，动态调整列数
        float containerWidth = MeasureSpec.getSize(widthMeasureSpec);
        float screenWidth = containerWidth - mSideWidth;
        // Example: container 1080, side 40, column 200 gives 1040 / 200 = 5.2, truncated to 5
        // columns; a zero column width yields 0 instead of dividing.
        int numColumns = mColumnWidth == 0 ? 0 : (int) (screenWidth / mColumnWidth);

        // Throws ClassCastException unless the list's adapter is a HeaderViewListAdapter wrapping
        // a PinnedHeaderAdapter; this runs on every measure pass.
        PinnedHeaderAdapter adapter = (PinnedHeaderAdapter) ((HeaderViewListAdapter) getAdapter())
                .getWrappedAdapter();

        adapter.updatePinnedHeader(numColumns);
    }

    @Override
    public void setAdapter(BaseAdapter adapter) {
        super.setAdapter(adapter);
        // Kept for configureHeaderView; a non-PinnedHeaderAdapter argument throws here.
        mAdapter = (PinnedHeaderAdapter) adapter;
    }

    /**
     * Adds or replaces the view used as Pinned header
     */
    public void setPinnedHeaderView(View pinnedHeaderView) {
        mPinnedHeaderView = pinnedHeaderView;

        if (null != mPinnedHeaderView) {
            setFadingEdgeLength(0);
        } else {
            // Clearing the flag stops dispatchDraw from drawing a header that was removed.
            mPinnedHeaderViewVisible = false;
        }

        requestLayout();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (null != mPinnedHeaderView) {
            mPinnedHeaderView.layout(0, 0, mPinnedHeaderViewWidth, mPinnedHeaderViewHeight);
            // Equals first visible position minus header view count, e.g. first visible 3 with one
            // header view gives adapter position 2.
            configureHeaderView(getFirstVisiblePosition() - 1 - (getHeaderViewsCount() - 1));
        }
    }

    /**
     * Properly positions the pinned header view
     */
    public void configureHeaderView(int position) {
        if (null == mPinnedHeaderView) {
            return;
        }

        // State 0 hides the header, 1 pins it at the top, 2 lets the next section push it up; any
        // other value leaves visibility unchanged.
        int state = mAdapter.getPinnedHeaderState(position);
        switch (state) {
            // header hidden
            case 0: {
                mPinnedHeaderViewVisible = false;
                break;
            }
            // header shown at the top
            case 1: {
                mAdapter.configurePinnedHeader(mPinnedHeaderView, position);
                // Re-lays out only when the header has moved, avoiding redundant layout passes.
                if (mPinnedHeaderView.getTop() != 0) {
                    mPinnedHeaderView.layout(0, 0, mPinnedHeaderViewWidth,
                            mPinnedHeaderViewHeight);
                }
                mPinnedHeaderViewVisible = true;
                break;
            }
            // header pushed up by the next section
            case 2: {
                View firstView = getChildAt(0);
                if (null == firstView) {
                    // With no rows, returns without touching the visibility flag, so the previous
                    // state persists.
                    return;
                }

                int bottom = firstView.getBottom();
                int headerHeight = mPinnedHeaderView.getHeight();
                int y;
                // Example: first row bottom 30, header height 50 gives y = -20, sliding the header
                // up 20 px as the next section arrives.
                if (bottom < headerHeight) {
                    y = (bottom - headerHeight);
                } else {
                    y = 0;
                }

                mAdapter.configurePinnedHeader(mPinnedHeaderView, position);
                if (mPinnedHeaderView.getTop() != y) {
                    mPinnedHeaderView.layout(0, y, mPinnedHeaderViewWidth, y
                            + mPinnedHeaderViewHeight);
                }

                mPinnedHeaderViewVisible = true;
                break;
            }

            default:
                break;
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mPinnedHeaderViewVisible) {
            // The header is never added as a child, so it is drawn manually here, after the rows,
            // so that it covers them.
            drawChild(canvas, mPinnedHeaderView, getDrawingTime());
        }
    }
}
