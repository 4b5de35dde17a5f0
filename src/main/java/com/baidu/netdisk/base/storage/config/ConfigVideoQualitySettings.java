/*
 * Holds video playback quality labels, two PayGuide objects and groups of high, super and s_h
 * strings, all parsed from a JSON config string. Only highQuality, superQuality and rollback get
 * constructor defaults. init parses a second instance with Gson and copies its fields over. The
 * two main labels are replaced only by non-null values, while every other field is copied as
 * parsed, so absent keys leave them null.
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
 * 视频播放画质配置
 */
public class ConfigVideoQualitySettings {
    public static final String TAG = "ConfigVideoQualitySettings";
    public static final String TEST_VALUE_A = "atest";
    public static final String TEST_VALUE_B = "btest";
    public static final String TEST_VALUE_C = "ctest";

    @SerializedName("high_quality")
    public String highQuality;

    @SerializedName("super_quality")
    public String superQuality;

    @SerializedName("vip_guide")
    public PayGuide vipGuide;

    @SerializedName("normal_guide")
    public PayGuide normalGuide;

    @SerializedName("test_name")
    public String testName;

    @SerializedName("high_quality_svip")
    public String highQualitySvip;

    @SerializedName("high_quality_vip")
    public String highQualityVip;

    @SerializedName("high_quality_normal")
    public String highQualityNormal;

    @SerializedName("high_quality_enjoy_card")
    public String highQualityEnjoyCard;

    @SerializedName("super_quality_svip")
    public String superQualitySvip;

    @SerializedName("super_quality_vip")
    public String superQualityVip;

    @SerializedName("super_quality_normal")
    public String superQualityNormal;

    @SerializedName("super_quality_enjoy_card")
    public String superQualityEnjoyCard;

    @SerializedName("s_h_vip")
    public String sHVip;

    @SerializedName("s_h_svip")
    public String sHSvip;

    @SerializedName("s_h_normal")
    public String sHNormal;

    @SerializedName("s_h_enjoy_card")
    public String sHEnjoyCard;

    @SerializedName("rollback")
    public int rollback;

    /**
     * When content is null or empty, or when parsing throws, only these three fields hold values
     * and every other field is null.
     */
    public ConfigVideoQualitySettings(@Nullable String content) {
        superQuality = "SVIP尊享";
        highQuality = "SVIP尊享";
        rollback = 0;

        if (!TextUtils.isEmpty(content)) {
            init(content);
        }
    }

    private void init(String content) {
        try {
            Gson gson = new Gson();
            // The parsed copy is built without the constructor. A JSON lacking "high_quality" or
            // "super_quality" therefore yields null there, so the "SVIP尊享" labels are kept, and a
            // missing "rollback" gives 0.
            ConfigVideoQualitySettings config = gson.fromJson(content, getClass());
            if (config == null) {
                return;
            }

            // Only null is rejected, so an empty string in the JSON still replaces the default
            // label. For example, {"high_quality":"HD"} makes highQuality "HD" and leaves
            // superQuality as "SVIP尊享", while the guides and all other strings become null.
            if (config.highQuality != null) {
                highQuality = config.highQuality;
            }
            if (config.superQuality != null) {
                superQuality = config.superQuality;
            }
            // These have no null guard and overwrite whatever this instance held, which after the
            // constructor is null anyway.
            vipGuide = config.vipGuide;
            normalGuide = config.normalGuide;
            testName = config.testName;


            highQualitySvip = config.highQualitySvip;
            highQualityVip = config.highQualityVip;
            highQualityNormal = config.highQualityNormal;
            highQualityEnjoyCard = config.highQualityEnjoyCard;

            superQualitySvip = config.superQualitySvip;
            superQualityVip = config.superQualityVip;
            superQualityNormal = config.superQualityNormal;
            superQualityEnjoyCard = config.superQualityEnjoyCard;

            sHVip = config.sHVip;
            sHSvip = config.sHSvip;
            sHNormal = config.sHNormal;
            sHEnjoyCard = config.sHEnjoyCard;

            rollback = config.rollback;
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
            // Exceptions not matched above are logged and rethrown only in debuggable builds.
            DebugLog.w(TAG, "配置项初始化错误", e);
            if (DebugLog.isDebuggable()) {
                throw e;
            }
        }
    }
}
