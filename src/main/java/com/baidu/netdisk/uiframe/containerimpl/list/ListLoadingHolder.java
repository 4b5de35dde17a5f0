/*
 * Shows a Lottie loading animation. onCreateView inflates the shared loading layout and passes it
 * to onCreateView(View). That method sets a static drawable at once, then loads pullToRefresh.json
 * from the assets and scales and starts the animation once the file has loaded.
 */
package com.baidu.netdisk.uiframe.containerimpl.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;
import com.baidu.netdisk.R;
import com.baidu.netdisk.uiframe.container.BaseContainer;

/**
 * 列表加载动画区块。
 */
public class ListLoadingHolder extends BaseContainer {

    @Override
    public View onCreateView() {
        ViewGroup parent = getParent() == null ? null : (ViewGroup) getParent().getRootView();
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.common_loading_layout, parent, false);
        onCreateView(rootView);
        return rootView;
    }

    @Override
    public void onCreateView(View rootView){
        // The root of the layout must itself be a LottieAnimationView for this cast to succeed.
        LottieAnimationView lottieView = (LottieAnimationView)rootView;
        // This drawable fills the view until the composition arrives.
        lottieView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.loading_red));
        LottieComposition.Factory.fromAssetFileName(getContext(), "pullToRefresh.json", new OnCompositionLoadedListener() {
            @Override
            public void onCompositionLoaded(LottieComposition composition) {
                // 拿到生成好的Lottie
                lottieView.setComposition(composition);
                // 配置缩放
                lottieView.setScale(0.6f);
                // Skips playAnimation when the view is already animating, so a running animation
                // is left as it is.
                if(!lottieView.isAnimating()){
                    // 播放动画
                    lottieView.playAnimation();
                }
            }
        });
    }

}
