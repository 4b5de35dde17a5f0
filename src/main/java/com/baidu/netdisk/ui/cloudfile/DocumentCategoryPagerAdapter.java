/*
 * Supplies seven document-category pages to a ViewPager from a fragment list held by reference,
 * with titles taken from DocumentTypes by position.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.baidu.netdisk.ui.localfile.upload.DocumentTypes;

import java.util.List;

public class DocumentCategoryPagerAdapter extends FragmentPagerAdapter {

    public List<Fragment> mFragmentList;

    /**
     * getCount returns this regardless of list size, so the list must hold at least seven
     * fragments or getItem fails.
     */
    private static final int TITLE_TAB_COUNT = 7;

    public DocumentCategoryPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        mFragmentList = fragmentList;
    }

    @Override
    public int getCount() {
        return TITLE_TAB_COUNT;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Returning POSITION_NONE makes the pager drop and rebuild every page on
        // notifyDataSetChanged, which setFragmentList relies on.
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return DocumentTypes.getDocumentTypeName(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter tags fragments by this id. Mixing class name and position means a
        // different fragment class at the same position gets a new id, so the pager creates it
        // instead of reusing the old fragment.
        return (mFragmentList.get(position).getClass().getSimpleName() + position).hashCode();
    }

    public void setFragmentList(List<Fragment> fragmentList) {
        mFragmentList = fragmentList;
        notifyDataSetChanged();
    }
}
