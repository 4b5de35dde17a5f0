/*
 * A list footer driven by the LoadMoreTrigger callbacks: onInit either shows a "load more" layout
 * or hides the whole footer when there is nothing more, and onLoadingMore swaps in a refreshing
 * layout with a spinning image. The refreshing flag tracks which of the two layouts was last
 * shown, and isRefreshing reports it. The child views are looked up in onFinishInflate, so both
 * callbacks rely on that having run first.
 */
package com.baidu.netdisk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.baidu.netdisk.component.base.R;
import com.baidu.netdisk.businessplatform.widget.recyclerview.LoadMoreTrigger;

public class LoadMoreFooterView extends RelativeLayout implements LoadMoreTrigger {
    public LinearLayout mFooterRefreshingLayout;
    public LinearLayout mFooterLoadMoreLayout;
    public RotateImageView mFooterRefreshingRotateView;
    public RelativeLayout mRootView;
    public boolean mIsRefreshing;

    public static final String TAG = "PullDownHeaderView";

    public LoadMoreFooterView(Context context) {
        this(context, null);
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflates the footer layout with this view as its parent, so the children found in
        // onFinishInflate are descendants of this view.
        inflate(context, R.layout.load_more_footer, this);
    }

    private void setRefresh(boolean refresh) {
        mIsRefreshing = refresh;
    }

    public boolean isRefreshing() {
        return mIsRefreshing;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The child fields are assigned only here, and the show methods use them without checking
        // for null.
        mFooterRefreshingLayout = (LinearLayout)findViewById(R.id.layout_load_more_refreshing);
        mFooterLoadMoreLayout = (LinearLayout)findViewById(R.id.layout_load_more);
        mFooterRefreshingRotateView = (RotateImageView)findViewById(R.id.image_load_more_refreshing);
        mRootView = (RelativeLayout)findViewById(R.id.root);
    }

    private void showFooterRefreshMore() {
        setRefresh(false);
        mFooterRefreshingLayout.setVisibility(View.GONE);
        mFooterLoadMoreLayout.setVisibility(View.VISIBLE);
    }

    private void showFooterRefreshing() {
        setRefresh(true);
        mFooterRefreshingLayout.setVisibility(View.VISIBLE);
        // The rotation is started only when entering the refreshing state.
        mFooterRefreshingRotateView.startRotate();
        mFooterLoadMoreLayout.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingMore() {
        setVisibility(View.VISIBLE);
        showFooterRefreshing();
    }

    @Override
    public void onInit(boolean hasMore) {
        if (hasMore) {
            setVisibility(View.VISIBLE);
            showFooterRefreshMore();
        } else {
            setVisibility(View.GONE);
        }
    }


}
