package com.baidu.netdisk.ui.preview.video.source;

import android.app.Activity;
import android.content.Context;

import com.baidu.netdisk.preview.video.VideoPlayerConstants;
import com.baidu.netdisk.preview.video.convert.VideoPlayInfo;
import com.baidu.netdisk.ui.share.ShareOption;

/**
 * What can be done with the video playing: the operations its source offers, a source's own
 * handling of one (doCustomOperation), and the default save, download and share steps.
 */
public interface IVideoOperation {

    enum VideoOperationType {
        SHARE, DELETE, SAVE, DOWNLOAD, DLNA, TO_AUDIO, MARK;

        /** The type a plugin names (case-insensitive), or null for a name it does not know. */
        public static VideoOperationType getVideoOperationType(String name) {
            if (name == null) {
                return null;
            }
            for (VideoOperationType type : values()) {
                if (type.name().equalsIgnoreCase(name)) {
                    return type;
                }
            }
            return null;
        }
    }

    VideoOperationType[] getVideoOperationTypes(VideoPlayInfo videoPlayInfo);

    /** True when the source handled the operation itself, so the default step is skipped. */
    boolean doCustomOperation(VideoOperationType operationType);

    void doDestroy();

    void doDownloadOperation(Activity activity, VideoPlayerConstants.VideoPlayQuality quality);

    void doSaveOperation(Context context);

    ShareOption getShareFileOption(Context context);

    String[] getVideoDLNAOnlineUrls();

    long getVideoFid();

    String getVideoMd5(Context context);

    String getVideoServerPath();

    boolean isShareVideo();
}
