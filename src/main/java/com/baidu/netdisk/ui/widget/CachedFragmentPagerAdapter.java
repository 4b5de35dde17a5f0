/*
 * Keeps a position-indexed map of the fragments the pager currently holds, so callers can reach a
 * live page by index. Each fragment is stored after the superclass instantiates it and dropped
 * when the superclass destroys it, so getFragment returns null for positions never created or
 * already destroyed.
 */
package com.baidu.netdisk.ui.widget;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * 对 FragmentPagerAdapter 的包装，缓存已实例化的 Fragment 以便按位置获取
 */
public abstract class CachedFragmentPagerAdapter extends FragmentPagerAdapter{
    public SparseArray<Fragment> fragments = new SparseArray<Fragment>();
    public static final String TAG = "CachedFragmentPagerAdapter";
    
    public CachedFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object obj = super.instantiateItem(container, position);
        fragments.put(position, (Fragment)obj);
        return obj;
    }
    
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        // Removing here keeps the map limited to pages the pager still holds.
        fragments.remove(position);
    }
    
    /**
     * Get fragment from page adapter by index
     */
    public Fragment getFragment(int index){
        return fragments.get(index);
    }
}
