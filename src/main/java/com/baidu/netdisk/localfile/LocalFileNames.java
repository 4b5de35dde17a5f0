package com.baidu.netdisk.localfile;

/** Folder names of the app's own on the device's storage. */
public final class LocalFileNames {

    /** The app's download folder on a storage volume. */
    public static final String DEFAULT_DIR_NAME = "BaiduNetdisk";

    private LocalFileNames() {
    }

    public static String getDefaultDirName() {
        return DEFAULT_DIR_NAME;
    }

    /** Local file lists keep the app's download folder at the top. */
    public static String getPinnedFolderName() {
        return DEFAULT_DIR_NAME;
    }
}
