/*
 * Holds the network-type tip for advertising, built from a JSON config string with Gson and
 * falling back to a string resource. Both constructors first load the resource text; the string
 * constructor then has init parse the JSON into a temporary instance and copy its tip only when
 * non-empty. Parse failures are logged and leave the resource text in place, while other
 * exceptions are rethrown in debug builds.
 */
package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import com.baidu.netdisk.basemodule.R;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

public class ConfigAdvertiseInfo {
    public static final String TAG = "ConfigAdvertiseInfo";

    @SerializedName("advertise_network_type_tip")
    public String advertiseNetworkTypeTip;

    /**
     * Gson also builds its temporary instance in init through this constructor, so JSON without
     * the key still carries the resource text.
     */
    public ConfigAdvertiseInfo() {
        advertiseNetworkTypeTip = BaseApplication.getInstance().getString(R.string.advertise_network_type_tip);
    }

    public ConfigAdvertiseInfo(String configString) {
        advertiseNetworkTypeTip = BaseApplication.getInstance().getString(R.string.advertise_network_type_tip);
        // TextUtils.isEmpty is true for both null and "", so neither reaches Gson.
        if (!TextUtils.isEmpty(configString)) {
            init(configString);
        }
    }

    private void init(String configString) {
        try {
            Gson gson = new Gson();
            ConfigAdvertiseInfo configAdvertiseInfo = gson.fromJson(configString, this.getClass());
            if (configAdvertiseInfo == null) {
                return;
            }
            // Keeps an explicit JSON null or "" from replacing the default; e.g.
            // {"advertise_network_type_tip":""} leaves the resource text.
            if (!TextUtils.isEmpty(configAdvertiseInfo.advertiseNetworkTypeTip)) {
                this.advertiseNetworkTypeTip = configAdvertiseInfo.advertiseNetworkTypeTip;
            }
        } catch (JsonSyntaxException e) {
            // JsonSyntaxException and JsonIOException subclass JsonParseException, so they must be
            // caught before it.
            DebugLog.d(TAG, "init.JsonSyntaxException.e:" + e.getMessage());
        } catch (JsonIOException e) {
            DebugLog.d(TAG, "init.IOException.e:" + e.getMessage());
        } catch (NullPointerException e) {
            DebugLog.d(TAG, "init.NullPointerException.e:" + e.getMessage());
        } catch (JsonParseException e) {
            DebugLog.d(TAG, "init.JsonParseException.e:" + e.getMessage());
        } catch (IllegalArgumentException e) {
            DebugLog.d(TAG, "init.IllegalArgumentException.e:" + e.getMessage());
        } catch (Exception e) {
            DebugLog.w(TAG, "配置项初始化错误", e);
            if (DebugLog.isDebug()) {
                throw e;
            }
        }
    }
}
