package com.baidu.netdisk.ui;

/**
 * 显示tab
 *
 */
public class MainActivity$4 implements Runnable {

    public final MainActivity this$0;

    public MainActivity$4(MainActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void run() {
        // 0 is View.VISIBLE, and the presenter is told after the change.
        this.this$0.mTab.setVisibility(0);
        this.this$0.mPresenter.onTabVisibilityChanged(true);
    }
}
