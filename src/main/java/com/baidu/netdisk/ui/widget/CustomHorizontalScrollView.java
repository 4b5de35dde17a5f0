package com.baidu.netdisk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * 路径栏的横向滚动视图：滚动时告诉监听者最左端（根目录一项）是否已滚出可见区域。
 */
public class CustomHorizontalScrollView extends HorizontalScrollView {

    /** Told when the left edge of the content goes out of sight, or comes back. */
    public interface OverScrolledListenner {
        void onLeftEdgeHide(boolean isEdgeHide);
    }

    private OverScrolledListenner mOverScrolledListenner;
    private boolean mLeftEdgeHidden;

    public CustomHorizontalScrollView(Context context) {
        super(context);
    }

    public CustomHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnOverScrolledListenner(OverScrolledListenner listener) {
        mOverScrolledListenner = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        final boolean hidden = l > 0;
        // only a change is reported
        if (hidden != mLeftEdgeHidden) {
            mLeftEdgeHidden = hidden;
            if (mOverScrolledListenner != null) {
                mOverScrolledListenner.onLeftEdgeHide(hidden);
            }
        }
    }
}
