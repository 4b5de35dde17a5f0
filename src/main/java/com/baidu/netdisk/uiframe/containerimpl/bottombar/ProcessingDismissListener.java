/*
 * Stops the loading Lottie animation when the processing dialog is dismissed, including the
 * dismiss done by BottomBarView.dismissProcessingDialog and the one that follows a cancel.
 */
package com.baidu.netdisk.uiframe.containerimpl.bottombar;

import android.content.DialogInterface;

import com.airbnb.lottie.LottieAnimationView;

class ProcessingDismissListener implements DialogInterface.OnDismissListener {

    private final BottomBarView bottomBarView;
    private final LottieAnimationView loadingView;

    public ProcessingDismissListener(BottomBarView bottomBarView, LottieAnimationView loadingView) {
        this.bottomBarView = bottomBarView;
        this.loadingView = loadingView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        loadingView.cancelAnimation();
    }
}
