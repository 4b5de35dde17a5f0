package com.baidu.netdisk.ui.widget.titlebar;

import android.app.Activity;

/**
 * The common title bar of the screens opened from the main frame (settings): the general title bar
 * layout of the screen, with its back button and middle title.
 */
public class MainFrameCommonTitleBar extends CommonTitleBar {

    public MainFrameCommonTitleBar(Activity activity) {
        super(activity);
    }
}
