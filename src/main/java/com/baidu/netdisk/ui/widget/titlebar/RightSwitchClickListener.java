/*
 * Forwards right switch-button clicks to the title bar's clickListener, read at click time, and
 * ignores the click when no listener is set.
 */
package com.baidu.netdisk.ui.widget.titlebar;

import android.view.View;

public class RightSwitchClickListener implements View.OnClickListener {
    private final BaseCollapsingTitleBar titleBar;

    public RightSwitchClickListener(BaseCollapsingTitleBar titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public void onClick(View v) {
        if (titleBar.clickListener != null) {
            titleBar.clickListener.onRightSwitchButtonClicked();
        }
    }
}
