// Stand-in for the passport sign-in SDK (com.baidu.sapi2): the passport web view. No passport
// page is served, so the forgotten-password page closes through its finish callback.
package com.baidu.sapi2;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.baidu.sapi2.dto.PassNameValuePair;
import com.baidu.sapi2.utils.enums.FastLoginFeature;

import java.util.List;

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

    public interface WebViewTitleCallback {
        void onTitleChange(String title);
    }

    public interface LocalConfigCallback {
        List<FastLoginFeature> getFastLoginFeatureList();
    }

    public interface FileChooserCallback {
        void onFileChooser(ValueCallback<Uri> uploadMsg);

        void onFileChooserForOSVersion5(ValueCallback<Uri[]> uploadMsg);
    }

    /** Where a picked or taken photo goes back to the page, as Base64 text. */
    public interface PickPhotoResult {
        void setImageData(String base64Image);
    }

    public interface PickPhotoCallback {
        void onPickImage(int type, int width, int height, PickPhotoResult result);
    }

    /** A page's request for a face check; livenessRecogType says which. */
    public static class BiometricsIdentifyResult {
        public String livenessRecogType;
    }

    public interface BiometricsIdentifyCallback {
        void onBiometricsIdentify(BiometricsIdentifyResult result);
    }

    public interface BioScanFaceCallback {
        class BioScanFaceResult {
            public String type;
        }

        void onBioScanFace(BioScanFaceResult result);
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
