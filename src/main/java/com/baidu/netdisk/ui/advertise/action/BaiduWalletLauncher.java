/*
 * Parses a JSON string into a URL and opens that URL in the app's H5 module through PayCaller,
 * using the application instance as context. The constructor only stores the string; launch does
 * the Gson parse, returns after a log line when parsing fails or no url is present, and otherwise
 * opens the page.
 */
package com.baidu.netdisk.ui.advertise.action;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.main.caller.PayCaller;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

public class BaiduWalletLauncher implements ISDKLaunchable {
    public static final String TAG = "BaiduWalletLauncher";

    public String json;

    public WalletParams walletParams;

    public BaiduWalletLauncher(String json) {
        this.json = json;
    }

    @Override
    public void launch() {
        try {
            // Each parse exception below is logged and swallowed, so bad input ends at the null
            // check instead of being thrown out of launch.
            walletParams = new Gson().fromJson(json, WalletParams.class);
        } catch (JsonSyntaxException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        } catch (JsonIOException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        } catch (JsonParseException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        } catch (IllegalArgumentException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        }

        if (walletParams == null || TextUtils.isEmpty(walletParams.mUrl)) {
            DebugLog.e(TAG, "AD DBG launch params is error!");
            return;
        }

        PayCaller.openH5Module(BaseApplication.getInstance(), walletParams.mUrl, false);
    }

    private class WalletParams {
        @SerializedName("url")
        public String mUrl;
    }
}
