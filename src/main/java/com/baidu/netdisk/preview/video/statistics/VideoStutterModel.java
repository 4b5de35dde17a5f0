/*
 * Collects playback statistics for one video session and flattens them into a JSON object for
 * reporting. Callers fill the public fields, then call toJSONObject, which leaves out any value
 * still at its unset default.
 */
package com.baidu.netdisk.preview.video.statistics;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.DebugLog;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoStutterModel {
    public static final String TAG = "VideoStutterModel";
    public String networkType;
    public ArrayList<Integer> speeds;
    public int playModel;
    public long duration;
    public long playTime;
    public long startTime;
    public String endUrl;
    public int wifiRssi;
    public int playType;
    public String p2pVersion;
    public int inAd;

    /**
     * The defaults mark unset values: wifiRssi of -1 makes toJSONObject omit wifi_rssi, while
     * playType and inAd are always written, so 0 is what they report.
     */
    public VideoStutterModel() {
        speeds = new ArrayList<>();
        wifiRssi = -1;
        playType = 0;
        inAd = 0;
    }


    public JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        try {
            if (!TextUtils.isEmpty(networkType)) {
                json.put("network_type", networkType);
            }
            // The average uses integer division, and then the list is sorted in place so that its
            // first and last items are the minimum and maximum. For example, for [8, 3, 5] the sum
            // 16 gives average 5, min 3 and max 8, and speeds is left as [3, 5, 8].
            if (speeds != null && speeds.size() > 0) {
                int sum = 0;
                for (Integer i : speeds) {
                    sum += i;
                }
                json.put("average_speed", sum / speeds.size());

                Collections.sort(speeds);
                json.put("min_speed", speeds.get(0));
                json.put("max_speed", speeds.get(speeds.size() - 1));

            }
            json.put("play_modle", playModel);
            // A zero or negative duration, play time or start time counts as unset and is left
            // out.
            if (0 < duration) {
                json.put("duration", duration);
            }
            if (0 < playTime) {
                json.put("play_time", playTime);
            }
            if (0 < startTime) {
                json.put("start_time", startTime);
            }
            if (!TextUtils.isEmpty(endUrl)) {
                json.put("end_URL", endUrl);
            }
            if (-1 != wifiRssi) {
                json.put("wifi_rssi", wifiRssi);
            }
            json.put("play_type", playType);
            if (!TextUtils.isEmpty(p2pVersion)) {
                json.put("p2p_version", p2pVersion);
            }
            json.put("is_in_ad", inAd);
        } catch (JSONException e) {
            DebugLog.e(TAG, "JSONException", e);
        }
        return json;
    }
}
