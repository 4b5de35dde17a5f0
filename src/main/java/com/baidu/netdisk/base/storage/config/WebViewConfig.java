package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

/**
 * The server's web view configuration (ServerConfigKey.ConfigType.WEB_VIEW): the domain whose
 * pages the web views trust, whether membership is bought on the H5 page, and whether sign-in
 * offers third-party accounts. A missing or broken value leaves the defaults.
 */
public class WebViewConfig {
    public static final String TAG = "WebViewConfig";

    @SerializedName("domain")
    public String domain = "baidu.com";

    @SerializedName("buy_h5_enabled")
    public boolean buyH5Enabled;

    @SerializedName("disable_third_party")
    public boolean disableThirdParty;

    public WebViewConfig(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            WebViewConfig config = new Gson().fromJson(json, WebViewConfig.class);
            if (config != null) {
                if (!TextUtils.isEmpty(config.domain)) {
                    domain = config.domain;
                }
                buyH5Enabled = config.buyH5Enabled;
                disableThirdParty = config.disableThirdParty;
            }
        } catch (JsonParseException e) {
            DebugLog.w(TAG, "bad web view config", e);
        }
    }
}
