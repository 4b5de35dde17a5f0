package com.baidu.netdisk.ui;

import android.view.View;

/**
 * 隐藏tab
 *
 */
public class MainActivity$3 implements Runnable {

    public final MainActivity this$0;

    public MainActivity$3(MainActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void run() {
        // INVISIBLE, so the tab keeps its layout space.
        this.this$0.mTab.setVisibility(View.INVISIBLE);
        this.this$0.mPresenter.onTabVisibilityChanged(false);
    }
}
