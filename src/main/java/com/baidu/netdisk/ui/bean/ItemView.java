package com.baidu.netdisk.ui.bean;

import android.view.View;

/**
 * The view of ViewPager
 */
public interface ItemView {
    /**
     * Creates the page's view.
     */
    View getView();

    /**
     * Resets the item.
     */
    void clear();
}
