package com.baidu.netdisk.advertise.util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.baidu.android.common.util.CommonParam;
import com.baidu.netdisk.base.network.NetworkUrls;
import com.baidu.netdisk.base.storage.config.SystemLimitConfig;
import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.utils.TimeUtils;

import java.io.File;

/**
 * Where advertise materials and preload videos are kept, and the request parameters of the
 * advertise calls. A material file is named "<adId>_<md5 of url>_<endTime>" (AdvertiseLoader);
 * a preload video is named by its md5 (DownloadVideoPreloadJob).
 */
public final class AdFileHelper {
    public static final String TAG = "AdFileHelper";

    public static final String materialDirectory = appDirectory() + "/advertise";

    public static final String videoDir = materialDirectory + "/video";

    private static final String DEFAULT_VIDEO = "default_loading";

    private AdFileHelper() {
    }

    private static String appDirectory() {
        BaseApplication application = BaseApplication.getInstance();
        return application == null ? System.getProperty("java.io.tmpdir")
                : application.getFilesDir().getAbsolutePath();
    }

    /**
     * The model parameter of an advertise request: the device model that materials are picked
     * for. posId is the position asked for, null when the whole table is fetched.
     */
    public static String getPosIdParam(String posId) {
        return TextUtils.isEmpty(Build.MODEL) ? "android" : Build.MODEL;
    }

    /**
     * The device parameter of an advertise request: the device's CUID.
     */
    public static String getDeviceParam(Context context) {
        return CommonParam.getCUID(context);
    }

    /**
     * The statistics address that reports one advertise event, e.g. a splash shown.
     */
    public static String buildLogId(String event, String adId) {
        String prefix = SystemLimitConfig.getInstance().httpsLogSystemEnable ? "https://" : "http://";
        return NetworkUrls.buildStatisticsUrl(prefix) + "&op=" + Uri.encode(event)
                + "&ad_id=" + Uri.encode(adId == null ? "" : adId);
    }

    /**
     * A material is expired when it is gone or its end time (seconds, 0 for none) has passed.
     */
    public static boolean isExpired(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        String name = file.getName();
        int index = name.lastIndexOf('_');
        if (index < 0) {
            return false;
        }
        long end;
        try {
            end = Long.parseLong(name.substring(index + 1));
        } catch (NumberFormatException e) {
            return false;
        }
        return end != 0 && end <= TimeUtils.getTime() / 1000;
    }

    /**
     * After the advertise table changed, drops the materials whose ads have ended.
     */
    public static void onAdvertiseTableUpdated() {
        File[] files = new File(materialDirectory).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile() && isExpired(file) && file.delete()) {
                DebugLog.d(TAG, "delete expired material " + file.getName());
            }
        }
    }

    /**
     * The preload video to play before a video: the last one downloaded, else the default.
     */
    public static String getAdVideoPath() {
        String md5 = GlobalConfig.getInstance().getString("video_advertise_md5");
        if (!TextUtils.isEmpty(md5) && new File(videoDir, md5).exists()) {
            return videoDir + "/" + md5;
        }
        return videoDir + "/" + DEFAULT_VIDEO;
    }

    /**
     * Deletes the preload videos but the current one and the default.
     */
    public static void clearExpiredVideos() {
        File[] files = new File(videoDir).listFiles();
        if (files == null) {
            return;
        }
        String md5 = GlobalConfig.getInstance().getString("video_advertise_md5");
        for (File file : files) {
            String name = file.getName();
            if (!DEFAULT_VIDEO.equals(name) && !name.equals(md5) && file.delete()) {
                DebugLog.d(TAG, "delete expired video " + name);
            }
        }
    }
}
