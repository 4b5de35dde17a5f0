package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.baidu.netdisk.kernel.log.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 长图配置（long_image_def）：宽度不小于 minWidth、且高宽比不小于 minAspectRatio 的图片按长图预览。
 * 没有配置或解析失败时用默认值
 */
public class LongImageConfig {

    public static final String TAG = "LongImageConfig";

    /**
     * 长图的最小宽度（像素），大于 0，图片预览据此先判断宽度再做除法
     */
    public int minWidth = 100;

    /**
     * 长图的最小高宽比（整数）
     */
    public int minAspectRatio = 3;

    public LongImageConfig(@Nullable String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            JSONObject object = new JSONObject(json);
            minWidth = object.optInt("min_width", minWidth);
            minAspectRatio = object.optInt("min_aspect_ratio", minAspectRatio);
        } catch (JSONException e) {
            DebugLog.w(TAG, "配置项初始化错误", e);
        }
    }
}
