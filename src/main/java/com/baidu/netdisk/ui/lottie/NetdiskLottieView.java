package com.baidu.netdisk.ui.lottie;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

/**
 * The app's Lottie animation view (loading spinners in dialogs, list footers and the video player);
 * callers play and cancel it through LottieAnimationView.
 */
public class NetdiskLottieView extends LottieAnimationView {

    public NetdiskLottieView(Context context) {
        super(context);
    }

    public NetdiskLottieView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NetdiskLottieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
