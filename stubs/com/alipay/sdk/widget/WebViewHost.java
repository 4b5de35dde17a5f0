/*
 * Stand-in for the Alipay SDK's pay window host: holds the activity and the web layout the pay
 * page loads in; its animation listeners, SSL warning and finish tasks reach these members. No
 * payment service is behind it.
 */
package com.alipay.sdk.widget;

import android.app.Activity;
import android.view.animation.Animation;
import android.widget.FrameLayout;

public class WebViewHost extends FrameLayout {

    public Activity activity;
    private final BaseWebLayout layout;
    private boolean animating;
    private boolean busy;

    public WebViewHost(Activity activity) {
        super(activity);
        this.activity = activity;
        layout = new WebPayLayout(activity);
        addView(layout);
    }

    public static BaseWebLayout getLayout(WebViewHost host) {
        return host.layout;
    }

    public static void setAnimating(WebViewHost host, boolean animating) {
        host.animating = animating;
    }

    public static void setBusy(WebViewHost host, boolean busy) {
        host.busy = busy;
    }

    /** Base of the window animations' listeners: only the end of an animation matters. */
    public abstract class AnimationListenerBase implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }
}
