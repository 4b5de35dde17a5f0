/*
 * Click listener that calls the operation helper's dealDetail, reached through BottomBarView's
 * static accessor.
 */
package com.baidu.netdisk.uiframe.containerimpl.bottombar;

import android.view.View;

class DetailClickListener implements View.OnClickListener {

    private final BottomBarView bottomBarView;

    public DetailClickListener(BottomBarView bottomBarView) {
        this.bottomBarView = bottomBarView;
    }

    @Override
    public void onClick(View v) {
        BottomBarView.getOperationHelper(bottomBarView).dealDetail();
    }

}
