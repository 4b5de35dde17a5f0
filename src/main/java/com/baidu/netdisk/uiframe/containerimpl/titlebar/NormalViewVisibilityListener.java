/*
 * Hides the title bar container's normal layout when EditModeLayout reports a change with true. A
 * false change does nothing, so showing the layout again is left to
 * TitleBarContainer.refreshWithStatus.
 */
package com.baidu.netdisk.uiframe.containerimpl.titlebar;

import android.view.View;

import com.baidu.netdisk.ui.widget.titlebar.EditModeLayout;

/**
 * 进入编辑模式时隐藏普通模式布局
 */
public class NormalViewVisibilityListener implements EditModeLayout.EditModeLayoutVisibleListener {
    public final TitleBarContainer container;

    public NormalViewVisibilityListener(TitleBarContainer container) {
        this.container = container;
    }

    @Override
    public void onChange(boolean hidenNormalView) {
        if (hidenNormalView){
            container.getNormalView().setVisibility(View.GONE);
        }
    }
}
