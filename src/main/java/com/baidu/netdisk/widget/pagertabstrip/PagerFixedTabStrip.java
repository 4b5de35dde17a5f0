package com.baidu.netdisk.widget.pagertabstrip;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * 与 ViewPager 联动的固定标签栏：每页一个标签，点标签翻到那一页，翻页时标签跟着选中。
 * Subclasses make the tabs (from the pager's adapter, or its {@link PagerTabProvider}) and draw the
 * indicator.
 */
public abstract class PagerFixedTabStrip extends LinearLayout {

    public PagerFixedTabStrip(Context context) {
        super(context);
    }

    public PagerFixedTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Binds the strip to pager: one tab per page of its adapter. */
    public abstract void setViewPager(ViewPager pager);

    /** Selects the tab of position without a page change. */
    public abstract void initTabPosition(int position);

    /** In edit mode, whether the tabs still take taps. */
    public abstract void setEditCanClickTab(boolean isEditMode);

    /** Greys out the tab of position and stops its taps. */
    public abstract void setTabUnClickable(int position);

    /** Makes every tab tappable again. */
    public abstract void setTabsEnable();

    /** Also told of the pager's page changes. */
    public abstract void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    public abstract void setOnTabClickListener(OnTabClickListener listener);
}
