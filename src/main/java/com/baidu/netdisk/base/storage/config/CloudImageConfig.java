/*
 * Holds the image-album settings read from a remote JSON string, starting from built-in defaults
 * and overwriting them with what the JSON supplies. The string constructor sets the defaults, then
 * init parses the JSON with Gson into a second instance and copies its fields onto this one. Three
 * limits are copied only when positive; all other fields are copied as parsed. Parse failures are
 * logged and leave the defaults in place, except that unlisted exception types are rethrown in
 * debuggable builds.
 */
package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.baidu.netdisk.kernel.KernelLog;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

/**
 * 云图片配置
 */
public class CloudImageConfig {

    /**
     * Log tag for the messages written by init.
     */
    public static final String TAG = "ConfigCloudImage";

    /**
     * 是否需要云文件合并
     */
    @SerializedName("need_merge_cloud_file")
    public boolean needMergeCloudFile;

    /**
     * 退出前台时，需要执行全量更新的数据库大小
     */
    @SerializedName("size_threshold")
    public long sizeThreshold;

    /**
     * app冷启动时一次增量更新中图片diff和图片view本地刷新的频率
     */
    @SerializedName("image_diff_frequency")
    public long imageDiffFrequency;

    /**
     * 配合imageDiffFrequency使用，频率表示数据库中插入多少条图片记录时进行view刷新
     */
    @SerializedName("image_refresh_frequency")
    public long imageRefreshFrequency;

    /**
     * 用户第一次使用相册tab后的全量更新中内部diff频率和相应的ui刷新频率
     */
    @SerializedName("video_diff_frequency")
    public long videoDiffFrequency;
    /**
     * 配合videoDiffFrequency使用
     */
    @SerializedName("video_refresh_frequency")
    public long videoRefreshFrequency;

    /**
     * 图片列表加载和滑动上报阈值
     */
    @SerializedName("image_load_report_threshold")
    public long imageLoadReportThreshold;

    /**
     * 是否展示故事tab
     */
    @SerializedName("show_story_tab")
    public boolean showStoryTab;

    /**
     * 是否展示照片故事播放
     */
    @SerializedName("show_story_play")
    public boolean showStoryPlay;

    /**
     * 照片故事选照片个数限制
     */
    @SerializedName("story_picture_limit_count")
    public int storyPictureLimitCount;

    /**
     * 相册数据刷新diff上报开关
     */
    @SerializedName("refresh_image_diff")
    public boolean refreshImageDiff;

    /**
     * 相册数据刷新diff上报字段
     */
    @SerializedName("refresh_image_diff_version")
    public long refreshImageDiffVersion;

    /**
     * 全量diff最大个数限制
     */
    @SerializedName("full_preload_max_size")
    public int fullPreloadMaxSize;

    /**
     * 相册tab时间轴开关
     */
    @SerializedName("enable_action_timeline")
    public boolean enableActionTimeline;

    /**
     * 维护云相册内容单次允许操作添加的最大数量
     */
    @SerializedName("cloud_album_add_max_count")
    public int cloudAlbumAddMaxCount;

    /**
     * 图片预览展示哪种添加到相册的UI
     */
    @SerializedName("show_image_preview_add_to_album")
    public boolean showImagePreviewAddToAlbum;

    /**
     * 维护云相册内容单次允许操作移除的最大数量
     */
    @SerializedName("cloud_album_remove_max_count")
    public int cloudAlbumRemoveMaxCount;

    /**
     * Gson also runs this constructor when it builds the parsed copy in init, so keys missing from
     * the JSON arrive as these defaults and are copied back unchanged.
     */
    public CloudImageConfig() {
        needMergeCloudFile = true;
        // 100 × 1024 × 1024 = 104,857,600; the L suffix makes the product a long.
        sizeThreshold = 100L * 1024 * 1024;
        imageLoadReportThreshold = 3000;
        showStoryTab = false;
        showStoryPlay = true;
        storyPictureLimitCount = 50;
        refreshImageDiff = false;
        fullPreloadMaxSize = 50000;
        enableActionTimeline = false;
        cloudAlbumAddMaxCount = 1000;
        showImagePreviewAddToAlbum = true;
        cloudAlbumRemoveMaxCount = 200;
    }

