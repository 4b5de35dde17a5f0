/*
 * Holds a video error code, a detail value and an in-ad flag, and turns them into a JSON object
 * under the keys arg0, arg1 and is_in_ad.
 */
package com.baidu.netdisk.sns.sdk;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoErrorModel {
    public static final String TAG = "VideoErrorModel";
    public int isInAd;
    public int errorCode;
    public int arg1;

    public VideoErrorModel(int error, int detail) {
        // Starts at 0 for every instance, and only a direct write to the public field changes it.
        isInAd = 0;
        errorCode = error;
        arg1 = detail;
    }

    public JSONObject toJSONObject(){
        JSONObject jo = new JSONObject();
        try {
            jo.put("arg0", errorCode);
            jo.put("arg1", arg1);
            jo.put("is_in_ad", isInAd);
        } catch (JSONException ignore) {
            PlatformLogger.e(TAG, "JSONException", ignore);
        }
        return jo;
    }
}
