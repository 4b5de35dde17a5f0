/*
 * Holds settings keys and storage directory paths, creating the preview and recommend directories
 * on demand when they are read.
 */
package com.baidu.netdisk.utils.storage;

import java.io.File;

public class StoragePaths {

    public static final String TAG = "Setting";

    public static final String SETTINGS_TAG = "Setting";
    public static final String DEFAULT_DIRECTORY_KEY = "default_directory";
    public static final String RECOMMEND_KEY = "recommend";
    public static final String PREVIEW_KEY = "preview";

    /**
     * Computed once at class load from getSDPath; if storage was not mounted then, this stays
     * "/BaiduNetdisk".
     */
    public static final String BAIDU_NETDISK_DIR = DeviceStorageUtils.getSDPath()
            + "/BaiduNetdisk";

    /**
     * The cache path ends in a slash, giving <cache>/preview/BaiduNetdisk; like RECOMMEND_DIR it
     * is built at class load and needs AppContext.context set.
     */
    public static String PREVIEW_DIR = DeviceStorageUtils.getExternalCachePath()
            + PREVIEW_KEY + "/BaiduNetdisk";

    public static String RECOMMEND_DIR = DeviceStorageUtils.getExternalCachePath()
            + RECOMMEND_KEY;

    public static String getPreviewDir() {
        File previewDir = new File(PREVIEW_DIR);
        // The path is returned whether or not mkdirs succeeds.
        if (!previewDir.exists()) {
            previewDir.mkdirs();
        }
        return PREVIEW_DIR;
    }

    public static String getRecommendDir() {
        File recDir = new File(RECOMMEND_DIR);
        if (!recDir.exists()) {
            recDir.mkdirs();
        }
        return RECOMMEND_DIR;
    }
}
