/*
 * Horizontal tab bar bound to a ViewPager, with one child view per adapter page. setViewPager
 * builds each tab from the adapter's own tab view or its page title, and registers a forwarder on
 * the pager. The forwarder records the scroll position and offset, which onDraw reads to draw a
 * rounded bar under the current tab and slide it toward the next one. The forwarder also restyles
 * the selected tab, then passes each event to an optional delegate listener. Tab clicks notify an
 * optional click listener, and they switch pages only while mEditClickTab is true. Child index
 * equals page position, so setViewPager must run before initTabPosition, selection or drawing.
 */
package com.baidu.netdisk;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.baidu.netdisk.component.base.R;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.architecture.display.DisplayUtils;
import com.baidu.netdisk.widget.pagertabstrip.OnTabClickListener;
import com.baidu.netdisk.widget.pagertabstrip.PagerFixedTabStrip;
import com.baidu.netdisk.widget.pagertabstrip.PagerTabProvider;
import com.bralatec.themeskin.loader.ThemeSkinLoader;

import java.util.LinkedList;

/**
 * 支持多tab编辑的tab栏，底部带指示条。
 */
public class MultitabTabStrip extends PagerFixedTabStrip {

    public static final String TAG = "MultitabTabStrip";

    /**
     * The bar's half-width is the tab width divided by this, so the bar spans a fifth of the tab,
     * centred under it.
     */
    public static final int INDICATIOR_WIDTH_PROPORTION = 10;

    /** tab间隔 */
    public int mTabSpacing;

    /** 底部线条，高度，颜色 */
    public int mIndicatorHeight;
    /**
     * The indicator's fill paint; onDraw reloads its colour from the theme skin on every draw, so
     * skin changes show on the next frame.
     */
    public Paint mRectPaint;
    /**
     * Reused for each draw, so onDraw does not allocate a new rect.
     */
    public RectF mRectf;
    public int mIndicatorPaddingBottom; //离底的距离

    /**
     * Read from the adapter in setViewPager; it stays 0 before then, so initTabPosition rejects
     * every position until a pager is set.
     */
    public int mTabCount;
    /**
     * The tab currently styled as selected; it starts at 0, matching the first tab that
     * setViewPager selects.
     */
    public int mCurrentPosition;
    /**
     * Left-hand page of the latest scroll callback, with the fraction from 0 to 1 scrolled toward
     * the next page.
     */
    public int mFirstVisiblePagePosition;
    public float mFirstVisiblePagePositionOffset;
    public int mTabDivider;
    public OnTabClickListener mOnTabClickListener;
    public ViewPager mPager;
    public ViewPager.OnPageChangeListener mDelegatePageChangeListener;
    public int mTabTextAppearance;

    /**
     * When false, tab clicks still reach mOnTabClickListener but leave the pager's page unchanged.
     */
    public boolean mEditClickTab;

    public MultitabTabStrip(Context context) {
        this(context, null);
    }

    public MultitabTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTabDivider = -1;
        mEditClickTab = true;

        // Layout groups skip onDraw by default, so without this the indicator bar would never be
        // drawn.
        setWillNotDraw(false);
        setOrientation(LinearLayout.HORIZONTAL);

        mIndicatorHeight = DisplayUtils.dip2px(context, 3.0F);
        mIndicatorPaddingBottom = DisplayUtils.dip2px(context, 5.0F);
        // 16 dp, converted with the application context rather than the constructor's context.
        mTabSpacing = DisplayUtils.dip2px(BaseApplication.mContext, 16.0F);
        mTabTextAppearance = R.style.NetDisk_TextAppearance_Large_LightBlack2blue_Bold;

        mRectPaint = new Paint();
        mRectPaint.setAntiAlias(true);
        mRectPaint.setStyle(Paint.Style.FILL);
        mRectPaint.setColor(ThemeSkinLoader.getInstance().getColor(R.color.bg_dn_text_color));

