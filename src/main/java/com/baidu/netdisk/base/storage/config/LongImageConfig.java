package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

/**
 * 长图的判定（long_image_def）：宽度不小于 minWidth，且高宽比不小于 minAspectRatio
 */
public class LongImageConfig {

    public static final String TAG = "ConfigLongImage";

    @SerializedName("min_width")
    public int minWidth;

    @SerializedName("min_aspect_ratio")
    public int minAspectRatio;

    /** Gson 解析时也调用，缺少的项保持默认值 */
    public LongImageConfig() {
        minWidth = 100;
        minAspectRatio = 3;
    }

    public LongImageConfig(String config) {
        this();
        if (!TextUtils.isEmpty(config)) {
            try {
                LongImageConfig data = new Gson().fromJson(config, LongImageConfig.class);
                if (data != null) {
                    minWidth = data.minWidth;
                    minAspectRatio = data.minAspectRatio;
                }
            } catch (JsonParseException e) {
                DebugLog.d(TAG, "init.JsonParseException.e:" + e.getMessage());
            }
        }
    }
}
