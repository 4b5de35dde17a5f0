/*
 * Holds the settings for guide tips. It starts from built-in defaults and can override them from a
 * JSON string. The string constructor first runs the no-arg constructor to set the defaults. Then
 * init parses the JSON into a second instance with Gson and copies every field across. Because the
 * class has a no-arg constructor, Gson builds that second instance through it, so keys missing
 * from the JSON keep their defaults in the copy. Parse failures are logged and leave the defaults
 * in place, while other exceptions are logged and rethrown only in debuggable builds.
 */
package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

/**
 * 引导tip配置项
 */
public class GuideTipConfig {

    /**
     * Log tag used for every message written by init.
     */
    public static final String TAG = "ConfigGuideTip";

    /**
     * Each key is the JSON field name Gson matches, so a Java field can be renamed freely, but
     * changing a key stops existing config data from reaching that field.
     */
    @SerializedName("scan_file_num_data_interval_time")
    public int scanFileNumDataIntervalTime;

    @SerializedName("guide_root_dir")
    public boolean guideRootDir;

    @SerializedName("guide_sub_dir")
    public boolean guideSubDir;

    @SerializedName("min_picture_file_number")
    public int minPictureFileNumber;

    @SerializedName("min_picture_percentage")
    public float minPicturePercentage;

    @SerializedName("ignore_sub_dir_guide_number")
    public int ignoreSubDirGuideNumber;

    @SerializedName("baby_config_interval_time")
    public int babyConfigIntervalTime;

    @SerializedName("guide_baby_album")
    public boolean guideBabyAlbum;

    @SerializedName("cloud_image_baby_guide")
    public boolean cloudImageBabyGuide;

    @SerializedName("cloud_image_baby_guide_interval_time")
    public int cloudImageBabyGuideIntervalTime;

    @SerializedName("ignore_baby_guide_number")
    public int ignoreBabyGuideNumber;

    @SerializedName("min_baby_picture_number")
    public int minBabyPictureNumber;

    @SerializedName("guide_person_face")
    public boolean guidePersonFace;

    @SerializedName("min_person_face_number")
    public int minPersonFaceNumber;

    @SerializedName("min_picture_number")
    public int minPictureNumber;

    @SerializedName("face_data_interval_time")
    public int faceDataIntervalTime;

    @SerializedName("face_mark_show_interval_time")
    public int faceMarkShowIntervalTime;

    @SerializedName("min_face_guide_file_size")
    public int minFaceGuideFileSize;

    @SerializedName("is_guide_share")
    public boolean isGuideShare;

    @SerializedName("clean_share_guide_time")
    public int cleanShareGuideTime;

    @SerializedName("normal_share_interval_time")
    public int normalShareIntervalTime;

    @SerializedName("max_ignore_normal_share_times")
    public int maxIgnoreNormalShareTimes;

    @SerializedName("baby_share_interval_time")
    public int babyShareIntervalTime;

    @SerializedName("max_ignore_baby_share_times")
    public int maxIgnoreBabyShareTimes;

    @SerializedName("travel_share_interval_time")
    public int travelShareIntervalTime;

    @SerializedName("max_ignore_travel_share_times")
    public int maxIgnoreTravelShareTimes;

    @SerializedName("show_switch_more_view")
    public boolean showSwitchMoreView;

    /**
     * Like every int field here, a JSON number beyond int range makes Gson fail the whole parse,
     * and then all fields keep their defaults.
     */
    @SerializedName("max_create_baby_wait_time")
    public int maxCreateBabyWaitTime;

    /**
     * These defaults apply both to a config built with no data and, through Gson, to the parsed
     * copy in init. A default changed here therefore also becomes the fallback for any key the
     * JSON leaves out.
     */
    public GuideTipConfig() {
        // 设置默认配置
        // 扫描文件数量的间隔时间
        scanFileNumDataIntervalTime = 30;
        // 是否开启根目录引导
        guideRootDir = true;
        // 是否开启子目录引导
        guideSubDir = true;
        // 最小的图片文件数量
        minPictureFileNumber = 10;
        // 最小的图片占比
        minPicturePercentage = (float) 0.9;
        // 忽略子目录提示的最低次数
        ignoreSubDirGuideNumber = 3;
        // 宝宝配置间隔时间
        babyConfigIntervalTime = 30;
        // 是否开启宝宝相册引导
        guideBabyAlbum = true;
        // 是否开启云端图片宝宝引导
        cloudImageBabyGuide = false;
        // 云端图片宝宝引导的间隔时间
        cloudImageBabyGuideIntervalTime = 365;
        // 忽略宝宝相册提示的最低次数
        ignoreBabyGuideNumber = 3;
        // 宝宝图片的最少数量
        minBabyPictureNumber = 10;
        // 是否开启人脸引导
        guidePersonFace = true;
        // 最少人脸数量
        minPersonFaceNumber = 3;
        // 最少图片数量
        minPictureNumber = 50;
        // 人脸数据的间隔时间
        faceDataIntervalTime = 30;
        // 人脸标记展示的间隔时间
        faceMarkShowIntervalTime = 14;
        // 人脸引导的最小文件大小
        minFaceGuideFileSize = 100;
        // 是否开启分享引导
        isGuideShare = true;
        // 清理分享引导的时间
        cleanShareGuideTime = 30;
        // 普通分享指南tip的间隔时间
        normalShareIntervalTime = 7;
        // 普通分享指南tip忽略的最大次数
        maxIgnoreNormalShareTimes = 3;
        // 宝宝相册分享指南tip的间隔时间
        babyShareIntervalTime = 7;
        // 宝宝相册分享指南tip忽略的最大次数
        maxIgnoreBabyShareTimes = 3;
        // 旅行相册分享指南tip的间隔时间
        travelShareIntervalTime = 7;
        // 旅行相册分享指南tip忽略的最大次数
        maxIgnoreTravelShareTimes = 3;
        // 是否显示切换更多视图
        showSwitchMoreView = false;
        // 创建宝宝的最大等待时间
        maxCreateBabyWaitTime = 60000;
    }

