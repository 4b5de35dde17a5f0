/*
 * Holds two settings for the image share tip, tipDays and tipTimes, which default to 7 and 3 and
 * can be overridden from JSON. The string constructor sets the defaults through the no-arg
 * constructor, then init parses a copy with Gson and copies both fields. Gson also builds that
 * copy through the no-arg constructor, so a missing key keeps its default. Parse errors are logged
 * and leave the defaults unchanged.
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
 * 图片分享tip配置类
 */
public class ImageShareTipConfig {
    public static final String TAG = "ConfigImageShareTipInfo";

    @SerializedName("tip_days")
    public int tipDays;

    @SerializedName("tip_times")
    public int tipTimes;

    public ImageShareTipConfig() {
        //配置项默认值设置
        tipDays = 7;
        tipTimes = 3;
    }

    public ImageShareTipConfig(@Nullable String data) {
        this();
        if(!TextUtils.isEmpty(data)) {
            init(data);
        }
    }

    private void init(String data) {
        try {
            Gson gson = new Gson();
            ImageShareTipConfig config = gson.fromJson(data, this.getClass());
            if(config == null) {
                return;
            }
            // Example: {"tip_days":5} gives tipDays 5 and tipTimes 3, because the absent key in
            // the copy already held the default.
            tipDays = config.tipDays;
            tipTimes = config.tipTimes;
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
            DebugLog.w(TAG,"配置项初始化错误", exception);
            if (DebugLog.isDebuggable()) {
                throw  exception;
            }
        }
    }
}
