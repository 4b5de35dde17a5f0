/*
 * Holds one playback error and serializes it into the JSON entry that VideoStatisticsModel puts
 * into its errors array.
 */
package com.baidu.netdisk.preview.video.statistics;

import com.baidu.netdisk.kernel.log.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频播放器错误数据模型。
 */
public class VideoErrorModel {

    public static final String TAG = "VideoErrorModel";

    public int isInAd;
    public int errorCode;
    public int arg1;

    public VideoErrorModel(int errorCode, int arg1) {
        // isInAd starts at 0; callers set it directly after construction.
        isInAd = 0;
        this.errorCode = errorCode;
        this.arg1 = arg1;
    }

    /**
     * The error code is written under the key arg0. A JSONException is logged and the partly
     * filled object is still returned.
     */
    public JSONObject toJSONObject() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("arg0", errorCode);
            obj.put("arg1", arg1);
            obj.put("is_in_ad", isInAd);
        } catch (JSONException e) {
            DebugLog.e(TAG, "JSONException", e);
        }
        return obj;
    }
}
