package com.baidu.netdisk.ui.cloudp2p;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.ui.webview.BaseWebViewClient;
import com.baidu.netdisk.ui.webview.BaseWebViewFragment;
import com.baidu.netdisk.ui.webview.ITitleChangeCallBack;
import com.baidu.netdisk.ui.webview.NetDiskWebView;

/**
 * bindPhone页面跳转处理器
 */
public final class BindPhoneClient extends BaseWebViewClient {

    public static final String TAG = "BindPhoneClient";

    public int secondPwdType;

    public BindPhoneClient(@NonNull Activity activity, @Nullable ITitleChangeCallBack callBack) {
        super(activity, callBack);
    }

    public BindPhoneClient setSecondPwdType(int type) {
        this.secondPwdType = type;
        return this;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        KernelLog.d(TAG, "shouldOverrideUrlLoading url = " + url);
        // The view must be a NetDiskWebView, or this cast throws ClassCastException.
        BaseWebViewFragment webViewFragment = ((NetDiskWebView) view).getWebViewFragment();

        // With no fragment or a finishing activity, the navigation is dropped rather than loaded.
        if(webViewFragment == null) {
            return true;
        }

        Activity activity = webViewFragment.getActivity();

        if(activity == null || activity.isFinishing()) {
            return true;
        }

        // The bind page goes on to the return address the activity gave it once the phone is
        // bound: that ends the activity with RESULT_OK and returns the bind flag and the second
        // password type, which is 0 if never set.
        if(url.startsWith(BindPhoneActivity.RESULT_URL)){
            Intent intent = new Intent();
            intent.putExtra("extra_bind_success", true);
            intent.putExtra("com.baidu.netdisk.SecondPwdConstant.SECOND_PWD_TYPE_EXTRA", secondPwdType);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }else{
            view.loadUrl(url);
        }

        // Always returning true means every URL load goes through this method and never through
        // the WebView's default handling.
        return true;
    }

}
