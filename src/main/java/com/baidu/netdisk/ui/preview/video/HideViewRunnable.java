/*
 * Runnable that hides the view it was built with by setting it to GONE, which also removes the
 * view from layout when it runs.
 */
package com.baidu.netdisk.ui.preview.video;

import android.view.View;

/**
 * 设置view隐藏的runnable
 *
 */
class HideViewRunnable implements Runnable {

    final VideoPlayerPanelFragment fragment;

    final View view;

    HideViewRunnable(VideoPlayerPanelFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void run() {
        view.setVisibility(View.GONE);
    }
}
