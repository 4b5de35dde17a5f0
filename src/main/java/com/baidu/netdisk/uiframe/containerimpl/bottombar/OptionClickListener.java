/*
 * Attached to each bar button by onInitData; a click passes the item's typeId to
 * BottomBarView.onItemClick, which chooses the operation helper call.
 */
package com.baidu.netdisk.uiframe.containerimpl.bottombar;

import android.view.View;

import com.baidu.netdisk.uiframe.containerimpl.titlebar.OptionItem;

class OptionClickListener implements View.OnClickListener {

    private final BottomBarView bottomBarView;
    private final OptionItem optionItem;

    public OptionClickListener(BottomBarView bottomBarView, OptionItem optionItem) {
        this.bottomBarView = bottomBarView;
        this.optionItem = optionItem;
    }

    @Override
    public void onClick(View v) {
        bottomBarView.onItemClick(optionItem.typeId);
    }
}
