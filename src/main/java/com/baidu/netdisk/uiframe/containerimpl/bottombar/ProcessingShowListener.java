/*
 * Starts the loading Lottie animation each time the processing dialog is shown; the dismiss and
 * cancel listeners built with the same view stop it again.
 */
package com.baidu.netdisk.uiframe.containerimpl.bottombar;

import android.content.DialogInterface;

import com.airbnb.lottie.LottieAnimationView;

class ProcessingShowListener implements DialogInterface.OnShowListener {

    private final BottomBarView bottomBarView;
    private final LottieAnimationView loadingView;

    public ProcessingShowListener(BottomBarView bottomBarView, LottieAnimationView loadingView) {
        this.bottomBarView = bottomBarView;
        this.loadingView = loadingView;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        loadingView.playAnimation();
    }
}
