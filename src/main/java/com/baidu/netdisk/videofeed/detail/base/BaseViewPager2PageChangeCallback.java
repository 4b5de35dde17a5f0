/*
 * Reports each newly selected page position to the pager's mAdapter through onItemSelected. Scroll
 * offsets and scroll-state changes only reach the superclass.
 */
package com.baidu.netdisk.videofeed.detail.base;

import com.baidu.netdisk.videofeed.detail.base.viewpager.ViewPager2;

/**
 * 化简 {@link ViewPager2.OnPageChangeCallback} 业务逻辑
 */
public class BaseViewPager2PageChangeCallback extends ViewPager2.OnPageChangeCallback {
    private final BaseViewPager2 viewPager;

    public BaseViewPager2PageChangeCallback(BaseViewPager2 viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // mAdapter is read at each event rather than captured, so an adapter set after
        // construction still receives selections.
        if (viewPager.mAdapter != null) {
            viewPager.mAdapter.onItemSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
    }
}
