/*
 * Holds an empty-page text, a boolean switch and nine integer limits, each with a built-in
 * default, and lets a JSON config string override them. The constructor passes non-empty input to
 * init. Init parses a separate instance with Gson and copies a value across only when it passes a
 * check: non-empty for the text, greater than zero for each limit. The boolean is copied without a
 * check.
 */
package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

/**
 * @description: \u8bbe\u5907\u5217\u8868\u7a7a\u9875\u6587\u6848\u53ca\u5404\u9879\u9650\u5236\u7684\u7ebf\u4e0a\u914d\u7f6e
 */
public class DeviceListEmptyDescConfig {
    public static final String TAG = "ConfigDeviceListEmptyDesc";

    @SerializedName("device_empty_page_desc")
    public String deviceEmptyPageDesc = "还没有智能设备哦" + '\n' + "（目前仅限于连接小度音箱哦）";

    @SerializedName("playlist_manage_limit")
    public int playlistManageLimit = 200;

    @SerializedName("audio_page_limit")
    public int audioPageLimit = 200;

    @SerializedName("remote_transfer_limit")
    public int remoteTransferLimit = 100;

    @SerializedName("album_image_manage_limit")
    public int albumImageManageLimit = 100;

    @SerializedName("album_image_limit")
    public int albumImageLimit = 100000;

    @SerializedName("enable_bt")
    public boolean enableBt = false;

    @SerializedName("panlink_limit")
    public int panlinkLimit = 20;

    @SerializedName("customize_file_limit")
    public int customizeFileLimit = 50;

    @SerializedName("customize_sync_limit")
    public int customizeSyncLimit = 1000;

    @SerializedName("trans_resave_limit")
    public int transResaveLimit = 1;

    public DeviceListEmptyDescConfig(@Nullable String config) {
        if (!TextUtils.isEmpty(config)) {
            init(config);
        }
    }

    private void init(String config) {
        try {
            Gson gson = new Gson();
            // The class has no no-arg constructor, so Gson creates this copy without running the
            // field initializers; a key missing from the JSON leaves the copy's field at 0, null
            // or false rather than the defaults above.
            DeviceListEmptyDescConfig configGSON = gson.fromJson(config, this.getClass());
            if (configGSON == null) {
                return;
            }
            if(!TextUtils.isEmpty(configGSON.deviceEmptyPageDesc)) {
                deviceEmptyPageDesc = configGSON.deviceEmptyPageDesc;
            }
            // A missing key, zero or a negative value fails this check and the default stays; e.g.
            // playlist_manage_limit of 0 keeps 200, while 500 replaces it.
            if(configGSON.playlistManageLimit > 0) {
                playlistManageLimit = configGSON.playlistManageLimit;
            }
            if(configGSON.audioPageLimit > 0) {
                audioPageLimit = configGSON.audioPageLimit;
            }
            if(configGSON.albumImageManageLimit > 0) {
                albumImageManageLimit = configGSON.albumImageManageLimit;
            }
            if(configGSON.albumImageLimit > 0) {
                albumImageLimit = configGSON.albumImageLimit;
            }
            if (configGSON.remoteTransferLimit > 0) {
                remoteTransferLimit = configGSON.remoteTransferLimit;
            }
            // Copied without a check, so a config lacking enable_bt sets false, which matches the
            // default.
            enableBt = configGSON.enableBt;
            if (configGSON.panlinkLimit > 0) {
                panlinkLimit = configGSON.panlinkLimit;
            }
            if (configGSON.customizeFileLimit > 0) {
                customizeFileLimit = configGSON.customizeFileLimit;
            }
            if (configGSON.customizeSyncLimit > 0) {
                customizeSyncLimit = configGSON.customizeSyncLimit;
            }
            if (configGSON.transResaveLimit > 0) {
                transResaveLimit = configGSON.transResaveLimit;
            }
        } catch (com.google.gson.JsonSyntaxException e) {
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
            DebugLog.w(TAG, "\u914d\u7f6e\u9879\u521d\u59cb\u5316\u9519\u8bef", e);
            if (DebugLog.isDebuggable()) {
                throw e;
            }
        }
    }
}
