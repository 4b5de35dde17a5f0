// Stand-in for the Weibo SDK (com.sina.weibo.sdk): sharing to Weibo is not rebuilt. No Weibo app
// answers here, so a result handed back is a failed share.
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {
    private final Activity activity;
    private boolean registered;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    public boolean registerApp() {
        registered = WbSdk.isInstalled();
        return registered;
    }

    public void doResultIntent(Intent intent, WbShareCallback callback) {
        if (callback != null) {
            callback.onWbShareFail();
        }
    }

    /**
     * Hands a message to Weibo. No Weibo app runs here to take it: the result that comes back
     * through doResultIntent is a failed share.
     */
    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
    }
}
