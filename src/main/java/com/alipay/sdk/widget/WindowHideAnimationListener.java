/*
 * Animation listener that, when the animation ends, clears the given window and clears the
 * WebViewHost's animating flag; unlike LoadUrlAnimationListener it neither removes the window from
 * the host nor loads a URL.
 */
package com.alipay.sdk.widget;

import android.view.animation.Animation;

/**
 * 动画结束后清理窗口
 */
public class WindowHideAnimationListener extends WebViewHost.AnimationListenerBase {

    public WebViewHost owner;
    public WebViewWindow window;

    public WindowHideAnimationListener(WebViewHost owner, WebViewWindow finishWindow) {
        owner.super();
        this.owner = owner;
        this.window = finishWindow;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // 直接删除
        window.clear();

        WebViewHost.setAnimating(this.owner, false);

    }

}
