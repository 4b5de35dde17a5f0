/*
 * Parses trial-privilege settings from JSON config: an unzip switch, a show-rate value and a
 * continue-to-page value. Both constructors set the same defaults of false, 24 and 1. The string
 * constructor then copies all three values from a Gson-parsed instance when the input is non-empty
 * and parses cleanly. Failures keep the defaults, and unexpected exceptions are rethrown on
 * debuggable builds.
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
 * 试用特权配置
 */
public class FreePrivilegeSettings {
    public static final String TAG = "ConfigFreePrivilegeSettings";

    /**
     * 解压缩特权
     */
    @SerializedName("unzip_privilege")
    public boolean unzipPrivilege;

    /**
     * 试用活动展示频率
     */
    @SerializedName("probationary_activity_show_rate")
    public int probationaryActivityShowRate;

    /**
     * 试用权益继续使用时跳转的页面
     */
    @SerializedName("probationary_continue_to_page")
    public int probationaryContinueToPage;

    /**
     * Gson also uses this constructor for the temporary instance in init, so keys absent from the
     * JSON keep these defaults; for example, {"unzip_privilege":true} gives true, 24 and 1.
     */
    public FreePrivilegeSettings() {
        unzipPrivilege = false;
        probationaryActivityShowRate = 24;
        probationaryContinueToPage = 1;
    }

    public FreePrivilegeSettings(@Nullable String json) {
        // These defaults must match the no-argument constructor so that a failed parse and a
        // missing key give the same values.
        unzipPrivilege = false;
        probationaryActivityShowRate = 24;
        probationaryContinueToPage = 1;
        if (!TextUtils.isEmpty(json)) {
            init(json);
        }
    }

    public boolean isUnzipPrivilege() {
        return unzipPrivilege;
    }

    private void init(String json) {
        try {
            FreePrivilegeSettings settings = new Gson().fromJson(json, this.getClass());
            if (settings == null) {
                return;
            }
            // All three fields are copied only after parsing succeeds, so a parse either updates
            // every field or none.
            unzipPrivilege = settings.unzipPrivilege;
            probationaryActivityShowRate = settings.probationaryActivityShowRate;
            probationaryContinueToPage = settings.probationaryContinueToPage;
        } catch (JsonSyntaxException exception) {
            DebugLog.d(TAG, "init.JsonSyntaxException.e:" + exception.getMessage());
        } catch (JsonIOException exception) {
            DebugLog.d(TAG, "init.IOException.e:" + exception.getMessage());
        } catch (NullPointerException exception) {
            DebugLog.d(TAG, "init.NullPointerException.e:" + exception.getMessage());
        } catch (JsonParseException exception) {
            DebugLog.d(TAG, "init.JsonParseException.e:" + exception.getMessage());
        } catch (IllegalArgumentException exception) {
            DebugLog.d(TAG, "init.IllegalArgumentException.e:" + exception.getMessage());
        } catch (Exception exception) {
            DebugLog.w(TAG, "配置项初始化错误", exception);
            if (DebugLog.isDebuggable()) {
                throw exception;
            }
        }
    }
}
