/*
 * Holds a tip text and a bottom purchase link setting, parsed from a JSON string. The constructor
 * seeds the defaults: the link is enabled and a fixed URL is set. init then deserializes the text
 * with Gson into a temporary instance and copies its values across, keeping the default URL when
 * the parsed one is empty. Parse errors are logged and leave the defaults untouched.
 */
package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

public class VipTipConfig {
    public static final String TAG = "ConfigVipTip";

    @SerializedName("tip")
    @Nullable
    public String tip;

    @SerializedName("is_bottom_vip_buy_url")
    public boolean bottomVipBuyUrlEnabled;

    @SerializedName("bottom_vip_buy_url")
    public String bottomVipBuyUrl;

    public VipTipConfig(@Nullable String configString) {
        super();
        bottomVipBuyUrlEnabled = true;
        bottomVipBuyUrl = "https://pan.portal.example/wap/vip/h5buy";
        if (!TextUtils.isEmpty(configString)) {
            init(configString);
        }
    }

    private void init(String config) {
        try {
            VipTipConfig configVipTip = new Gson().fromJson(config, getClass());
            if (configVipTip == null) {
                return;
            }
            tip = configVipTip.tip;
            // Copied unconditionally. The class has no no-arg constructor, so Gson's temporary
            // instance skips the constructor defaults, and JSON without is_bottom_vip_buy_url sets
            // this to false.
            bottomVipBuyUrlEnabled = configVipTip.bottomVipBuyUrlEnabled;
            // An absent or empty bottom_vip_buy_url keeps the default URL, whereas tip becomes
            // null when its key is absent.
            if (!TextUtils.isEmpty(configVipTip.bottomVipBuyUrl)) {
                bottomVipBuyUrl = configVipTip.bottomVipBuyUrl;
            }
        } catch (JsonSyntaxException e) {
            DebugLog.debug(TAG, "init.JsonSyntaxException.e:" + e.getMessage());
        } catch (JsonIOException e2) {
            DebugLog.debug(TAG, "init.IOException.e:" + e2.getMessage());
        } catch (NullPointerException e3) {
            DebugLog.debug(TAG, "init.NullPointerException.e:" + e3.getMessage());
        } catch (JsonParseException e4) {
            DebugLog.debug(TAG, "init.JsonParseException.e:" + e4.getMessage());
        } catch (IllegalArgumentException e5) {
            DebugLog.debug(TAG, "init.IllegalArgumentException.e:" + e5.getMessage());
        } catch (Exception e6) {
            DebugLog.warn(TAG, "配置项初始化错误", e6);
            if (DebugLog.isDebuggable()) {
                throw e6;
            }
        }
    }
}
