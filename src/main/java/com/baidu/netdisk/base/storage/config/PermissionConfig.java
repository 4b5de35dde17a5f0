package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

/**
 * 权限引导配置项 (the server's "permission_info"): how many days the permission guide on the main
 * list stays away after the user went to fix the permissions.
 */
public class PermissionConfig {
    public static final String TAG = "ConfigPermission";

    /** Days before the guide shows again; 0 (no configuration) shows it at the next refresh. */
    @SerializedName("reshow_interval_days")
    public int reshowIntervalDays;

    public PermissionConfig(String string) {
        if (!TextUtils.isEmpty(string)) {
            init(string);
        }
    }

    private void init(String string) {
        try {
            PermissionConfig config = new Gson().fromJson(string, PermissionConfig.class);
            if (config != null) {
                reshowIntervalDays = config.reshowIntervalDays;
            }
        } catch (JsonParseException e) {
            DebugLog.d(TAG, "init.JsonParseException.e:" + e.getMessage());
        }
    }
}
