package com.baidu.netdisk.ui.home.swiperefresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The netdisk pages' pull-to-refresh root (swipe_refresh_layout), with the app's blue spinner.
 */
public class NetdiskSwipeRefreshLayout extends CustomSwipeRefreshLayout {

    public NetdiskSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public NetdiskSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColorSchemeColors(0xFF2F6BF5);
    }
}
