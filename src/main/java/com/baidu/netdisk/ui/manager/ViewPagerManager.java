/*
 * Binds a list of ItemView pages to a CustomViewPager and keeps a PageIndexView in step with the
 * selected page. The constructor wires the adapter, registers this object as the page-change
 * listener and sizes the indicator, but only when the pager, indicator and a non-empty list are
 * all present. Each page event updates the indicator first and is then forwarded to the optional
 * OnPagerSelectedListenner. clear() releases every item and nulls the list, after which
 * getPageSize and the adapter report zero pages.
 */
package com.baidu.netdisk.ui.manager;

import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.baidu.netdisk.ui.bean.ItemView;
import com.baidu.netdisk.ui.widget.CustomViewPager;
import com.baidu.netdisk.utils.CollectionUtils2;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.widget.PageIndexView;

import java.util.List;

public class ViewPagerManager implements ViewPager.OnPageChangeListener {
    public static final String TAG = "ViewPagerManager";
    public CustomViewPager mViewPager;
    public List<ItemView> mItemList;
    public PageIndexView mPageIndexView;

    /**
     * Optional; while it is null, page events only update the indicator.
     */
    public OnPagerSelectedListenner listener;

    public ViewPagerManager(CustomViewPager viewPager, PageIndexView indexView, List<ItemView> itemList) {
        this.mViewPager = viewPager;

        this.mPageIndexView = indexView;

        this.mItemList = itemList;

        setupPager();
    }

    private boolean setupPager() {

        // When any input is missing or the list is empty, nothing is wired; the constructor
        // ignores this return value.
        if (mViewPager == null || mPageIndexView == null || CollectionUtils2.isEmpty(mItemList)) {
            return false;
        }
        mViewPager.setAdapter(new ItemPagerAdapter());
        mViewPager.setOnPageChangeListener(ViewPagerManager.this);
        // The indicator is sized once, from the item count at setup time.
        mPageIndexView.initIndexView(mItemList.size());

        return true;
    }

    public void setScrollable(boolean scrollable){
        mViewPager.setScrollable(scrollable);
    }

    public int getPageSize(){
        if(mItemList!=null){
            return mItemList.size();
        }
        return 0;
    }

    public void setTouchable(boolean touchable){
        mViewPager.setTouchable(touchable);
    }

    public void setOnPagerSelectedListenner(OnPagerSelectedListenner listener) {
        this.listener = listener;
    }

    /**
     * Moves forward in steps of two so each smooth scroll stays short. Example: from page 0 to 7
     * it sets 2, 4 and 6, then 7. Targets behind the current page, or at most two ahead, are
     * reached in a single call.
     */
    public void scroll2Positon(int pos) {
        int curPos = getCurrentShowItemPos();
        // step towards the target two pages at a time
        while (pos > curPos + 2) {
            curPos += 2;
            mViewPager.setCurrentItem(curPos, true);
        }
        mViewPager.setCurrentItem(pos, true);
    }

    public int getCurrentShowItemPos() {
        return mViewPager.getCurrentItem();
    }

    /**
     * Receives the ViewPager callbacks that this manager forwards after handling them itself.
     */
    public interface OnPagerSelectedListenner {
        public void onPageSelected(int position);

        public void onPageScrollStateChanged(int state);

        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {

        mPageIndexView.selectedIndexView(position);


        // A position the indicator has no dot for hides it. Otherwise a list of exactly two items
        // hides it and any other count shows it; for example, with 3 items, position 1 makes it
        // visible.
        if (position >= mPageIndexView.getPagerCount()) {
            mPageIndexView.setVisibility(View.GONE);
        } else {

            if (mItemList.size() == 2) {

                mPageIndexView.setVisibility(View.GONE);
            } else {
                mPageIndexView.setVisibility(View.VISIBLE);
            }
        }

        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    /**
     * Uses each page's View as its own key object, which is why isViewFromObject compares the view
     * with the key.
     */
    private class ItemPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            if (mItemList == null) {
                return 0;
            } else {
                return mItemList.size();
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object arg1) {
            return view.equals(arg1);
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged rebuild every page instead of keeping the
            // current views.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(View container, int position) {
            KernelLog.d(TAG, "instantiateItem::position = " + position);
            View view = mItemList.get(position).getView();
            ((ViewPager) container).addView(view);
            return view;
        }
    }

    /**
     * mItemList is the list passed to the constructor, so this also empties the caller's list
     * before the field is set to null.
     */
    public void clear() {
        for (ItemView item : mItemList) {
            item.clear();
        }
        mItemList.clear();
        mItemList = null;
    }
}
