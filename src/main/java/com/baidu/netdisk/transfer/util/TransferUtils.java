package com.baidu.netdisk.transfer.util;

import com.baidu.netdisk.base.utils.FileType;

/** Checks on the local files of transfers. */
public final class TransferUtils {

    private TransferUtils() {
    }

    /** The path names a video file, by its extension. */
    public static boolean isVideo(String path) {
        return path != null && FileType.isVideo(path);
    }

    public static boolean isVideoFile(String path) {
        return isVideo(path);
    }
}