    /**
     * Repeats the defaults of the no-arg constructor, so a changed default must be changed in both
     * places; a null or empty string skips parsing and leaves only the defaults.
     */
    public CloudImageConfig(@Nullable String jsonString) {
        needMergeCloudFile = true;
        sizeThreshold = 100L * 1024 * 1024;
        imageLoadReportThreshold = 3000;
        showStoryTab = false;
        showStoryPlay = true;
        storyPictureLimitCount = 50;
        refreshImageDiff = false;
        fullPreloadMaxSize = 50000;
        enableActionTimeline = false;
        cloudAlbumAddMaxCount = 1000;
        showImagePreviewAddToAlbum = true;
        cloudAlbumRemoveMaxCount = 200;
        if (!TextUtils.isEmpty(jsonString)) {
            init(jsonString);
        }
    }

    private void init(String jsonString) {
        try {
            Gson g = new Gson();
            // Parses into a separate object of the runtime class, so this instance is untouched if
            // parsing throws.
            CloudImageConfig config = g.fromJson(jsonString, this.getClass());
            // Gson returns null for input such as whitespace-only text or the literal null, and
            // the defaults then stand.
            if (config == null) {
                return;
            }

            this.needMergeCloudFile = config.needMergeCloudFile;
            // A zero or negative threshold is ignored and the current value kept; e.g. 0 in the
            // JSON leaves 104,857,600.
            if (config.sizeThreshold > 0) {
                this.sizeThreshold = config.sizeThreshold;
            }

            // These four frequencies have no default, so they stay 0 unless the JSON sets them,
            // and they are copied without a range check.
            this.imageDiffFrequency = config.imageDiffFrequency;
            this.imageRefreshFrequency = config.imageRefreshFrequency;
            this.videoDiffFrequency = config.videoDiffFrequency;
            this.videoRefreshFrequency = config.videoRefreshFrequency;
            // Copied without a positivity check, so a JSON value of 0 does replace the default
            // 3000.
            this.imageLoadReportThreshold = config.imageLoadReportThreshold;
            KernelLog.DebugLog.d(TAG, "show story tab:" + config.showStoryTab);
            this.showStoryTab = config.showStoryTab;
            this.showStoryPlay = config.showStoryPlay;
            this.storyPictureLimitCount = config.storyPictureLimitCount;
            this.refreshImageDiff = config.refreshImageDiff;
            this.refreshImageDiffVersion = config.refreshImageDiffVersion;
            this.fullPreloadMaxSize = config.fullPreloadMaxSize;
            this.enableActionTimeline = config.enableActionTimeline;
            // Like sizeThreshold, the add and remove limits accept only positive values; e.g. 0
            // keeps 1000 and 200 respectively.
            if (config.cloudAlbumAddMaxCount > 0) {
                this.cloudAlbumAddMaxCount = config.cloudAlbumAddMaxCount;
            }

            if (config.cloudAlbumRemoveMaxCount > 0) {
                this.cloudAlbumRemoveMaxCount = config.cloudAlbumRemoveMaxCount;
            }
            this.showImagePreviewAddToAlbum = config.showImagePreviewAddToAlbum;
        } catch (JsonSyntaxException e) {
            // JsonSyntaxException and JsonIOException are subclasses of JsonParseException, so
            // they must be caught before it to keep their own messages; each listed type is only
            // logged.
            KernelLog.DebugLog.d(TAG, "init.JsonSyntaxException.e:" + e.getMessage());
        } catch (JsonIOException e) {
            KernelLog.DebugLog.d(TAG, "init.IOException.e:" + e.getMessage());
        } catch (NullPointerException e) {
            KernelLog.DebugLog.d(TAG, "init.NullPointerException.e:" + e.getMessage());
        } catch (JsonParseException e) {
            KernelLog.DebugLog.d(TAG, "init.JsonParseException.e:" + e.getMessage());
        } catch (IllegalArgumentException e) {
            KernelLog.DebugLog.d(TAG, "init.IllegalArgumentException.e:" + e.getMessage());
        } catch (Exception e) {
            // Any other exception is logged as a warning and, in debuggable builds, rethrown out
            // of the constructor; otherwise the defaults remain.
            KernelLog.DebugLog.w(TAG, "配置项初始化错误", e);
            if (KernelLog.DebugLog.isDebuggable()) {
                throw e;
            }
        }
    }
}
