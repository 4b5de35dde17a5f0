/*
 * Holds the WeChat backup settings: whether the entry shows, how many saved configurations to
 * keep, the day interval between guide prompts, and whether to show the authorization dialog. Both
 * constructors set the same defaults. The String constructor then lets init parse the JSON with
 * Gson and copy all four parsed values. Parse errors are logged and keep the defaults.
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
 * 微信备份 config 配置项
 * 包含如下字段：
 * 1. 开关：是否显示微信备份入口
 * 2. 保存配置个数
 * 3. 显示引导窗口的天数间隔
 * 4. 开关：是否需要弹出授权窗
 */
public class WechatBackupConfig2 {
    /**
     * The tag differs from the class name, so log lines appear under WechatBackupConfig.
     */
    public static final String TAG = "WechatBackupConfig";

    /**
     * 开关：是否显示微信备份入口
     */
    @SerializedName("is_show_wechat_backup")
    public boolean showWechatBackup;
    
    /**
     * 微信备份保存配置个数
     */
    @SerializedName("save_conf_count")
    public int saveConfCount;
    
    /**
     * 引导窗口的天数间隔
     */
    @SerializedName("wechat_backup_guide_day")
    public int wechatBackupGuideDay;

    /**
     * 开关：是否需要弹出授权窗
     */
    @SerializedName("show_wechat_authorization")
    public boolean showWechatAuthorization;
    
    /**
     * Gson uses this no-argument constructor when parsing, so keys missing from the JSON keep
     * these defaults. These values must stay in step with the String constructor.
     */
    public WechatBackupConfig2() {
        showWechatBackup = false;
        saveConfCount = 5000;
        wechatBackupGuideDay = 5;
        showWechatAuthorization = true;
    }

    public WechatBackupConfig2(@Nullable String json) {
        showWechatBackup = false;
        saveConfCount = 5000;
        wechatBackupGuideDay = 5;
        showWechatAuthorization = true;
        if(!TextUtils.isEmpty(json)) {
            init(json);
        }
    }

    private void init(String json){
        try {
            Gson gson = new Gson();
            // Example: {"save_conf_count":100} gives saveConfCount 100, while showWechatBackup
            // stays false, wechatBackupGuideDay 5 and showWechatAuthorization true.
            WechatBackupConfig2 video = gson.fromJson(json, getClass());
            if (video == null) {
                return;
            }
            showWechatBackup = video.showWechatBackup;
            saveConfCount = video.saveConfCount;
            wechatBackupGuideDay = video.wechatBackupGuideDay;
            showWechatAuthorization  = video.showWechatAuthorization;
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
            // A debuggable build rethrows unexpected errors so they surface; in other builds they
            // are only logged.
            if (DebugLog.isDebuggable()) {
                throw e;
            }
        }
    }

}
