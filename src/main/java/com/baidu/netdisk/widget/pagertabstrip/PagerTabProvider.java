package com.baidu.netdisk.widget.pagertabstrip;

import android.view.View;

/**
 * A pager adapter that draws its own tabs: the tab strip asks it for each page's tab view instead
 * of showing the page title. Providers name the method getTabView or getTab; the strip asks
 * through getPageTabView, which reaches either.
 */
public interface PagerTabProvider {

    default View getTabView(int position) {
        return getTab(position);
    }

    default View getTab(int position) {
        return null;
    }

    default View getPageTabView(int position) {
        return getTabView(position);
    }
}
