/*
 * Hides the title bar's normal view, its app bar, once the edit-mode layout reports that it has
 * become visible; a false report changes nothing.
 */
package com.baidu.netdisk.ui.widget.titlebar;

import android.view.View;

public class EditModeVisibleListener implements EditModeLayout.EditModeLayoutVisibleListener {
    private final BaseCollapsingTitleBar titleBar;

    public EditModeVisibleListener(BaseCollapsingTitleBar titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public void onChange(boolean visible) {
        if (visible) {
            titleBar.getNormalView().setVisibility(View.INVISIBLE);
        }
    }
}
