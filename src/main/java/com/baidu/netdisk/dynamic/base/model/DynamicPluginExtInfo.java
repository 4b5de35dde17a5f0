/*
 * Object form of a plugin's "extinfo" JSON, with JSON keys mapped by SerializedName. parseExtInfo
 * builds an instance from the text and returns null on empty or unparseable input.
 * PluginCrashHandler reads packageName and crashKeys to decide which plugin a crash belongs to,
 * and PluginCrashException puts packageName and versionCode into its message.
 */
package com.baidu.netdisk.dynamic.base.model;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DynamicPluginExtInfo {

    /**
     * packageName
     */
    @SerializedName("package_name")
    public String packageName;

    /**
     * versionCode
     */
    @SerializedName("version_code")
    public int versionCode;

    /**
     * autoDownload
     */
    @SerializedName("auto_download")
    public boolean autoDownload;

    /**
     * autoInstall
     */
    @SerializedName("auto_install")
    public boolean autoInstall;

    /**
     * crashKeys
     */
    @SerializedName("crash_keys")
    public ArrayList<String> crashKeys;

    /**
     * minAppVersion
     */
    @SerializedName("min_app_version")
    public String minAppVersion;

    /**
     * maxAppVersion
     */
    @SerializedName("max_app_version")
    public String maxAppVersion;

    /**
     * forceDeleteLocal
     */
    @SerializedName("force_delete_local")
    public boolean forceDeleteLocal;

    /**
     * disableChannels
     */
    @SerializedName("disable_channels")
    public ArrayList<String> disableChannels;

    @SerializedName("sort")
    public int sort;

    @SerializedName("check_hotfix_version")
    public boolean checkHotfixVersion;

    @SerializedName("priority")
    public int priority;

    /**
     * Gson calls this no-argument constructor, so a JSON document without "check_hotfix_version"
     * or "priority" leaves them at true and 0.
     */
    public DynamicPluginExtInfo() {
        super();
        this.checkHotfixVersion = true;
        this.priority = 0;
    }

    public static final String TAG = "DynamicPluginExtInfo";

    /**
     * A null or empty string returns null without parsing. Gson errors, and any
     * IllegalArgumentException, are logged and also return null, so callers must handle null.
     */
    @Nullable
    public static DynamicPluginExtInfo parseExtInfo(String extInfo) {
        if (TextUtils.isEmpty(extInfo)) {
            return null;
        }

        try {
            // Unknown JSON keys are ignored, and keys that are missing keep their constructor or
            // Java default values.
            return new Gson().fromJson(extInfo, DynamicPluginExtInfo.class);
        } catch (JsonSyntaxException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        } catch (JsonIOException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        } catch (JsonParseException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        } catch (IllegalArgumentException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        }

        return null;
    }
}
