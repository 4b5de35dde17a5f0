/*
 * Runnable that makes the activity's tab bar visible and then notifies the presenter with true,
 * the counterpart of the hiding runnable, which uses INVISIBLE and false.
 */
package com.baidu.netdisk.ui;

import android.view.View;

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
        // The presenter is told after the change.
        this.this$0.mTab.setVisibility(View.VISIBLE);
        this.this$0.mPresenter.onTabVisibilityChanged(true);
    }
}
