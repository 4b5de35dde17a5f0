// Stand-in for the passport sign-in SDK (com.baidu.sapi2): the passport web view. No passport
// page is served, so the forgotten-password page closes through its finish callback.
package com.baidu.sapi2;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.baidu.sapi2.dto.PassNameValuePair;

public class SapiWebView extends WebView {
    public static final PassNameValuePair EXTRA_SMS_LOGIN_SHOW_SOCIAL_LOGIN = new PassNameValuePair("sms_login_show_social", "1");
    public static final PassNameValuePair EXTRA_SUPPORT_OVERSEAS_PHONE_NUMBER = new PassNameValuePair("overseas", "1");

    public interface OnBackCallback {
        void onBack();
    }

    public interface OnFinishCallback {
        void onFinish();
    }

    public interface ChangePwdCallback {
        void onSuccess();
    }

    private ProgressBar progressBar;
    private OnBackCallback onBackCallback;
    private OnFinishCallback onFinishCallback;
    private ChangePwdCallback changePwdCallback;

    public SapiWebView(Context context) {
        super(context);
    }

    public SapiWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
        addView(progressBar);
    }

    public void setOnBackCallback(OnBackCallback callback) {
        onBackCallback = callback;
    }

    public void setOnFinishCallback(OnFinishCallback callback) {
        onFinishCallback = callback;
    }

    public void setChangePwdCallback(ChangePwdCallback callback) {
        changePwdCallback = callback;
    }

    public void loadForgetPwd() {
        if (onFinishCallback != null) {
            onFinishCallback.onFinish();
        }
    }
}
