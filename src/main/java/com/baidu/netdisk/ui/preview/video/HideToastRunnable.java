/*
 * Runnable that sets the fragment's transToast view to GONE, which hides it and frees its layout
 * space.
 */
package com.baidu.netdisk.ui.preview.video;

import android.view.View;

/**
 * 跳转toast隐藏
 */
class HideToastRunnable implements Runnable {

    final VideoPlayerPanelFragment fragment;

    HideToastRunnable(VideoPlayerPanelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.transToast.setVisibility(View.GONE);
    }
}
