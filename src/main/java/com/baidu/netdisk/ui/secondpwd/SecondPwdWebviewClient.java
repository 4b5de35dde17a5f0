/*
 * Intercepts every navigation in the second-password web page. When the URL begins with the
 * modify-password or forget-password success address, it shows the matching toast and closes the
 * hosting activity. Any other URL is loaded in the same WebView.
 */
package com.baidu.netdisk.ui.secondpwd;

import android.app.Activity;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.baidu.netdisk.R;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.main.caller.SecondPwdCaller;
import com.baidu.netdisk.ui.webview.BaseWebViewClient;
import com.baidu.netdisk.ui.webview.BaseWebViewFragment;
import com.baidu.netdisk.ui.webview.NetDiskWebView;
import com.baidu.netdisk.util.ToastHelper;

public final class SecondPwdWebviewClient extends BaseWebViewClient {
    public static final String TAG = "SecondPwdWebviewClient";

    public SecondPwdWebviewClient(@NonNull Activity activity) {
        super(activity, null);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webview, String url) {
        DebugLog.debug(TAG, "shouldOverrideUrlLoading url = " + url);
        // The cast reaches the hosting fragment; a WebView of another type would throw
        // ClassCastException here.
        final NetDiskWebView diskWebView = (NetDiskWebView) webview;
        BaseWebViewFragment fragment = diskWebView.getWebViewFragment();
        // Returning true without loading drops the navigation when there is no fragment or live
        // activity to act on.
        if (fragment == null) {
            return true;
        }
        Activity activity = fragment.getActivity();
        if (activity == null || activity.isFinishing()) {
            return true;
        }
        // 根据更新密码还是忘记密码显示不同toast
        if (url.startsWith(SecondPwdCaller.getSecondPwdWebViewActivity2ModifyPassWordSuccess())) {
            ToastHelper.showAppResToast(R.string.passwd_modify_success);
            activity.finish();
        } else if (url.startsWith(SecondPwdCaller.getSecondPwdWebViewActivity2ForgetPassWordSuccess())) {
            ToastHelper.showAppResToast(R.string.passwd_forget_success);
            activity.finish();
        } else {
            // Loading here rather than returning false keeps every page inside this client's
            // checks.
            webview.loadUrl(url);
        }
        return true;
    }
}
