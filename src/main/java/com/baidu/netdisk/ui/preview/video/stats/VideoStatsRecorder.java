/*
 * Collects video-playback statistics in memory during a session and turns them into JSON log
 * messages for the statistics channel. Callers add entries through the add and set methods, each
 * of which stores a string in one of several insertion-ordered maps. Each upload method assembles
 * one category into a JsonObject, logs it and hands it to a new VideoStatsUploader with that
 * category's report key. Upload methods never empty their maps, so the expected order is add,
 * upload, then the matching clear call. Client times, the retry count and the activity stack are
 * shared extras that several uploads fold in alongside their own entries.
 */
package com.baidu.netdisk.ui.preview.video.stats;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.utils.JsonUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class VideoStatsRecorder {
    public static final String TAG = "VideoStatsRecorder";

    // 播放的日志待收集信息(1080P)
    public static final String user1080Number = "netdisk_1080_user_number";
    public static final String outSync1080 = "netdisk_1080_out_sync";
    public static final String seekInfo1080 = "netdisk_1080_seek_info";
    public static final String summaryInfo1080 = "netdisk_1080_summary_info";


    // 播放的日志待收集信息(720P)
    public static final String frameShow720 = "netdisk_720_frame_show";
    public static final String videoStutter720 = "netdisk_720_video_stutter";
    public static final String playError720 = "netdisk_720_play_error";
    public static final String bdCacheError720 = "netdisk_720_bd_cache_error";
    public static final String userNumber720= "netdisk_720_user_number";
    public static final String outSync720 = "netdisk_720_out_sync";
    public static final String seekInfo720 = "netdisk_720_seek_info";
    public static final String summaryInfo720 = "netdisk_720_summary_info";

    // 播放的日志待收集信息(480P)
    public static final String frameShow480 = "netdisk_480_frame_show";
    public static final String videoStutter480 = "netdisk_480_video_stutter";
    public static final String playError480 = "netdisk_480_play_error";
    public static final String bdCacheError480 = "netdisk_480_bd_cache_error";
    public static final String userNumber480= "netdisk_480_user_number";
    public static final String outSync480 = "netdisk_480_out_sync";
    public static final String seekInfo480 = "netdisk_480_seek_info";
    public static final String summaryInfo480 = "netdisk_480_summary_info";

    // 播放的日志待收集信息(360P)
    public static final String frameShow360 = "netdisk_360_frame_show";
    public static final String videoStutter360 = "netdisk_360_video_stutter";
    public static final String playError360 = "netdisk_360_play_error";
    public static final String bdCacheError360 = "netdisk_360_bd_cache_error";
    public static final String userNumber360= "netdisk_360_user_number";
    public static final String outSync360 = "netdisk_360_out_sync";
    public static final String seekInfo360 = "netdisk_360_seek_info";
    public static final String summaryInfo360 = "netdisk_360_summary_info";
    public static final String frameShow1080 = "netdisk_1080_frame_show";
    public static final String videoStutter1080 = "netdisk_1080_video_stutter";
    public static final String playError1080 = "netdisk_1080_play_error";
    public static final String bdCacheError1080 = "netdisk_1080_bd_cache_error";

    // 播放的日志待收集信息(广告源)
    public static final String adSourceFrameShow = "ad_source_frame_show";
    public static final String adSourceVideoStutter = "ad_source_video_stutter";
    public static final String adSourcePlayError = "ad_source_play_error";
    public static final String adSourceUserNumber = "ad_source_user_number";


    // 播放的日志待收集信息(Origin 原画)
    public static final String originFrameShow = "netdisk_origin_frame_show";
    public static final String originVideoStutter = "netdisk_origin_video_stutter";
    public static final String originPlayError = "netdisk_origin_play_error";
    public static final String originBdCacheError = "netdisk_origin_bd_cache_error";
    public static final String originUserNumber= "netdisk_origin_user_number";
    public static final String originOutSync = "netdisk_origin_out_sync";
    public static final String originSeekInfo = "netdisk_origin_seek_info";
    public static final String originSummaryInfo = "netdisk_origin_summary_info";

    // 播放的日志待收集信息(Smooth)
    public static final String smoothFrameShow = "netdisk_smooth_frame_show";
    public static final String smoothVideoStutter = "netdisk_smooth_video_stutter";
    public static final String smoothPlayError = "netdisk_smooth_play_error";
    public static final String smoothBdCacheError = "netdisk_smooth_bd_cache_error";
    public static final String smoothUserNumber= "netdisk_smooth_user_number";
    public static final String smoothOutSync = "netdisk_smooth_out_sync";
    public static final String smoothSeekInfo = "netdisk_smooth_seek_info";
    public static final String smoothSummaryInfo = "netdisk_smooth_summary_info";

    //获取本地文件视频源命中情况，1为命中本地文件视频源，为空代表没命中本地文件视频源
    public static final String localAssetHit = "local_asset_hit";

    //用于记录getMediaInfo接口查询失败而产生的问题
    public static final String getMediaInfoPlayError = "netdisk_get_media_info_play_error";
    //用于记录原始的视频大小
    //属性名：original_video_size
    public static final String originalVideoSize = "original_video_size";
    //用于记录原始的视频片长
    //属性名：original_video_duration
    public static final String originalVideoDuration = "original_video_duration";
    //用于记录原始的视频宽度
    //属性名：original_video_width
    public static final String originalVideoWidth = "original_video_width";
    //用于记录原始的视频高度
    //属性名：original_video_height
    public static final String originalVideoHeight = "original_video_height";

    //转码详情
    public static final String transcodingInfo = "transcoding_info";

    /**
     * Retry count copied into every play-error entry at upload time as a decimal string; it is
     * replaced wholesale by setErrorRetryTimes, not incremented here.
     */
    public int errorRetryTimes;

    /**
     * Attached by reference to each play-error entry as activity_stacks_info when uploadPlayError
     * runs; it stays null until setActivityStacks is called.
     */
    public JsonArray activityStacks;

    /**
     * Event name to timestamp pairs, stored as decimal strings; a repeated name overwrites the
     * earlier time. Sent as a nested client_time object by the frame-show, ad-token and update-URL
     * uploads.
     */
    public LinkedHashMap clientTimes;
    public LinkedHashMap frameShowInfos;  //上报key为 vast_player_frame_show
    public LinkedHashMap videoStutters;  //上报key为 vast_player_video_stutter
    public LinkedHashMap playErrors;    //上报key为 vast_player_play_error
    public LinkedHashMap bdCacheErrors;  //上报key为 vast_player_ba_cache_error
    public LinkedHashMap userNumbers;  //上报key为 vast_player_user_number
    public LinkedHashMap outSyncs;  //上报key为 vast_player_out_sync
    public LinkedHashMap seekInfos;  //上报key为 vast_player_seek_info
    public LinkedHashMap summaryInfos;  //上报key为 vast_player_summary_info
    /**
     * This map and the three below are filled by plain put, so a repeated key keeps only its last
     * value, unlike the maps above, which are filled through putWithUniqueKey.
     */
    public LinkedHashMap adTokenInfos;
    public LinkedHashMap updateUrlInfos;
    public LinkedHashMap serverPathInfos;
    public LinkedHashMap transcodingInfos;

    /**
     * Every map starts empty and the retry count at zero; activityStacks is not set here and stays
     * null.
     */
    public VideoStatsRecorder() {
        errorRetryTimes = 0;
        clientTimes = new LinkedHashMap<String, String>();
        frameShowInfos = new LinkedHashMap<String, String>();
        videoStutters = new LinkedHashMap<String, String>();
        playErrors = new LinkedHashMap<String, String>();
        bdCacheErrors = new LinkedHashMap<String, String>();
        userNumbers = new LinkedHashMap<String, String>();
        outSyncs = new LinkedHashMap<String, String>();
        seekInfos = new LinkedHashMap<String, String>();
        summaryInfos = new LinkedHashMap<String, String>();
        adTokenInfos = new LinkedHashMap<String, String>();
        updateUrlInfos = new LinkedHashMap<String, String>();
        serverPathInfos = new LinkedHashMap<String, String>();
        transcodingInfos = new LinkedHashMap<String, String>();
    }

    /**
     * The time is stored with String.valueOf, so 1500 becomes "1500" and is later written as a
     * JSON string, not a number.
     */
    public void addClientTime(String clientTime, long time) {
        clientTimes.put(clientTime, String.valueOf(time));
    }

    public void addTranscodingInfo(String key, String value) {
        transcodingInfos.put(key, value);
    }

    public void addAdTokenInfo(String key, String value) {
        adTokenInfos.put(key, value);
    }

    public void addUpdateUrlInfo(String key, String value) {
        updateUrlInfos.put(key, value);
    }

    public void addServerPathInfo(String key, String value) {
        serverPathInfos.put(key, value);
    }

    public void setErrorRetryTimes(int times) {
        errorRetryTimes =  times;
    }

    /**
     * Values given to this and the other putWithUniqueKey-based adders must be JSON object text,
     * since their upload methods parse each value back into a JsonObject.
     */
    public void addFrameShowInfo(String frameShowTag, String value) {
        putWithUniqueKey(frameShowInfos, frameShowTag, value);
    }

    public void addSeekInfo(String seekTag, String value) {
        putWithUniqueKey(seekInfos, seekTag, value);
    }

    public void addSummaryInfo(String summaryTag, String value) {
        putWithUniqueKey(summaryInfos, summaryTag, value);
    }

    public void addOutSyncInfo(String outSyncTag, String value) {
        putWithUniqueKey(outSyncs, outSyncTag, value);
    }

    public void addVideoStutter(String videoStutterTag, String value) {
        putWithUniqueKey(videoStutters, videoStutterTag, value);
    }

    public void addPlayError(String playErrorTag, String value) {
        putWithUniqueKey(playErrors, playErrorTag, value);
    }

    /**
     * Stored by reference, so later changes the caller makes to the array show up in the next
     * play-error upload.
     */
    public void setActivityStacks(JsonArray activityStacks) {
        this.activityStacks = activityStacks;
    }

    /**
     * Builds a play-error entry in code rather than taking ready-made JSON: video_info names the
     * streaming path chosen by useMbox, with fileId and vToken joined by a double underscore, and
     * error_info carries the code and a fixed location of -1. The serialized result is stored
     * through putWithUniqueKey like any addPlayError value.
     */
    public void addStreamPlayError(String tag, boolean useMbox, String fileId, String vToken, int errorCode) {
        JsonObject videoInfo = new JsonObject();
        if (useMbox) {
            videoInfo.addProperty("video_source", "/mbox/msg/streaming?" + fileId + "__" + vToken);
        } else {
            videoInfo.addProperty("video_source", "/api/streaming?" + fileId + "__" + vToken);
        }
        // media_source and is_online hold the same fixed string values for every entry built here.
        videoInfo.addProperty("media_source", "801");
        videoInfo.addProperty("is_online", "1");

        JsonObject errorInfo = new JsonObject();
        // Forces the code to be non-positive: 404 becomes -404, while -3 and 0 pass through
        // unchanged.
        errorInfo.addProperty("error_code", errorCode > 0 ? 0 - errorCode : errorCode);
        errorInfo.addProperty("location", -1);

        JsonObject messageBody = new JsonObject();
        messageBody.add("video_info", videoInfo);
        messageBody.add("error_info", errorInfo);
        String value = messageBody.toString();

        putWithUniqueKey(playErrors, tag, value);
    }

    public void addBdCacheError(String BdCacheErrorTag, String value) {
        putWithUniqueKey(bdCacheErrors, BdCacheErrorTag, value);
    }

    public void addUserNumber(String userNumberTag, String value) {
        putWithUniqueKey(userNumbers, userNumberTag, value);
    }

    // 已存在同名key时追加 "_序号" 后缀，直到不重复为止
    private void putWithUniqueKey(LinkedHashMap infos, String tag, String value) {
        int id = 1;
        while (infos.containsKey(tag)) {
            tag += "_" + id;
            id++;
        }
        infos.put(tag, value);
    }

    /**
     * Unlike the other uploads, this one goes ahead when either client times or frame-show entries
     * exist. Frame-show entries are not wrapped in one object: each becomes a top-level member
     * beside client_time, so a tag named client_time would replace that member.
     */
    public void uploadFrameShow(boolean localAssetHit) {
        if (clientTimes.size() == 0 && frameShowInfos.size() == 0) {
            return;
        }

        JsonObject messageBody = new JsonObject();
        // The flag is written only when true; a miss leaves the member absent rather than writing
        // "0".
        if (localAssetHit) {
            messageBody.addProperty("local_asset_hit", "1");
        }

        if (clientTimes.size() > 0) {
            JsonObject clientTimeMessageBody = new JsonObject();
            Set<Map.Entry<String, String>> clientEntrySet = clientTimes.entrySet();
            for(Map.Entry<String, String> entry : clientEntrySet) {
                clientTimeMessageBody.addProperty(entry.getKey(), entry.getValue());
            }
            messageBody.add("client_time", clientTimeMessageBody);
        }

        if (frameShowInfos.size() > 0) {
            JsonObject frameShowMessageBody;
            Set<Map.Entry<String, String>> frameShowEntrySet = frameShowInfos.entrySet();
            for(Map.Entry<String, String> entry : frameShowEntrySet) {
                // Parsing the stored text back makes it nest as a JSON object instead of an
                // escaped string.
                frameShowMessageBody = JsonUtils.parseJsonObject(entry.getValue());
                messageBody.add(entry.getKey(), frameShowMessageBody);
            }
        }

        String frameShowLog = messageBody.toString();
        DebugLog.d(TAG, "frame show log is :" + frameShowLog);
        VideoStatsUploader sender = new VideoStatsUploader();
        sender.upload(VideoStatsUploader.frameShow, frameShowLog);
    }

    /**
     * Runs only when ad-token pairs exist; client times alone never trigger an upload here. The
     * pairs go under other_info as plain strings, not parsed JSON.
     */
    public void uploadAdTokenInfo() {

        if (adTokenInfos.size() == 0) {
            return;
        }

        JsonObject messageBody = new JsonObject();

        if (clientTimes.size() > 0) {
            JsonObject clientTimeMessageBody = new JsonObject();
            Set<Map.Entry<String, String>> clientEntrySet = clientTimes.entrySet();
            for(Map.Entry<String, String> entry : clientEntrySet) {
                clientTimeMessageBody.addProperty(entry.getKey(), entry.getValue());
            }
            messageBody.add("client_time", clientTimeMessageBody);
        }
        JsonObject otherInfoMessageBody = new JsonObject();
        Set<Map.Entry<String, String>> otherInfoEntrySet = adTokenInfos.entrySet();
        for(Map.Entry<String, String> entry : otherInfoEntrySet) {
            otherInfoMessageBody.addProperty(entry.getKey(), entry.getValue());
        }
        messageBody.add("other_info", otherInfoMessageBody);

        String mAdTokenInfoLog = messageBody.toString();
        DebugLog.d(TAG, "mAdTokenInfo info log is :" + mAdTokenInfoLog);
        VideoStatsUploader sender = new VideoStatsUploader();
        sender.upload(VideoStatsUploader.adTokenInfo, mAdTokenInfoLog);
    }

    /**
     * Same message shape as uploadAdTokenInfo, built from updateUrlInfos and reported under the
     * update-URL key.
     */
    public void uploadUpdateUrlInfo() {

        if (updateUrlInfos.size() == 0) {
            return;
        }

        JsonObject messageBody = new JsonObject();

        if (clientTimes.size() > 0) {
            JsonObject clientTimeMessageBody = new JsonObject();
            Set<Map.Entry<String, String>> clientEntrySet = clientTimes.entrySet();
            for(Map.Entry<String, String> entry : clientEntrySet) {
                clientTimeMessageBody.addProperty(entry.getKey(), entry.getValue());
            }
            messageBody.add("client_time", clientTimeMessageBody);
        }
        JsonObject otherInfoMessageBody = new JsonObject();
        Set<Map.Entry<String, String>> updateEntrySet = updateUrlInfos.entrySet();
        for(Map.Entry<String, String> entry : updateEntrySet) {
            otherInfoMessageBody.addProperty(entry.getKey(), entry.getValue());
        }
        messageBody.add("other_info", otherInfoMessageBody);

        String mUpdateUrlInfoLog = messageBody.toString();
        DebugLog.d(TAG, "mUpdateUrlInfo info log is :" + mUpdateUrlInfoLog);
        VideoStatsUploader sender = new VideoStatsUploader();
        sender.upload(VideoStatsUploader.updateUrlInfo, mUpdateUrlInfoLog);
    }

    /**
     * Server-path pairs become top-level string members, with no client_time and no wrapper
     * object.
     */
    public void uploadServerPathInfo() {

        if (serverPathInfos.size() == 0) {
            return;
        }

        JsonObject messageBody = new JsonObject();

        Set<Map.Entry<String, String>> serverEntrySet = serverPathInfos.entrySet();
        for(Map.Entry<String, String> entry : serverEntrySet) {
            messageBody.addProperty(entry.getKey(), entry.getValue());
        }

        String mServerPathInfoLog = messageBody.toString();
        DebugLog.d(TAG, "mServerPathInfo info log is :" + mServerPathInfoLog);
        VideoStatsUploader sender = new VideoStatsUploader();
        sender.upload(VideoStatsUploader.serverPathInfo, mServerPathInfoLog);
    }

    /**
     * Each seek entry is parsed and keyed by its unique tag; seekInfos is left intact, so
     * clearSeekInfo must follow or the same entries are sent again on the next call.
     */
    public void uploadSeekInfo() {
        if (seekInfos.size() == 0) {
            return;
        }

        JsonObject seekMessageBody = new JsonObject();
        JsonObject errorInfo;
        Set<Map.Entry<String, String>> seekInfoEntrySet = seekInfos.entrySet();
        for(Map.Entry<String, String> entry : seekInfoEntrySet) {
            errorInfo = JsonUtils.parseJsonObject(entry.getValue());
            seekMessageBody.add(entry.getKey(), errorInfo);
        }

        String seekInfoLog = seekMessageBody.toString();
        DebugLog.d(TAG, "seek info log is :" + seekInfoLog);
        VideoStatsUploader sender = new VideoStatsUploader();
        sender.upload(VideoStatsUploader.seekInfo, seekInfoLog);
    }

    public void clearSeekInfo() {
        seekInfos.clear();
    }

    /**
     * Transcoding pairs are merged into a summary entry only when that entry already carries a
     * transcoding_info object and at least one pair was recorded; otherwise the entry is sent as
     * parsed. The same pairs go into every qualifying entry, and a pair whose key already exists
     * in transcoding_info overwrites it.
     */
    public void uploadSummaryInfo() {
        if (summaryInfos.size() == 0) {
            return;
        }

        JsonObject summaryMessageBody = new JsonObject();
        JsonObject summaryInfo;
        JsonObject transcodingInfoObject;
        Set<Map.Entry<String, String>> summaryInfoEntrySet = summaryInfos.entrySet();
        for(Map.Entry<String, String> entry : summaryInfoEntrySet) {
            summaryInfo = JsonUtils.parseJsonObject(entry.getValue());
            // Gson returns null here when the member is absent, and that null is what skips the
            // merge below.
            transcodingInfoObject = summaryInfo.getAsJsonObject(transcodingInfo);
            if (transcodingInfoObject != null && transcodingInfos.size() > 0) {
                DebugLog.d(TAG, "find tanscoding info");
                Set<Map.Entry<String, String>> transcodingInfoEntrySet = transcodingInfos.entrySet();
                for(Map.Entry<String, String> infoEntry : transcodingInfoEntrySet) {
                    transcodingInfoObject.addProperty(infoEntry.getKey(), infoEntry.getValue());
                }
                // The additions above were already made in place on this object, so adding the
                // same reference back leaves the tree unchanged.
                summaryInfo.add(transcodingInfo, transcodingInfoObject);
            }
            summaryMessageBody.add(entry.getKey(), summaryInfo);
        }

        String summaryInfoLog = summaryMessageBody.toString();
        DebugLog.d(TAG, "summary info log is :" + summaryInfoLog);
        VideoStatsUploader sender = new VideoStatsUploader();
        sender.upload(VideoStatsUploader.summaryInfo, summaryInfoLog);
    }

    public void clearSummaryInfo() {
        summaryInfos.clear();
    }

    public void clearAdTokenInfos() {
        adTokenInfos.clear();
    }

    public void clearUpdateUrlInfos() {
        updateUrlInfos.clear();
    }

    public void clearServerPathInfos() {
        serverPathInfos.clear();
    }

    public void clearTranscodingInfos() {
        transcodingInfos.clear();
    }

    /**
     * Entries are parsed and keyed by tag as in the seek upload; outSyncs is emptied only by
     * clearOutSync.
     */
    public void uploadOutSync() {
        if (outSyncs.size() == 0) {
            return;
        }

        JsonObject outSyncMessageBody = new JsonObject();
        JsonObject errorInfo;
        Set<Map.Entry<String, String>> outSyncInfoEntrySet = outSyncs.entrySet();
        for(Map.Entry<String, String> entry : outSyncInfoEntrySet) {
            errorInfo = JsonUtils.parseJsonObject(entry.getValue());
            outSyncMessageBody.add(entry.getKey(), errorInfo);
        }

        String outSyncLog = outSyncMessageBody.toString();
        DebugLog.d(TAG, "out sync log is :" + outSyncLog);
        VideoStatsUploader sender = new VideoStatsUploader();
        sender.upload(VideoStatsUploader.outSync, outSyncLog);
    }

    public void clearOutSync() {
        outSyncs.clear();
    }

    public void clearFrameShowInfos() {
        frameShowInfos.clear();
    }

    /**
     * The only upload wrapped in a try block: a failure while parsing any entry skips the report
     * for the whole batch and leaves just a debug log. videoStutters is not cleared on either
     * path.
     */
    public void uploadVideoStutter() {
        if (videoStutters.size() == 0) {
            return;
        }

        JsonObject videoStutterMessageBody;
        try {
            videoStutterMessageBody = new JsonObject();
            Set<Map.Entry<String, String>> videoStutterEntrySet = videoStutters.entrySet();
            for(Map.Entry<String, String> entry : videoStutterEntrySet) {
                JsonObject object = JsonUtils.parseJsonObject(entry.getValue());
                videoStutterMessageBody.add(entry.getKey(), object);
            }

            String videoStutterLog = videoStutterMessageBody.toString();
            DebugLog.d(TAG, "video stutter log is :" + videoStutterLog);
            VideoStatsUploader sender = new VideoStatsUploader();
            sender.upload(VideoStatsUploader.videoStutter, videoStutterLog);
        } catch (Exception e) {
            DebugLog.d(TAG, "json parse error");
        }
    }

    public void clearVideoStutters() {
        videoStutters.clear();
    }

    /**
     * Each stored entry is extended at send time with the current retry count and activity stack,
     * so values set after the errors were recorded still appear in the report.
     */
    public void uploadPlayError() {
        if (playErrors.size() == 0) {
            return;
        }

        JsonObject playErrorMessageBody = new JsonObject();
        JsonObject errorInfo;
        Set<Map.Entry<String, String>> playErrorInfoEntrySet = playErrors.entrySet();
        for(Map.Entry<String, String> entry : playErrorInfoEntrySet) {
            errorInfo = JsonUtils.parseJsonObject(entry.getValue());
            // The count is written as a string, for example 2 becomes "2".
            errorInfo.addProperty("error_retry_times", String.valueOf(errorRetryTimes));
            errorInfo.add("activity_stacks_info", activityStacks);
            playErrorMessageBody.add(entry.getKey(), errorInfo);
        }

        String playErrorLog = playErrorMessageBody.toString();
        DebugLog.d(TAG, "play error log is :" + playErrorLog);
        VideoStatsUploader sender = new VideoStatsUploader();
        sender.upload(VideoStatsUploader.playError, playErrorLog);
    }

    public void clearPlayErrors() {
        playErrors.clear();
    }

    /**
     * Entries are parsed and keyed by tag as in the seek upload; bdCacheErrors is not emptied
     * here.
     */
    public void uploadBdCacheError() {
        if (bdCacheErrors.size() == 0) {
            return;
        }

        JsonObject cacheErrorMessageBody = new JsonObject();
        JsonObject errorInfo;
        Set<Map.Entry<String, String>> bdCacheErrorInfoEntrySet = bdCacheErrors.entrySet();
        for(Map.Entry<String, String> entry : bdCacheErrorInfoEntrySet) {
            errorInfo = JsonUtils.parseJsonObject(entry.getValue());
            cacheErrorMessageBody.add(entry.getKey(), errorInfo);
        }

        String bdCacheErrorLog = cacheErrorMessageBody.toString();
        DebugLog.d(TAG, "bd cache error log is :" + bdCacheErrorLog);
        VideoStatsUploader sender = new VideoStatsUploader();
        sender.upload(VideoStatsUploader.baCacheError, bdCacheErrorLog);
    }

    public void clearBdCacheErrors() {
        bdCacheErrors.clear();
    }

    /**
     * Each value is parsed into its own object and keyed by its unique tag; clearUserNumbers must
     * follow to avoid resending.
     */
    public void uploadUserNumber() {
        if (userNumbers.size() == 0) {
            return;
        }

        JsonObject userNumberMessageBody = new JsonObject();
        JsonObject userAttribution;
        Set<Map.Entry<String, String>> userNumberInfoEntrySet = userNumbers.entrySet();
        for(Map.Entry<String, String> entry : userNumberInfoEntrySet) {
            userAttribution = JsonUtils.parseJsonObject(entry.getValue());
            userNumberMessageBody.add(entry.getKey(), userAttribution);
        }

        String userNumberLog = userNumberMessageBody.toString();
        DebugLog.d(TAG, "user number log is :" + userNumberLog);
        VideoStatsUploader sender = new VideoStatsUploader();
        sender.upload(VideoStatsUploader.userNumber, userNumberLog);
    }

    public void clearUserNumbers() {
        userNumbers.clear();
    }
}
