/*
 * A WebView whose constructors all run the same init before any page loads. init removes three
 * named JavaScript interfaces and turns off file access and file-URL cross access. On API 17 only,
 * it also tries to switch accessibility off through reflection. destroyWebView tears the view down
 * in one call: it stops loading, detaches the listeners and clears caches, history and state, then
 * calls destroy(), after which the view must not be used.
 */
package com.baidu.netdisk.sns.sdk.webview;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityManager;
import android.webkit.WebSettings;

import com.baidu.netdisk.sns.sdk.PlatformLogger;

import java.lang.reflect.Method;

public class NetDiskWebView extends android.webkit.WebView {
    public static final String TAG = "NetDiskWebView";

    public NetDiskWebView(Context context) {
        super(context);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public NetDiskWebView(Context context, AttributeSet attrs,
                          int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public NetDiskWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public NetDiskWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public NetDiskWebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, privateBrowsing);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void init(Context context) {
        removeJavascriptInterface("searchBoxJavaBridge_");
        removeJavascriptInterface("accessibility");
        removeJavascriptInterface("accessibilityTraversal");

        WebSettings settings = getSettings();
        settings.setAllowFileAccess(false);
        // The two file-URL settings exist only from API 16, so they are guarded, while
        // setAllowFileAccess needs no check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }

        disableAccessibility(context);
    }

    public void destroyWebView() {
        // Loading stops and the client and download listener are detached before clearing, so no
        // callbacks reach a view that is being torn down.
        stopLoading();
        setWebViewClient(null);
        setDownloadListener(null);
        // false keeps the disk cache files and clears only the in-memory cache.
        clearCache(false);
        destroyDrawingCache();
        clearFormData();
        clearHistory();
        clearMatches();
        clearSslPreferences();
        removeAllViews();
        // destroy() comes last because the view is unusable after it.
        destroy();
    }

    private void disableAccessibility(Context context) {
        int SDK_INT = android.os.Build.VERSION.SDK_INT;
        // Only API 17 runs this, so on any other version, or with a null context, nothing happens.
        if (SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR1 && context != null) {
            try {
                AccessibilityManager accessibilityManager = (AccessibilityManager) context
                        .getSystemService(Context.ACCESSIBILITY_SERVICE);
                // If accessibility is already off, there is nothing to change.
                if (!accessibilityManager.isEnabled()) {
                    return;
                }
                // switch the accessibility state off through the hidden setState method
                Method m = accessibilityManager.getClass().getDeclaredMethod(
                        "setState", int.class);
                m.setAccessible(true);
                m.invoke(accessibilityManager, 0);
            } catch (Exception e) {
                PlatformLogger.e(TAG, e.getMessage());
            }
        }
    }

}
