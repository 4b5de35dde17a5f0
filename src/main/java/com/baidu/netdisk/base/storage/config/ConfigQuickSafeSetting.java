/*
 * Reads one on/off value from JSON and reports it through isEnable, where 0 means off. The JSON
 * constructor starts from off and lets init copy the value from a Gson-parsed instance, so null,
 * empty or unparsable input leaves the switch off.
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

/**
 * 快速安全设置配置项
 */
public class ConfigQuickSafeSetting {
    public static final String TAG = "ConfigQuickSafeSetting";

    @SerializedName("switch_on")
    public int switchOn;

    public ConfigQuickSafeSetting() {
        switchOn = 0;
    }

    public ConfigQuickSafeSetting(@Nullable String jsonStr) {
        switchOn = 0;

        // TextUtils.isEmpty covers both null and "", so init only ever receives non-empty text.
        if(!TextUtils.isEmpty(jsonStr)) {
            init(jsonStr);
        }
    }

    public boolean isEnable() {
        // Any non-zero value, including a negative one, counts as on.
        if(switchOn == 0) {
            DebugLog.i(TAG, "开关关闭");

            return false;
        }

        return true;
    }

    private void init(String jsonStr) {
        try {
            ConfigQuickSafeSetting other = new Gson().fromJson(jsonStr, getClass());
            if(other == null) {
                return;
            }

            // A missing key yields 0 here because Gson builds other through the no-arg
            // constructor.
            switchOn = other.switchOn;
        } catch (JsonSyntaxException e) {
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
            if (DebugLog.isDebuggable()) {
                // The exception is rethrown only in debuggable builds; other builds keep the off
                // default.
                throw e;
            }
        }
    }
}
