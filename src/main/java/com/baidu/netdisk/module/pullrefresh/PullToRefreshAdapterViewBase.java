package com.baidu.netdisk.module.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;

/**
 * Base of the pull-to-refresh list views: holds the refreshable list or grid that the subclass
 * creates, and an empty view over it that the list shows while its adapter is empty.
 *
 * @param <T> the list or grid
 */
public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends FrameLayout {

    public static final int MODE_PULL_DOWN_TO_REFRESH = 0x1;

    private int mMode = MODE_PULL_DOWN_TO_REFRESH;
    private T mRefreshableView;
    private View mEmptyView;

    public PullToRefreshAdapterViewBase(Context context) {
        super(context);
        init(context, null);
    }

    public PullToRefreshAdapterViewBase(Context context, int mode) {
        super(context);
        mMode = mode;
        init(context, null);
    }

    public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mRefreshableView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Creates the list or grid this view holds; called once, from the constructor.
     */
    public abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final int getMode() {
        return mMode;
    }

    /**
     * Puts the empty view over the list (replacing the last one) and lets the list switch between
     * the two as its adapter fills and empties.
     */
    public final void setEmptyView(View emptyView) {
        if (mEmptyView != null) {
            removeView(mEmptyView);
        }
        mEmptyView = emptyView;
        if (emptyView != null) {
            if (emptyView.getParent() instanceof ViewGroup) {
                ((ViewGroup) emptyView.getParent()).removeView(emptyView);
            }
            addView(emptyView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (mRefreshableView instanceof EmptyViewMethodAccessor) {
            ((EmptyViewMethodAccessor) mRefreshableView).setEmptyViewDirect(emptyView);
        } else {
            mRefreshableView.setEmptyView(emptyView);
        }
    }
}