    /**
     * Null or empty data skips parsing, leaving every field at its default.
     */
    public GuideTipConfig(String data) {
        // Must run before init so the fields already hold defaults if parsing fails or yields
        // null.
        this();
        if (!TextUtils.isEmpty(data)) {
            init(data);
        }
    }

    private void init(String data) {
        try {
            Gson gson = new Gson();
            // Uses the runtime class, so a subclass would be parsed as that subclass. Example:
            // data {"guide_root_dir":false} yields a copy with guideRootDir false and every other
            // field at its constructor default, and all of it is then copied back.
            GuideTipConfig config = gson.fromJson(data, this.getClass());
            // Gson returns null when the JSON is the literal null, so nothing is copied and the
            // defaults remain.
            if (config == null) {
                return;
            }
            // 是否开启根目录引导
            guideRootDir = config.guideRootDir;
            // 是否开启子目录引导
            guideSubDir = config.guideSubDir;
            // 扫描文件数量的间隔时间
            scanFileNumDataIntervalTime = config.scanFileNumDataIntervalTime;
            // 最小的图片文件数量
            minPictureFileNumber = config.minPictureFileNumber;
            // 最小的图片占比
            minPicturePercentage = config.minPicturePercentage;
            // 忽略子目录提示的最低次数
            ignoreSubDirGuideNumber = config.ignoreSubDirGuideNumber;
            // 是否开启宝宝相册引导
            guideBabyAlbum = config.guideBabyAlbum;
            // 宝宝配置间隔时间
            babyConfigIntervalTime = config.babyConfigIntervalTime;
            // 是否开启云端图片宝宝引导
            cloudImageBabyGuide = config.cloudImageBabyGuide;
            // 云端图片宝宝引导的间隔时间
            cloudImageBabyGuideIntervalTime = config.cloudImageBabyGuideIntervalTime;
            // 忽略宝宝相册提示的最低次数
            ignoreBabyGuideNumber = config.ignoreBabyGuideNumber;
            // 宝宝图片的最少数量
            minBabyPictureNumber = config.minBabyPictureNumber;
            // 是否开启人脸引导
            guidePersonFace = config.guidePersonFace;
            // 最少人脸数量
            minPersonFaceNumber = config.minPersonFaceNumber;
            // 最少图片数量
            minPictureNumber = config.minPictureNumber;
            // 人脸数据的间隔时间
            faceDataIntervalTime = config.faceDataIntervalTime;
            // 人脸标记展示的间隔时间
            faceMarkShowIntervalTime = config.faceMarkShowIntervalTime;
            // 人脸引导的最小文件大小
            minFaceGuideFileSize = config.minFaceGuideFileSize;
            // 是否开启分享引导
            isGuideShare = config.isGuideShare;
            // 清理分享引导的时间
            cleanShareGuideTime = config.cleanShareGuideTime;
            // 普通分享指南tip的间隔时间
            normalShareIntervalTime = config.normalShareIntervalTime;
            // 普通分享指南tip忽略的最大次数
            maxIgnoreNormalShareTimes = config.maxIgnoreNormalShareTimes;
            // 宝宝相册分享指南tip的间隔时间
            babyShareIntervalTime = config.babyShareIntervalTime;
            // 宝宝相册分享指南tip忽略的最大次数
            maxIgnoreBabyShareTimes = config.maxIgnoreBabyShareTimes;
            // 旅行相册分享指南tip的间隔时间
            travelShareIntervalTime = config.travelShareIntervalTime;
            // 旅行相册分享指南tip忽略的最大次数
            maxIgnoreTravelShareTimes = config.maxIgnoreTravelShareTimes;
            // 是否显示切换更多视图
            showSwitchMoreView = config.showSwitchMoreView;
            // 创建宝宝的最大等待时间
            maxCreateBabyWaitTime = config.maxCreateBabyWaitTime;
        } catch (JsonSyntaxException exception) {
            // Malformed JSON or a wrong value type, such as "abc" for an int key, lands here. No
            // field has been assigned yet because parsing comes before every copy, so all defaults
            // survive.
            DebugLog.d(TAG, "init.JsonSyntaxException.e:" + exception.getMessage());
        } catch (JsonIOException exception) {
            DebugLog.d(TAG, "init.IOException.e:" + exception.getMessage());
        } catch (NullPointerException exception) {
            DebugLog.d(TAG, "init.NullPointerException.e:" + exception.getMessage());
        } catch (JsonParseException exception) {
            // JsonSyntaxException and JsonIOException are subclasses of JsonParseException. The
            // two earlier clauses must stay above this one, or they would be unreachable and fail
            // to compile.
            DebugLog.d(TAG, "init.JsonParseException.e:" + exception.getMessage());
        } catch (IllegalArgumentException exception) {
            DebugLog.d(TAG, "init.IllegalArgumentException.e:" + exception.getMessage());
        } catch (Exception exception) {
            // Any other exception is logged as a warning. In debuggable builds it is rethrown;
            // otherwise the defaults are kept.
            DebugLog.w(TAG,"配置项初始化错误", exception);
            if (DebugLog.isDebuggable()) {
                // Rethrowing the Exception-typed variable compiles without a throws clause because
                // the try block can only throw unchecked exceptions.
                throw exception;
            }
        }
    }

}
