/*
 * Forwards right menu-button clicks to the title bar's clickListener. Clicks are dropped while the
 * bar is in edit mode or when no listener is set.
 */
package com.baidu.netdisk.ui.widget.titlebar;

import android.view.View;

public class RightMenuClickListener implements View.OnClickListener {
    private final BaseCollapsingTitleBar titleBar;

    public RightMenuClickListener(BaseCollapsingTitleBar titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public void onClick(View v) {
        if (titleBar.mIsSelectedMode) {
            return;
        }
        if (titleBar.clickListener != null) {
            titleBar.clickListener.onRightMenuButtonClicked();
        }
    }
}
