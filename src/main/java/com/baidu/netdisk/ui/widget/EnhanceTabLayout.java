/*
 * Wraps a Material TabLayout in a frame so that tabs are added by name, each showing an inflated
 * text item whose colour, background and boldness follow the selection. Tab names, their custom
 * views and the real tabs are appended together, so index i in each list matches tab position i. A
 * listener set up in init restyles every tab on selection, and setupWithViewPager adds a second
 * listener that also moves a ViewPager. Touch blocking reaches into each tab's inner view by
 * reflection.
 */
package com.baidu.netdisk.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.baidu.netdisk.component.base.R;
import com.google.android.material.tabs.TabLayout;
import com.bralatec.themeskin.loader.ThemeSkinLoader;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class EnhanceTabLayout extends FrameLayout {
    public TabLayout mTabLayout;

    public List<String> mTabList;

    /**
     * Raw attribute value: 1 selects fixed tabs, any other value selects scrollable tabs.
     */
    public int mTabMode;

    /**
     * Holds the same view objects passed to setCustomView, in tab order, so the pager listener can
     * restyle them by position.
     */
    public List<View> mCustomViewList;

    /**
     * When true the selected background comes from the skin loader instance, otherwise from this
     * view's resources.
     */
    public boolean isNeedDark = true;

    public EnhanceTabLayout(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public EnhanceTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }


    public EnhanceTabLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void readAttr(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.EnhanceTabLayout);
        // Defaults to 2 when the attribute is unset, which init turns into scrollable mode.
        mTabMode = array.getInt(R.styleable.EnhanceTabLayout_tab_Mode, 2);
        array.recycle();
    }

    private void init(Context context, AttributeSet attrs) {
        readAttr(context, attrs);
        mTabList = new ArrayList<>();
        mCustomViewList = new ArrayList<>();
        // With attachToRoot true the returned view is this frame, so the lookup searches the
        // inflated children.
        View tabView = LayoutInflater.from(getContext()).inflate(R.layout.enhance_tab_layout, this, true);
        mTabLayout = tabView.findViewById(R.id.enhance_tab_view);
        mTabLayout.setTabMode(mTabMode == 1 ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);


        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Restyles every tab, not just the two that changed, so all tabs stay consistent
                // however selection moved. For example, selecting tab 2 of 4 makes tab 2 blue,
                // bold and rounded, and tabs 0, 1 and 3 grey with no background.
                for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                    if (mTabLayout.getTabAt(i) == null) {
                        return;
                    }
                    View custom = mTabLayout.getTabAt(i).getCustomView();
                    if (custom == null) {
                        // The loop ends here, so tabs after the first one without a custom view
                        // keep their old style.
                        return;
                    }
                    TextView textView = custom.findViewById(R.id.tab_item_text);
                    if (i == tab.getPosition()) {
                        textView.setTextColor(getResources().getColor(R.color.light_blue));
                        if (isNeedDark) {
                            textView.setBackground(ThemeSkinLoader.getInstance().getDrawable(R.drawable.bg_color_f0f0ff_corner_12dp));
                        } else {
                            textView.setBackground(mTabLayout.getResources().getDrawable(R.drawable.bg_color_f0f0ff_corner_12dp));
                        }
                        textView.getPaint().setFakeBoldText(true);
                    } else {
                        textView.setTextColor(getResources().getColor(R.color.color_999999));
                        textView.setBackground(null);
                        textView.getPaint().setFakeBoldText(false);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


    }

    public void setDark(boolean isNeedDark) {
        this.isNeedDark = isNeedDark;
    }

    public boolean getDark() {
        return isNeedDark;
    }

    public List<View> getCustomViewList() {
        return mCustomViewList;
    }

    /**
     * 添加onTabSelectedListener
     *
     * @param listener listener
     */
    public void addOnTabSelectedListener(TabLayout.OnTabSelectedListener listener) {
        mTabLayout.addOnTabSelectedListener(listener);
    }

    /**
     * 同ViewPager绑定
     *
     * @param viewPager 需要绑定的ViewPager
     */
    public void setupWithViewPager(@Nullable ViewPager viewPager) {
        // Each call adds another listener, so calling twice moves the pager and restyles twice per
        // selection.
        mTabLayout.addOnTabSelectedListener(new TabPagerSyncListener(viewPager, this));
    }

    /**
     * Moves the pager to the selected position and applies the same styling as the built-in
     * listener, but reads the views from the layout's custom view list.
     */
    public static class TabPagerSyncListener implements TabLayout.OnTabSelectedListener {

        public ViewPager mViewPager;

        /**
         * Held weakly so this listener does not keep the layout reachable; once it is collected,
         * only the pager is updated.
         */
        public WeakReference<EnhanceTabLayout> layoutRef;

        public TabPagerSyncListener(ViewPager viewPager, EnhanceTabLayout layout) {
            mViewPager = viewPager;
            layoutRef = new WeakReference<>(layout);
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // With a null pager the listener still restyles the tabs.
            if (mViewPager != null) {
                mViewPager.setCurrentItem(tab.getPosition());
            }
            EnhanceTabLayout tabLayout = layoutRef.get();
            if (tabLayout == null) {
                return;
            }
            List<View> views = tabLayout.getCustomViewList();
            if (views == null || views.size() == 0) {
                return;
            }
            for (int i = 0; i < views.size(); i++) {
                View view = views.get(i);
                if (view == null) {
                    return;
                }

                TextView textView = view.findViewById(R.id.tab_item_text);
                if (i == tab.getPosition()) {
                    textView.setTextColor(tabLayout.getResources().getColor(R.color.light_blue));
                    if(tabLayout.getDark()){
                        textView.setBackground(ThemeSkinLoader.getInstance().getDrawable(R.drawable.bg_color_f0f0ff_corner_12dp));
                    }else{
                        textView.setBackground(tabLayout.getResources().getDrawable(R.drawable.bg_color_f0f0ff_corner_12dp));
                    }
                    textView.getPaint().setFakeBoldText(true);
                } else {
                    textView.setTextColor(tabLayout.getResources().getColor(R.color.color_999999));
                    textView.setBackground(null);
                    textView.getPaint().setFakeBoldText(false);
                }
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    }

    public TabLayout getTabLayout(){
        return mTabLayout;
    }

    /**
     * 添加tab
     *
     * @param tabName tab名字
     */
    public void addTab(String tabName) {
        // All three appends happen together to keep list indexes equal to tab positions.
        mTabList.add(tabName);
        View tabCustomView = getTabView(getContext(), tabName);
        // The view enters the list before addTab, so listeners triggered by the new tab already
        // find it.
        mCustomViewList.add(tabCustomView);
        mTabLayout.addTab(mTabLayout.newTab().setCustomView(tabCustomView));
        // Presumably stops the custom view from taking clicks, so touches fall through to the
        // tab's own view, which handles selection.
        tabCustomView.setClickable(false);
    }

    /**
     * 默认选中
     *
     * @param position tab位置
     */
    public void setTabSelect(int position) {
        if (mTabLayout == null) {
            return;
        }
        // getTabAt returns null for a position outside the tabs, so an out-of-range position does
        // nothing.
        TabLayout.Tab tabAt = mTabLayout.getTabAt(position);
        if (tabAt != null) {
            // Selecting fires the registered listeners, which apply the selected style and move a
            // bound pager.
            tabAt.select();
        }
    }


    public static View getTabView(Context context, String tabName) {
        // With a null parent the attach flag has no effect, and the item's root view is returned
        // unparented for setCustomView to place.
        View tabItem = LayoutInflater.from(context).inflate(R.layout.tab_item_layout, null, true);
        TextView textView = tabItem.findViewById(R.id.tab_item_text);
        textView.setText(tabName);
        return tabItem;
    }

    //对拦截后的tab不响应点击事件

    /**
     * 设置所有item是否可点击
     * @param canClick 是否可点击
     */
    public void setAllTabClickable(boolean canClick) {
        if (mTabLayout == null) {
            return;
        }

        // Only tabs present now are affected; tabs added later remain clickable until this is
        // called again.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            setTabClickable(canClick, i);

        }

    }

    /**
     * 设置一个item是否可点击
     * @param canClick 是否可点击
     * @param position  位置
     */
    private void setTabClickable(boolean canClick, int position) {

        if (mTabLayout == null) {
            return;
        }
        TabLayout.Tab tab = mTabLayout.getTabAt(position);
        if (tab == null) {
            return;
        }


        // getDeclaredField searches only fields declared on this exact runtime class, not its
        // superclasses.
        Class<? extends TabLayout.Tab> tabClass = tab.getClass();
        try {
            // The inner tab view is read from a private field, tried first as "view" and then as
            // "mView". Each attempt has its own try, so a missing name is only logged and the
            // other name is still tried.
            Field tabView = tabClass.getDeclaredField("view");
            tabView.setAccessible(true);
            View viewTab = (View) tabView.get(tab);
            // Returning true consumes every touch, so the tab cannot be tapped; returning false
            // passes touches on. This replaces any touch listener set earlier on that view.
            viewTab.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return !canClick;
                }
            });
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        try {
            Field tabView = tabClass.getDeclaredField("mView");
            tabView.setAccessible(true);
            View viewTab = (View) tabView.get(tab);
            // Same blocking listener as above, set on whichever of the two fields exists.
            viewTab.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return !canClick;
                }
            });
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

}