        mRectf = new RectF();
    }

    @Override
    public void initTabPosition(int position) {
        // Valid positions are 0 to mTabCount - 1; with 3 tabs, position 3 throws.
        if (position < 0 || position > mTabCount - 1) {
            throw new IllegalArgumentException("position: " + position + " 超出范围。正确的范围是：" + 0 + " - " + (mTabCount - 1));
        }
        // 第一次进可视页
        mFirstVisiblePagePosition = position;
        // 切换到默认页
        mPager.setCurrentItem(mFirstVisiblePagePosition);
    }

    @Override
    public void setEditCanClickTab(boolean isEditMode) {
        // Despite the parameter name, this only decides whether clicking a tab changes the page.
        mEditClickTab = isEditMode;
    }

    /**
     * 设置tab间距
     */
    public void setTabSpacing(int spacing) {
        // Non-positive values are ignored; the value is in dp and only affects tabs added
        // afterwards, because addTab reads mTabSpacing when it builds each tab's layout params.
        if (spacing <= 0) {
            return;
        }
        mTabSpacing = DisplayUtils.dip2px(BaseApplication.mContext, spacing);
    }

    @Override
    public void setViewPager(ViewPager pager) {
        mPager = pager;

        // The page count is read once here, so later adapter changes do not add or remove tabs.
        final PagerAdapter adapter = pager.getAdapter();
        if (adapter == null) {
            throw new IllegalStateException("ViewPager需要设置adapter!!!");
        }

        // The listener is added to the pager rather than replacing its existing ones, and the
        // external listener is reached through the forwarder.
        pager.addOnPageChangeListener(new PageChangeForwarder());
        mTabCount = adapter.getCount();
        for (int i = 0; i < mTabCount; i++) {
            // Provider adapters supply a ready-made tab view; other adapters get a text tab built
            // from the page title.
            if (adapter instanceof PagerTabProvider) {
                addTab(((PagerTabProvider)adapter).getPageTabView(i), i);
            } else {
                addTab((String)adapter.getPageTitle(i), i);
            }
        }
        // mCurrentPosition is still 0 here, so the first tab is deselected and then selected
        // again, ending up styled as selected.
        setSelectedTabPosition(0);
    }

    private void addDivider() {
        final ImageView divider = new ImageView(getContext());
        divider.setImageResource(-1);
        LayoutParams params = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT);
        addView(divider, params);
    }

    /**
     * @param title    tab`s title
     * @param position tab`s position
     */
    private void addTab(String title, int position) {
        // Centred single-line text, styled with mTabTextAppearance when that resource id is set.
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        if (mTabTextAppearance > 0) {
            tab.setTextAppearance(getContext(), mTabTextAppearance);
        }
        // The selection styles a tab as a FrameLayout holding its text, as provider tabs are.
        FrameLayout frame = new FrameLayout(getContext());
        frame.addView(tab, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addTab(frame, position);
    }

    private void addTab(View tab, final int position) {
        // The click listener captures this tab's position, reports it to the listener first, then
        // switches the page only while mEditClickTab is true.
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnTabClickListener != null) {
                    mOnTabClickListener.onClick(v, position);
                }
                if (mEditClickTab) {
                    mPager.setCurrentItem(position);
                }
            }
        });

        LinearLayout.LayoutParams lp;
        // Only tabs after the first get a left margin, so the spacing appears between tabs and not
        // before the first one.
        if (position == 0) {
            lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            addView(tab, lp);
        } else {
            lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            lp.leftMargin = mTabSpacing;
            addView(tab, lp);
        }
    }

    @Override
    public void setTabUnClickable(int position) {
        // Disables the tab and every view inside it, so none of its nested views respond.
        setViewEnabled(getTabView(position), false);
    }

    public static void setViewEnabled(View v,boolean enable){
        // A null view is ignored; a plain view is set directly; a group is walked breadth-first
        // with a queue, setting each group and each leaf it contains.
        if(v==null){
            return;
        }
        if(v instanceof ViewGroup){
            ViewGroup parent = (ViewGroup) v;
            LinkedList<ViewGroup> mQueen = new LinkedList<ViewGroup>();
            mQueen.add(parent);
            while (!mQueen.isEmpty()){
                parent = mQueen.removeFirst();
                parent.setEnabled(enable);
                for(int i=0;i<parent.getChildCount();i++){
                    if(parent.getChildAt(i) instanceof ViewGroup){
                        mQueen.addLast((ViewGroup)parent.getChildAt(i));
                    }else{
                        parent.getChildAt(i).setEnabled(enable);
                    }
                }
            }
        }else{
            v.setEnabled(enable);
        }
    }

    @Override
    public void setTabsEnable() {
        // Re-enables every child tab and its descendants, undoing setTabUnClickable.
        for (int i = 0; i < this.getChildCount(); i++) {
            View v =  getChildAt(i);
            setViewEnabled(v,true);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // With zero or one tab, no indicator bar is drawn.
        if (mTabCount <= 1) {
            return;
        }

        mRectPaint.setColor(ThemeSkinLoader.getInstance().getColor(R.color.bg_dn_text_color));

        // 画底部下划线
        View firstVisiablePage = getTabView(mFirstVisiblePagePosition);
        int left = firstVisiablePage.getLeft();
        int right = firstVisiablePage.getRight();
        int width = right - left;

        // Example: a tab from 0 to 100 has width 100, giving a left of 0 + 50 - 10 = 40 and a
        // right of 100 - 50 + 10 = 60, a 20 px bar centred under the tab.
        int adaptiveLeft = left + width / 2 - width / INDICATIOR_WIDTH_PROPORTION;
        int adaptiveRight = right - width / 2 + width / INDICATIOR_WIDTH_PROPORTION;

        // The bar is mIndicatorHeight tall (3 dp), sitting mIndicatorPaddingBottom (5 dp) above
        // the strip's bottom edge.
        int bottom = getBottom() - mIndicatorPaddingBottom;
        int top = bottom - mIndicatorHeight;

        // Interpolates only while partly scrolled toward an existing next tab. Example: left 0,
        // next left 116, offset 0.5 gives 58 + 50 - 10 = 98. The current tab's width sets the
        // half-width at both ends.
        if (mFirstVisiblePagePositionOffset > 0 && mFirstVisiblePagePosition < mTabCount - 1) {
            View nexVisiablePage = getTabView(mFirstVisiblePagePosition + 1);
            // 按滑动偏移在当前tab与下一个tab之间插值
            adaptiveLeft = (int) (nexVisiablePage.getLeft() * mFirstVisiblePagePositionOffset + (1.0F - mFirstVisiblePagePositionOffset) * left) + width / 2 - width / INDICATIOR_WIDTH_PROPORTION;
            adaptiveRight = (int) (nexVisiablePage.getRight() * mFirstVisiblePagePositionOffset + (1.0F - mFirstVisiblePagePositionOffset) * right) - width / 2 + width / INDICATIOR_WIDTH_PROPORTION;
        }
        mRectf.left = adaptiveLeft;
        mRectf.top = top;
        mRectf.right = adaptiveRight;
        mRectf.bottom = bottom;

        // A corner radius of half the height gives the bar rounded ends.
        canvas.drawRoundRect(mRectf, mIndicatorHeight / 2, mIndicatorHeight / 2, mRectPaint);
    }

    private View getTabView(int position) {
        // Tabs are the only children, so a child index is also a page position.
        return getChildAt(position);
    }

    private void setSelectedTabPosition(int position) {
        // The old tab is deselected before the new one is selected, so passing the current
        // position leaves that tab selected. Both casts need each tab to be a FrameLayout.
        setSelectTextSize((FrameLayout)getTabView(mCurrentPosition), false);
        setSelectTextSize((FrameLayout)getTabView(position), true);
        mCurrentPosition = position;
    }

    /**
     * 设置tab的选中状态及其第一个子TextView的文字样式和颜色
     */
    public void setSelectTextSize(FrameLayout tabView, boolean selected) {
        // Both branches apply the same text appearance; only the themed text colour differs
        // between selected and unselected tabs.
        tabView.setSelected(selected);
        View child = tabView.getChildAt(0);
        if (child instanceof TextView) {
            if (selected) {
                ((TextView)child).setTextAppearance(getContext(), R.style.NetDisk_TextAppearance_Large_LightBlack2blue_Bold);
                ((TextView)child).setTextColor(ThemeSkinLoader.getInstance().getColor(R.color.bg_dn_text_color));
            } else {
                ((TextView)child).setTextAppearance(getContext(), R.style.NetDisk_TextAppearance_Large_LightBlack2blue_Bold);
                ((TextView)child).setTextColor(ThemeSkinLoader.getInstance().getColor(R.color.bg_dn_home_title_text_color));
            }
        }
    }
    
    //刷新选中tab的文字颜色
    public void refreshSelectTextColor(){
        // Reapplies the themed colour to the selected tab's text only; the loop stops at the first
        // missing child.
        for (int i = 0; i < this.getChildCount(); i++) {
            FrameLayout tabView = (FrameLayout)getTabView(i);
            if(tabView == null) return;
            if(tabView.isSelected()) {
                View child = tabView.getChildAt(0);
                if (child != null && child instanceof TextView) {
                    ((TextView)child).setTextColor(ThemeSkinLoader.getInstance().getColor(R.color.bg_dn_text_color));
                }
            }
        }
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Only the forwarder calls this delegate, and a new call replaces any earlier delegate.
        this.mDelegatePageChangeListener = listener;
    }

    @Override
    public void setOnTabClickListener(OnTabClickListener listener) {
        this.mOnTabClickListener = listener;
    }

    private class PageChangeForwarder implements ViewPager.OnPageChangeListener {

        private PageChangeForwarder() {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (mDelegatePageChangeListener != null) {
                mDelegatePageChangeListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Stores the scroll state and invalidates, so onDraw moves the bar on every scroll
            // callback before the delegate hears of it.
            mFirstVisiblePagePosition = position;
            mFirstVisiblePagePositionOffset = positionOffset;
            invalidate();
            if (mDelegatePageChangeListener != null) {
                mDelegatePageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // The selected styling is updated before the delegate is told about the new page.
            setSelectedTabPosition(position);
            if (mDelegatePageChangeListener != null) {
                mDelegatePageChangeListener.onPageSelected(position);
            }
        }
    }
}
