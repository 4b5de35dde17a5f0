/*
 * Holds video-compression settings parsed from a JSON config string and decides, file by file,
 * whether compression applies. The constructor installs defaults for the encoder fields and sets
 * parsed when content is non-empty. init then copies every parsed value over those defaults.
 * shouldCompress filters a path by its lower-cased extension, and a non-empty whitelist takes
 * precedence over the blacklist.
 */
package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.utils.CollectionUtils2;
import com.baidu.netdisk.utils.path.FileUtils2;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 视频压缩配置项
 */
public class ConfigVideoCompress {
    public static final String TAG = "ConfigVideoCompress";

    @SerializedName("is_support_video_compress_upload")
    public boolean supportVideoCompressUpload;

    @SerializedName("compress_method")
    public int compressMethod;

    @SerializedName("video_width")
    public int videoWidth;

    @SerializedName("video_height")
    public int videoHeight;

    @SerializedName("frame_per_second")
    public int framePerSecond;

    @SerializedName("bit_rate")
    public int bitRate;

    @SerializedName("codec_profile")
    public int codecProfile;

    @SerializedName("codec_level")
    public int codecLevel;

    @SerializedName("is_frame_interval")
    public int frameInterval;

    /**
     * True whenever non-empty content was passed, even if parsing then failed, so it does not mean
     * the values came from the JSON.
     */
    public boolean parsed;

    @SerializedName("original_setting_text")
    public String originalSettingText;

    @SerializedName("original_setting_des")
    public String originalSettingDes;

    @SerializedName("compress_setting_text")
    public String compressSettingText;

    @SerializedName("compress_setting_des")
    public String compressSettingDes;

    @SerializedName("compress_white_list")
    public ArrayList<String> compressWhiteList;

    @SerializedName("compress_black_list")
    public ArrayList<String> compressBlackList;

    /**
     * These defaults remain when content is null or empty or when parsing throws, because init
     * assigns fields only after fromJson returns.
     */
    public ConfigVideoCompress(@Nullable String content) {
        supportVideoCompressUpload = true;
        compressMethod = 2;
        videoWidth = 1280;
        videoHeight = 720;
        framePerSecond = 30;
        bitRate = 2500000;
        codecProfile = 22;
        codecLevel = 36;
        frameInterval = 10;

        parsed = false;
        if (!TextUtils.isEmpty(content)) {
            parsed = true;
            init(content);
        }
    }

    private void init(String content) {
        try {
            Gson gson = new Gson();
            // Gson builds this copy without running the constructor, so a key absent from the JSON
            // yields 0, false or null instead of the defaults; for example, omitting "video_width"
            // sets videoWidth to 0, not 1280.
            ConfigVideoCompress config = gson.fromJson(content, getClass());
            if (config == null) {
                return;
            }
            supportVideoCompressUpload = config.supportVideoCompressUpload;
            compressMethod = config.compressMethod;
            videoHeight = config.videoHeight;
            videoWidth = config.videoWidth;
            framePerSecond = config.framePerSecond;
            bitRate = config.bitRate;
            codecProfile = config.codecProfile;
            codecLevel = config.codecLevel;
            frameInterval = config.frameInterval;
            originalSettingText = config.originalSettingText;
            originalSettingDes = config.originalSettingDes;
            compressSettingText = config.compressSettingText;
            compressSettingDes = config.compressSettingDes;
            compressWhiteList = config.compressWhiteList;
            compressBlackList = config.compressBlackList;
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
            // As in the other catches, the fields keep their defaults; only debuggable builds see
            // the rethrow.
            if (DebugLog.isDebuggable()) {
                throw e;
            }
        }
    }

    /**
     * Returns false for a null or empty path. Otherwise a non-empty whitelist alone decides, with
     * the blacklist ignored, and only listed extensions compress. Failing that, a non-empty
     * blacklist excludes its entries. When both lists are empty or null, every file compresses.
     */
    public boolean shouldCompress(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }

        // Only the extension is lower-cased, never the list entries, so an entry containing
        // upper-case letters can never match; a whitelist holding only such entries lets no path
        // through.
        final String suffix = FileUtils2.getExtension(filePath).toLowerCase();
        if (CollectionUtils2.isNotEmpty(compressWhiteList)) {
            return compressWhiteList.contains(suffix);
        }
        if (CollectionUtils2.isNotEmpty(compressBlackList)) {
            return !compressBlackList.contains(suffix);
        }
        return true;
    }
}
