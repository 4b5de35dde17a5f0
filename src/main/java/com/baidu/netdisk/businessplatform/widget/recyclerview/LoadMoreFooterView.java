/*
 * A list footer that shows either a load-more prompt or a spinning loading row, driven through the
 * LoadMoreTrigger callbacks. onInit shows the prompt when more data exists and hides the whole
 * footer otherwise. onLoadingMore makes the footer visible, switches to the loading row and starts
 * its rotation. The two show methods toggle the inner layouts so that one of them is visible, and
 * mIsRefreshing records which.
 */
package com.baidu.netdisk.businessplatform.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.baidu.netdisk.businessplatform.R;
import com.baidu.netdisk.ui.widget.RotateImageView;

public class LoadMoreFooterView extends RelativeLayout
        implements LoadMoreTrigger {

    public static final String TAG = "PullDownHeaderView";

    public RotateImageView mFooterRefreshingRotateView;

    public LinearLayout mFooterLoadMoreLayout;

    public LinearLayout mFooterRefreshingLayout;

    /**
     * Set true only by showFooterRefreshing and false only by showFooterRefreshMore; read through
     * isRefreshing.
     */
    public boolean mIsRefreshing;

    public LoadMoreFooterView(Context context) {
        this(context, null);
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Adds the footer layout's children to this view. The child fields stay null until
        // onFinishInflate looks them up, and both show methods dereference them.
        inflate(context, R.layout.business_load_more_footer, this);
    }

    private void setRefresh(boolean onRefresh) {
        mIsRefreshing = onRefresh;
    }

    public boolean isRefreshing() {
        return mIsRefreshing;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        mFooterRefreshingLayout = (LinearLayout) findViewById(R.id.layout_load_more_refreshing);
        mFooterLoadMoreLayout = (LinearLayout) findViewById(R.id.layout_load_more);
        mFooterRefreshingRotateView = (RotateImageView) findViewById(R.id.image_load_more_refreshing);
    }

    private void showFooterRefreshMore() {
        setRefresh(false);
        // Hiding the loading row while showing the prompt keeps only one of the two rows on
        // screen.
        mFooterRefreshingLayout.setVisibility(GONE);

        mFooterLoadMoreLayout.setVisibility(VISIBLE);
    }

    private void showFooterRefreshing() {
        setRefresh(true);
        mFooterRefreshingLayout.setVisibility(VISIBLE);
        mFooterRefreshingRotateView.startRotate();

        mFooterLoadMoreLayout.setVisibility(GONE);
    }

    @Override
    public void onLoadingMore() {
        setVisibility(VISIBLE);
        showFooterRefreshing();
    }

    @Override
    public void onInit(boolean hasMore) {
        if (hasMore) {
            setVisibility(VISIBLE);
            showFooterRefreshMore();
        } else {
            // With no more data the footer itself is hidden, and the inner layouts keep whatever
            // state they had.
            setVisibility(GONE);
        }
    }
}
