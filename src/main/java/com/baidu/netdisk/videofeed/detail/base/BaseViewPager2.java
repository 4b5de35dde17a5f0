/*
 * A vertically paging ViewPager2 that registers a page-change callback and a scroll listener at
 * construction. Both forward selection, scroll-state and visible-range events to the public
 * mAdapter field. setBaseAdapter is the method here that assigns mAdapter, and the forwarders skip
 * their calls while it is null.
 */
package com.baidu.netdisk.videofeed.detail.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.netdisk.videofeed.detail.base.viewpager.ViewPager2;

/**
 * {@link ViewPager2} 的基类
 */
public class BaseViewPager2 extends ViewPager2 {

    public BaseAdapter mAdapter;

    public BaseViewPager2(@NonNull Context context) {
        super(context);
        initView();
    }

    public BaseViewPager2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BaseViewPager2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setOrientation(ORIENTATION_VERTICAL);
        registerOnPageChangeCallback(new BaseViewPager2PageChangeCallback(this));
        getRecyclerView().addOnScrollListener(new BaseViewPager2ScrollListener(this));
    }

    public void setBaseAdapter(BaseAdapter adapter) {
        this.mAdapter = adapter;
        getLayoutManager().setAdapter(mAdapter);
        setAdapter(mAdapter);
    }

    /**
     * Looks up the holder at the current item's layout position. It returns null when that page is
     * not laid out, for example before the first layout pass.
     */
    public RecyclerView.ViewHolder getCurrentHolder() {
        int currentPosition = getCurrentItem();
        return getRecyclerView().findViewHolderForLayoutPosition(currentPosition);
    }
}
