package com.baidu.netdisk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.netdisk.component.base.R;

/**
 * A list that refreshes when pulled down from its top (while refreshable) and asks for more when
 * scrolled to its end (while there is more), with a header and a footer telling which; it also
 * checks items for the edit mode.
 */
public class PullWidgetListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface IOnPullDownListener {
        void onRefresh();
    }

    public interface IPullListener {
        void onRefresh();

        void onLoadMore();
    }

    /** How far (in dp) the list must be pulled for a refresh. */
    private static final int PULL_DISTANCE_DP = 60;

    private final TextView mHeader;
    private final TextView mFooter;
    private boolean mRefreshable = true;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    private boolean mHasMore;
    private float mDownY = -1;
    private OnRefreshListener mRefreshListener;
    private IOnPullDownListener mPullDownListener;
    private IPullListener mPullListener;
    private OnScrollListener mPreLoadListener;

    public PullWidgetListView(Context context) {
        this(context, null);
    }

    public PullWidgetListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public PullWidgetListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHeader = stateView(context);
        mFooter = stateView(context);
        initHeaderView();
        addFooterView(mFooter, null, false);
        super.setOnScrollListener(this);
    }

    /** Puts the pull-to-refresh header on top of the list; a list without one leaves it out. */
    public void initHeaderView() {
        addHeaderView(mHeader, null, false);
    }

    public void setAdapter(BaseAdapter adapter) {
        super.setAdapter(adapter);
    }

    private static TextView stateView(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        view.setVisibility(View.GONE);
        return view;
    }

    public void setIsRefreshable(boolean refreshable) {
        mRefreshable = refreshable;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnPullDownListener(IOnPullDownListener listener) {
        mPullDownListener = listener;
    }

    public void setOnPullListener(IPullListener listener) {
        mPullListener = listener;
    }

    public void setOnPreLoadCallback(PreLoadScrollListener.OnPreLoadCallback callback) {
        mPreLoadListener = callback == null ? null : new PreLoadScrollListener(callback);
    }

    private int pullDistance() {
        return Math.round(PULL_DISTANCE_DP * getResources().getDisplayMetrics().density);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = atTop() ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDownY < 0 && atTop()) {
                    mDownY = ev.getY();
                }
                if (mRefreshable && !mRefreshing && mDownY >= 0 && ev.getY() > mDownY) {
                    mHeader.setVisibility(View.VISIBLE);
                    mHeader.setText(ev.getY() - mDownY >= pullDistance()
                            ? R.string.pull_widget_release : R.string.pull_widget_pull);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mRefreshable && !mRefreshing && mDownY >= 0 && ev.getY() - mDownY >= pullDistance()) {
                    startRefresh();
                } else if (!mRefreshing) {
                    mHeader.setVisibility(View.GONE);
                }
                mDownY = -1;
                break;
            case MotionEvent.ACTION_CANCEL:
                resetScrollState();
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private boolean atTop() {
        return getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
    }

    /** Shows the refreshing header and tells the listeners. */
    public void startRefresh() {
        mRefreshing = true;
        mHeader.setVisibility(View.VISIBLE);
        mHeader.setText(R.string.pull_widget_refreshing);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh();
        }
        if (mPullDownListener != null) {
            mPullDownListener.onRefresh();
        }
        if (mPullListener != null) {
            mPullListener.onRefresh();
        }
    }

    public void onRefreshComplete(boolean success) {
        mRefreshing = false;
        mHeader.setVisibility(View.GONE);
    }

    public void resetScrollState() {
        mDownY = -1;
        if (!mRefreshing) {
            mHeader.setVisibility(View.GONE);
        }
    }

    public void showLoadMoreFooter() {
        mHasMore = true;
        mFooter.setVisibility(View.VISIBLE);
        mFooter.setText(R.string.pull_widget_load_more);
    }

    public void setLoadingMore() {
        mLoadingMore = true;
        mFooter.setVisibility(View.VISIBLE);
        mFooter.setText(R.string.pull_widget_loading_more);
    }

    public void setLoadMoreFinished(boolean hasMore) {
        mLoadingMore = false;
        mHasMore = hasMore;
        if (hasMore) {
            mFooter.setText(R.string.pull_widget_load_more);
        } else {
            mFooter.setVisibility(View.GONE);
        }
    }

    public boolean canLoadMore() {
        return mHasMore && !mLoadingMore;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mPreLoadListener != null) {
            mPreLoadListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mPreLoadListener != null) {
            mPreLoadListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        if (mPullListener != null && canLoadMore() && totalItemCount > 0
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            mPullListener.onLoadMore();
        }
    }

    /** Leaving the choice mode drops the checks too (ListView keeps them), so the next one starts with none. */
    @Override
    public void setChoiceMode(int choiceMode) {
        if (choiceMode == CHOICE_MODE_NONE) {
            clearChoices();
        }
        super.setChoiceMode(choiceMode);
    }

    /** Checks or unchecks every item (the header and footer aside). */
    public void setAllItemChecked(boolean checked) {
        int end = getCount() - getFooterViewsCount();
        for (int i = getHeaderViewsCount(); i < end; i++) {
            setItemChecked(i, checked);
        }
    }

    /** Checks the item at position (counted with the header); its callers add it to their selection too. */
    public void setCurrentItemChecked(int position) {
        setItemChecked(position, true);
    }

    /** Unchecks the item at position (counted with the header). */
    public void clearCurrentItemChecked(int position) {
        setItemChecked(position, false);
    }

    /** Takes the pull-to-refresh header off the list: it can no longer be pulled to refresh. */
    public void removeRefreshView() {
        mRefreshable = false;
        removeHeaderView(mHeader);
    }

    /** Whether a refresh can start now: the list is refreshable and none is running. */
    public boolean canRefresh() {
        return mRefreshable && !mRefreshing;
    }

    /** Starts a refresh as a pull does, when one can start; returns whether it did. */
    public boolean triggerRefresh() {
        if (!canRefresh()) {
            return false;
        }
        startRefresh();
        return true;
    }
}
