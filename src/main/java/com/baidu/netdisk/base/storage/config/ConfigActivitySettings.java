/*
 * Holds ten on/off switches parsed from a JSON config string. The constructor first gives each
 * switch its default, with only hybridPermissionPopup and purchasedGuide on. For non-empty
 * content, init then parses the JSON into a second instance with Gson and copies all ten values
 * across. When parsing fails the switches keep their defaults, and the getters simply return the
 * public fields.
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
 * 活动相关的开关配置
 */
public class ConfigActivitySettings {
    public static final String TAG = "ConfigActivitySettings";

    @SerializedName("one_terabyte_space")
    public boolean oneTerabyteSpace;

    @SerializedName("share_task_report")
    public boolean shareTaskReport;

    @SerializedName("share_task_popup")
    public boolean shareTaskPopup;

    @SerializedName("hybrid_permission_popup")
    public boolean hybridPermissionPopup;

    @SerializedName("fscreen_recharge")
    public boolean fscreenRecharge;

    @SerializedName("corner_recharge")
    public boolean cornerRecharge;

    @SerializedName("probationary_operating")
    public boolean probationaryOperating;

    @SerializedName("speedup_privilege")
    public boolean speedupPrivilege;

    @SerializedName("unzip_privilege")
    public boolean unzipPrivilege;

    @SerializedName("purchased_guide")
    public boolean purchasedGuide;

    /**
     * Defaults must be assigned before init runs, because init only overwrites them once a parse
     * succeeds; null or empty content skips parsing entirely.
     */
    public ConfigActivitySettings(@Nullable String content) {
        oneTerabyteSpace = false;
        shareTaskReport = false;
        shareTaskPopup = false;
        hybridPermissionPopup = true;
        fscreenRecharge = false;
        cornerRecharge = false;
        probationaryOperating = false;
        speedupPrivilege = false;
        unzipPrivilege = false;
        purchasedGuide = true;

        if (!TextUtils.isEmpty(content)) {
            init(content);
        }
    }

    public boolean isOneTerabyteSpace() {
        return oneTerabyteSpace;
    }

    public boolean isShareTaskReport() {
        return shareTaskReport;
    }

    public boolean isShareTaskPopup() {
        return shareTaskPopup;
    }

    public boolean isHybridPermissionPopup() {
        return hybridPermissionPopup;
    }

    public boolean isFscreenRecharge() {
        return fscreenRecharge;
    }

    public boolean isCornerRecharge() {
        return cornerRecharge;
    }

    public boolean isProbationaryOperating() {
        return probationaryOperating;
    }

    public boolean isSpeedupPrivilege() {
        return speedupPrivilege;
    }

    public boolean isPurchasedGuide() {
        return purchasedGuide;
    }

    public boolean isUnzipPrivilege() {
        return unzipPrivilege;
    }

    private void init(String content) {
        try {
            Gson gson = new Gson();
            // The class has no no-argument constructor, so Gson builds this copy without running
            // the constructor. Any key missing from the JSON therefore comes out false, which
            // turns hybridPermissionPopup and purchasedGuide off instead of keeping their true
            // defaults.
            ConfigActivitySettings config = gson.fromJson(content, getClass());
            // fromJson returns null for a JSON null or a blank document, and returning here leaves
            // the defaults in place.
            if (config == null) {
                return;
            }
            oneTerabyteSpace = config.oneTerabyteSpace;
            shareTaskReport = config.shareTaskReport;
            shareTaskPopup = config.shareTaskPopup;
            hybridPermissionPopup = config.hybridPermissionPopup;
            fscreenRecharge = config.fscreenRecharge;
            cornerRecharge = config.cornerRecharge;
            probationaryOperating = config.probationaryOperating;
            speedupPrivilege = config.speedupPrivilege;
            unzipPrivilege = config.unzipPrivilege;
            purchasedGuide = config.purchasedGuide;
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
                throw e;
            }
        }
    }
}
