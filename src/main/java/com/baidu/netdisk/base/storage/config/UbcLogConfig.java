package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放日志的上报设置（ubc_log_config）
 */
public class UbcLogConfig {

    public static final String TAG = "ConfigUbcLog";

    /** 需要上报空间日志的场景 */
    @SerializedName("space_log_settings")
    public List<String> spaceLogSettings;

    public UbcLogConfig() {
    }

    public UbcLogConfig(String config) {
        if (!TextUtils.isEmpty(config)) {
            try {
                UbcLogConfig data = new Gson().fromJson(config, UbcLogConfig.class);
                if (data != null) {
                    spaceLogSettings = data.spaceLogSettings;
                }
            } catch (JsonParseException e) {
                DebugLog.d(TAG, "init.JsonParseException.e:" + e.getMessage());
            }
        }
    }

    /** 没有配置时为空列表 */
    public List<String> getSpaceLogSettings() {
        return spaceLogSettings == null ? new ArrayList<String>() : spaceLogSettings;
    }
}
