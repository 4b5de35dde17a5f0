/*
 * Click listener whose onClick does nothing; showMoreOptionDialog gives it to the dialog builder.
 */
package com.baidu.netdisk.uiframe.containerimpl.bottombar;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {

    private final BottomBarView bottomBarView;

    public EmptyClickListener(BottomBarView bottomBarView) {
        this.bottomBarView = bottomBarView;
    }

    @Override
    public void onClick(View v) {

    }
}
