/*
 * Forwards a back-button click to the title bar's mClickListener, read anew on each click; with no
 * listener set, the click is ignored.
 */
package com.baidu.netdisk.ui.widget.titlebar;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    
    private final FileTitleBar titleBar;
    
    BackClickListener(FileTitleBar bar) {
        this.titleBar = bar;
    }
    
    @Override
    public void onClick(View v) {
        if (titleBar.mClickListener != null) {
            titleBar.mClickListener.onBackButtonClicked();
        }
    }
}
