package com.baidu.netdisk.widget.pagertabstrip;

import android.view.View;

/**
 * A pager adapter that draws its own tabs: the tab strip asks it for each page's tab view instead
 * of showing the page title.
 */
public interface PagerTabProvider {

    View getTabView(int position);
}
