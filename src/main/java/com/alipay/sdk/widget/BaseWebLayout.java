/*
 * Abstract FrameLayout base for web pages shown inside an Activity: it keeps the hosting Activity
 * for subclasses and declares back handling, clearing and URL loading, which WebPayLayout
 * implements over a WebView. syncCookie writes one cookie into the process-wide WebView cookie
 * store for the given URL.
 */
package com.alipay.sdk.widget;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.FrameLayout;

public abstract class BaseWebLayout extends FrameLayout {

    public Activity activity;

    public BaseWebLayout(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public abstract boolean handleBack();

    public abstract void clear();

    public abstract void loadUrl(String url);

    public void syncCookie(String url, String cookie) {
        // A null or empty cookie leaves the store untouched.
        if (!TextUtils.isEmpty(cookie)) {
            CookieSyncManager cookieSyncManager = CookieSyncManager
                    .createInstance(activity.getApplicationContext());
            cookieSyncManager.sync();
            // Setting the cookies
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setCookie(url, cookie);
            CookieSyncManager.getInstance().sync();
        }
    }
}
