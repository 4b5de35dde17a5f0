package com.baidu.netdisk.ui.preview.video.source;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.transfer.transmitter.util.TransferUtil;
import com.baidu.netdisk.utils.storage.StoragePaths;

import java.io.File;

/**
 * The playable duration of a video kept on the device: a local file, or the downloaded copy of a
 * cloud file (under the netdisk folder, at its server path).
 */
public final class VideoUtil {
    private static final String TAG = "VideoUtil";

    private VideoUtil() {
    }

    /** The duration in milliseconds of the video at filePath, or 0 when it can't be read. */
    public static Long getLocalVideoValidDuration(Context context, String filePath) {
        if (TextUtils.isEmpty(filePath) || !new File(filePath).isFile()) {
            return 0L;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return TextUtils.isEmpty(duration) ? 0L : Long.parseLong(duration);
        } catch (RuntimeException e) {
            DebugLog.warn(TAG, "getLocalVideoValidDuration", e);
            return 0L;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // Nothing is left to free.
            }
        }
    }

    /** The duration in milliseconds of the downloaded copy of serverPath, or 0 when there is none. */
    public static Long getLocalVideoValidDurationByServerPath(String serverPath) {
        if (TextUtils.isEmpty(serverPath)) {
            return 0L;
        }
        return getLocalVideoValidDuration(null,
                TransferUtil.buildFullFileName(StoragePaths.BAIDU_NETDISK_DIR + serverPath));
    }
}
