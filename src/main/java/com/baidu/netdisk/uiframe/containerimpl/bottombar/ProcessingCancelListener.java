/*
 * Stops the processing dialog's loading Lottie animation when the dialog is cancelled; a cancelled
 * Dialog is also dismissed, so the dismiss listener then runs as well.
 */
package com.baidu.netdisk.uiframe.containerimpl.bottombar;

import android.content.DialogInterface;

import com.airbnb.lottie.LottieAnimationView;

class ProcessingCancelListener implements DialogInterface.OnCancelListener {

    private final BottomBarView bottomBarView;
    private final LottieAnimationView loadingView;

    public ProcessingCancelListener(BottomBarView bottomBarView, LottieAnimationView loadingView) {
        this.bottomBarView = bottomBarView;
        this.loadingView = loadingView;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        loadingView.cancelAnimation();
    }
}
