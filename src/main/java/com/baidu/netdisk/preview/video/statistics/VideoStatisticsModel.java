/*
 * Collects the statistics of one playback, such as stutter and error entries, raw SDK stat
 * objects, the path, the fsid, durations and stutter intervals, and serializes them into one JSON
 * object for reporting. Callers fill the public fields and lists directly, and toJSONObject reads
 * them all when the report is built.
 */
package com.baidu.netdisk.preview.video.statistics;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.DebugLog;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频播放器统计数据模型。
 */
public class VideoStatisticsModel {

    public static final String TAG = "VideoStatisticsModel";

    // 整个播放过程中总的卡顿
    public ArrayList<VideoStutterModel> stutters;
    // 整个播放过程中总的错误
    public ArrayList<VideoErrorModel> errors;
    // sdk一次播放的统计
    public ArrayList<JSONObject> sdkStats;

    // 视频路径
    public String videoPath;
    // 视频fsid
    public String fsId;
    // 播放类型
    public int playType;

    // sdk 初始化 duration
    public long sdkInitDuration;
    // 网盘侧初始化时长
    public long netdiskInitDuration;
    // 时长
    public long duration;
    // 播放时间
    public long playtime;
    // 用户播放时长
    public long userPlayDuration;
    // 卡顿间隔
    public ArrayList<Long> stutterIntervals;

    // 是否正在播放广告
    public int isInAd;

    /**
     * The lists start empty rather than null because toJSONObject calls size() on each without a
     * null check.
     */
    public VideoStatisticsModel() {
        playType = 0;
        isInAd = 0;
        stutterIntervals = new ArrayList<>();
        stutters = new ArrayList<>();
        errors = new ArrayList<>();
        sdkStats = new ArrayList<>();
    }

    public JSONObject toJSONObject() {
        // Returns null when all three lists are empty, even if paths or durations are set;
        // VideoStatistics relies on this null to skip the report.
        if (stutters.size() == 0 && errors.size() == 0 && sdkStats.size() == 0) {
            return null;
        }
        JSONObject obj = new JSONObject();
        try {
            // Each non-empty list adds its array and a count, so two stutters give a two-element
            // stutters array and stutters_cnt 2; an empty list adds neither key.
            if (stutters.size() > 0) {
                JSONArray stuttersArray = new JSONArray();
                for (VideoStutterModel i : stutters) {
                    stuttersArray.put(i.toJSONObject());
                }
                obj.put("stutters", stuttersArray);
                obj.put("stutters_cnt", stutters.size());
            }
            if (errors.size() > 0) {
                JSONArray errorsArray = new JSONArray();
                for (VideoErrorModel i : errors) {
                    errorsArray.put(i.toJSONObject());
                }
                obj.put("errors", errorsArray);
                obj.put("errors_cnt", errors.size());
            }
            if (sdkStats.size() > 0) {
                JSONArray statsArray = new JSONArray();
                for (JSONObject i : sdkStats) {
                    statsArray.put(i);
                }
                obj.put("sdk_stats", statsArray);
                obj.put("sdk_stats_cnt", sdkStats.size());
            }
            // Empty strings and durations of zero or less are left out, so a duration of 0 is
            // treated as absent instead of being reported.
            if (!TextUtils.isEmpty(videoPath)) {
                obj.put("video_path", videoPath);
            }
            if (!TextUtils.isEmpty(fsId)) {
                obj.put("fs_id", fsId);
            }
            if (0 < sdkInitDuration) {
                obj.put("sdk_init_duration", sdkInitDuration);
            }
            if (0 < netdiskInitDuration) {
                obj.put("netdisk_init_duration", netdiskInitDuration);
            }
            if (0 < duration) {
                obj.put("duration", duration);
            }
            if (0 < playtime) {
                obj.put("playtime", playtime);
            }
            if (0 < userPlayDuration) {
                obj.put("user_play_duration", userPlayDuration);
            }
            if (stutterIntervals.size() > 0) {
                // The list is copied into a JSONArray.
                obj.put("stutters_intervals", new JSONArray(stutterIntervals));
            }
            // play_type and is_in_ad are always written, with 0 as their constructor default.
            obj.put("play_type", playType);
            obj.put("is_in_ad", isInAd);
        } catch (JSONException e) {
            DebugLog.e(TAG, "JSONException", e);
        }catch (ConcurrentModificationException e){
            DebugLog.e(TAG,"ConcurrentModificationException",e);
        }
        return obj;
    }
}
