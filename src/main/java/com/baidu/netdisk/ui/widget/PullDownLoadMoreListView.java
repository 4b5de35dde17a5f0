/*
 * Subclass of PullWidgetListView whose only change is an empty initHeaderView override, so the
 * parent's header setup in that method is skipped; both constructors just delegate.
 */
package com.baidu.netdisk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 下拉加载更多的列表，不初始化header
 */
public class PullDownLoadMoreListView extends PullWidgetListView{
    
    public static final String TAG = "PullDownLoadMoreListView";

    public PullDownLoadMoreListView(Context context) {
        super(context);
    }
    
    public PullDownLoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initHeaderView() {
    }

}
