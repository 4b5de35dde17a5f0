/*
 * Abstract activity that shows a set of fragments as swipeable tabs with a tab strip in the title
 * area. A subclass fills mFragmentMap and mFragmentCount in initFragment. onCreate then validates
 * them, builds the pager and its adapter, and attaches the strip. The adapter reads the shared map
 * by position for both page fragments and tab labels. onPageSelected records the current index
 * that getCurrentFragment uses.
 */
package com.baidu.netdisk;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.baidu.netdisk.component.base.R;
import com.baidu.netdisk.kernel.architecture.display.DisplayUtils;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.ui.widget.CachedFragmentPagerAdapter;
import com.baidu.netdisk.ui.widget.CustomViewPager;
import com.baidu.netdisk.widget.pagertabstrip.OnTabClickListener;
import com.baidu.netdisk.widget.pagertabstrip.PagerTabProvider;

import java.util.TreeMap;

/**
 * Activity centralizing multiple tab fragments
 */
public abstract class MultitabActivity extends BaseActivity implements ViewPager.OnPageChangeListener, OnTabClickListener {
    public LinearLayout mTitleGroup;

    public CustomViewPager mViewPager;

    /**
     * Keys are tab positions. getItem and getTab look up each position from 0 to mFragmentCount -
     * 1, so every one of those keys needs a non-null entry.
     */
    public TreeMap<Integer, FragmentTab> mFragmentMap = new TreeMap<Integer, FragmentTab>();

    /**
     * fragment的总个数
     */
    public int mFragmentCount;

    /**
     * TAB tag配置
     */
    public FragmentTabAdapter mViewPagerAdapter;

    public MultitabTabStrip mPagerTabStrip;
    
    /**
     * Starts at 0 and follows the selected page through onPageSelected.
     */
    public int mCurrentTabIndex;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initFragment must populate the map and count before the check below reads them.
        initFragment();
        // An empty map, a count of zero or less, or a size mismatch (for example 3 entries with a
        // count of 2) finishes the activity before any view is built.
        if (mFragmentMap.size() <= 0 || mFragmentCount <= 0 || mFragmentMap.size() != mFragmentCount) {
            finish();
            return;
        }

        // initContentView must run first because it creates mViewPager, which initHeadView passes
        // to the tab strip.
        initContentView();
        initHeadView();
        initBottomView();
    }

    // fragment初始化方法需要子类实现
    public abstract void initFragment();

    @Override
    public int getLayoutId() {
        return R.layout.activity_multipletab_layout;
    }

    public void initHeadView() {
        mTitleGroup = (LinearLayout) findViewById(R.id.common_service_middle_title_layout);
        mPagerTabStrip = new MultitabTabStrip(getContext());
        mPagerTabStrip.setViewPager(mViewPager);
        mPagerTabStrip.setOnPageChangeListener(this);
        mPagerTabStrip.setOnTabClickListener(this);
        // The strip wraps its width and gets a fixed height of 42 dp converted to pixels.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DisplayUtils.dip2px(getContext(), 42.0F));
        params.gravity = Gravity.CENTER;
        mPagerTabStrip.setLayoutParams(params);
        mTitleGroup.addView(mPagerTabStrip);
    }

    @Override
    public void initView() {

    }

    private void initContentView() {
        mViewPager = (CustomViewPager) findViewById(R.id.content);
        mViewPagerAdapter = new FragmentTabAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mViewPagerAdapter);
    }

    public void initBottomView() {

    }

    /**
     * Negative indexes are ignored, and nothing happens if the pager has not been built.
     */
    public void switchFragment(int index) {
        if (mViewPager != null && index >= 0) {
            mViewPager.setCurrentItem(index);
        }
    }
    
    public BaseFragment getCurrentFragment() {
        // Returns null when the current index has no entry or a null entry in the map.
        if (mFragmentMap != null && mFragmentMap.containsKey(mCurrentTabIndex) && mFragmentMap.get(mCurrentTabIndex) != null) {
            return mFragmentMap.get(mCurrentTabIndex).getFragment();
        }
        return null;
    }

    class FragmentTabAdapter extends CachedFragmentPagerAdapter implements PagerTabProvider {

        private FragmentTabAdapter(final FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(final int position) {
            // A missing entry for a requested position fails immediately with a message that names
            // the position.
            if (mFragmentMap == null || mFragmentMap.get(position) == null) {
                throw new NullPointerException("getItem" + " 页面位置 " + position + " fragment数据为空");
            }
            return mFragmentMap.get(position).getFragment();
        }

        @Override
        public int getCount() {
            // The page count comes from mFragmentCount rather than the map size, which is why
            // onCreate requires the two to match.
            return mFragmentCount;
        }

        @Override
        public View getTab(final int position) {
            if (mFragmentMap == null || mFragmentMap.get(position) == null) {
                throw new NullPointerException("getTab" + " 页面位置 " + position + " fragment数据为空");
            }
            // Builds a new single-line, centred label from the tab's title on each call. The label
            // is wrapped in a FrameLayout so it stays centred within the full height.
            TextView textView = new TextView(getContext());
            textView.setText(mFragmentMap.get(position).title);
            textView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine();
            textView.setTextAppearance(getContext(), R.style.NetDisk_TextAppearance_Large_LightBlack2blue_Bold);
            textView.setCompoundDrawablePadding(DisplayUtils.dpToPx(4));
            FrameLayout frameLayout = new FrameLayout(getContext());
            frameLayout.addView(textView);
            return frameLayout;
        }
    }

    @Override
    public void onClick(final View v, final int position) {

    }

    @Override
    public void onPageScrolled(final int i, final float v, final int i2) {

    }

    @Override
    public void onPageSelected(final int position) {
        // Keeps mCurrentTabIndex in step with the pager so getCurrentFragment returns the visible
        // tab's fragment.
        mCurrentTabIndex = position;
    }

    @Override
    public void onPageScrollStateChanged(final int state) {

    }

    /**
     * 一个tab的标题和fragment
     */
    public class FragmentTab {
        /**
         * Title and fragment are public and set once by the constructor.
         */
        public String title;
        public BaseFragment fragment;

        public FragmentTab(final String title, final BaseFragment fragment) {
            this.title = title;
            this.fragment = fragment;
        }

        public String getTitle() {
            return title;
        }

        public BaseFragment getFragment() {
            return fragment;
        }

    }

    
    public CustomViewPager getViewPager() {
        return mViewPager;
    }
}
