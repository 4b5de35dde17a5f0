package com.baidu.netdisk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.netdisk.component.base.R;

/**
 * A list's "load more" footer (layout feedlist_footer): a tap on "load more" asks the listener
 * for the next page while the spinner shows.
 */
public class PullDownFooterView extends RelativeLayout {
    public View mLoadMoreView;
    public View mRefreshingView;
    public OnFooterViewClickListener mListener;

    public interface OnFooterViewClickListener {
        void onFooterRefresh();

        void onFooterLoadMore();
    }

    public PullDownFooterView(Context context) {
        super(context);
    }

    public PullDownFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullDownFooterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        mLoadMoreView = findViewById(R.id.footer_load_more);
        mRefreshingView = findViewById(R.id.footer_refreshing);
        mLoadMoreView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onFooterLoadMore();
                }
            }
        });
    }

    public void setOnFooterViewClickListener(OnFooterViewClickListener listener) {
        mListener = listener;
    }

    public void showFooterRefreshMore() {
        mRefreshingView.setVisibility(View.GONE);
        mLoadMoreView.setVisibility(View.VISIBLE);
    }

    public void showFooterRefreshing() {
        mLoadMoreView.setVisibility(View.GONE);
        mRefreshingView.setVisibility(View.VISIBLE);
    }
}
