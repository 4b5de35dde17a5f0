package com.baidu.netdisk.account.model;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.utils.NoProguard;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

/**
 * The privileges of each account level as the server config (LEVEL_PRIVILEGE) gives them. A level
 * the config leaves out stays null, and the privilege factories then use their built-in defaults.
 */
public class ConfigPrivileges implements NoProguard {
    public static final String TAG = "ConfigPrivileges";

    @SerializedName("not_vip")
    public ConfigAccountPrivileges mNotVipPrivilege;

    @SerializedName("vip")
    public ConfigAccountPrivileges mVipPrivilege;

    @SerializedName("svip")
    public ConfigAccountPrivileges mSVipPrivilege;

    public ConfigPrivileges() {
    }

    public ConfigPrivileges(@Nullable final String json) {
        if (!TextUtils.isEmpty(json)) {
            init(json);
        }
    }

    private void init(String content) {
        try {
            final ConfigPrivileges config = new Gson().fromJson(content, ConfigPrivileges.class);
            if (config != null) {
                mNotVipPrivilege = config.mNotVipPrivilege;
                mVipPrivilege = config.mVipPrivilege;
                mSVipPrivilege = config.mSVipPrivilege;
            }
        } catch (final JsonParseException e) {
            DebugLog.debug(TAG, "init.JsonParseException.e:" + e.getMessage());
        }
    }
}
