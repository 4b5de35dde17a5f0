package com.baidu.netdisk.ui;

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
        // 4 is View.INVISIBLE, so the tab keeps its layout space.
        this.this$0.mTab.setVisibility(4);
        this.this$0.mPresenter.onTabVisibilityChanged(false);
    }
}
