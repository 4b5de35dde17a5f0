/*
 * Binds one OptionItem in the more dialog to BottomBarView.onItemClick, so a dialog entry runs the
 * same typeId dispatch as a bar button; the item is fixed at construction.
 */
package com.baidu.netdisk.uiframe.containerimpl.bottombar;

import android.view.View;

import com.baidu.netdisk.uiframe.containerimpl.titlebar.OptionItem;

class MoreOptionClickListener implements View.OnClickListener {

    private final BottomBarView bottomBarView;
    private final OptionItem optionItem;

    public MoreOptionClickListener(BottomBarView bottomBarView, OptionItem optionItem) {
        this.bottomBarView = bottomBarView;
        this.optionItem = optionItem;
    }

    @Override
    public void onClick(View v) {
        bottomBarView.onItemClick(optionItem.typeId);
    }
}
