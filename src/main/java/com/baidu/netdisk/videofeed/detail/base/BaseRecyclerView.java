/*
 * A RecyclerView that attaches a BaseRecyclerViewScrollListener whichever constructor is used, so
 * scroll-state and visible-range changes reach its adapter when that adapter is a BaseAdapter.
 */
package com.baidu.netdisk.videofeed.detail.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class BaseRecyclerView extends RecyclerView {

    public BaseRecyclerView(@NonNull Context context) {
        super(context);
        initView();
    }

    public BaseRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BaseRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Every constructor ends here after super has run, so each instance registers exactly one
     * listener.
     */
    private void initView(){
        addOnScrollListener(new BaseRecyclerViewScrollListener(this));
    }
}
