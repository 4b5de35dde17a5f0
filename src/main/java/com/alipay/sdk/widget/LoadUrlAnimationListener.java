/*
 * Animation listener that, when the animation ends, removes the given window from the WebViewHost,
 * loads the stored URL in the host's layout and then clears the host's animating flag.
 */
package com.alipay.sdk.widget;

import android.view.animation.Animation;

/**
 * 动画结束后移除窗口并加载url
 */
public class LoadUrlAnimationListener extends WebViewHost.AnimationListenerBase {

    public WebViewHost owner;
    public WebViewWindow window;
    public String url;

    public LoadUrlAnimationListener(WebViewHost owner, WebViewWindow firstWindow, String url) {
        // AnimationListenerBase is an inner class of WebViewHost, so owner is passed as its
        // enclosing instance.
        owner.super();
        this.owner = owner;
        this.window = firstWindow;
        this.url = url;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // 直接删除
        this.owner.removeView(window);

        WebViewHost.getLayout(owner).loadUrl(url);

        WebViewHost.setAnimating(this.owner, false);

    }

}
