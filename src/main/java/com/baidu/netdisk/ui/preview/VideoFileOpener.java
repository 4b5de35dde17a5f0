/*
 * Opens one local video file by wrapping its path in a one-row cursor inside a MediaSourceInfo and
 * passing it to the inherited openSourceInfo. The overridden startPlayer then chooses the
 * horizontal or vertical player activity.
 */
package com.baidu.netdisk.ui.preview;

import android.content.Context;
import android.database.MatrixCursor;

import com.baidu.netdisk.preview.video.controller.IVideoPluginInstallCallbacker;
import com.baidu.netdisk.ui.preview.video.BaseOpenMediaFileHelper;
import com.baidu.netdisk.ui.preview.video.VerticalVideoPlayerActivity;
import com.baidu.netdisk.ui.preview.video.VideoPlayerActivity;
import com.baidu.netdisk.ui.preview.video.source.MediaSourceInfo;

/**
 * 打开视频文件的统一入口
 */
public class VideoFileOpener extends BaseOpenMediaFileHelper {

    public static final String TAG = "OpenVideoFileHelper";

    /**
     * Builds a MatrixCursor with columns "_id" and "localPath" and a single row (0, filePath). It
     * tags the source as type 9 before handing it to openSourceInfo.
     */
    public void openLocalVideo(Context context, String filePath, IVideoPluginInstallCallbacker pluginCallback) {
        MediaSourceInfo mediaSourceInfo = new MediaSourceInfo();

        mediaSourceInfo.mSourceType = 9;

        final String[] CLOUD_VIDEO_CURSOR_PROJECTION = new String[] {"_id", "localPath"};

        MatrixCursor videoListMatrixCursor = new MatrixCursor(CLOUD_VIDEO_CURSOR_PROJECTION);

        Object [] cloudEntity = new Object[]{0, filePath};

        videoListMatrixCursor.addRow(cloudEntity);
        mediaSourceInfo.mCursor = videoListMatrixCursor;

        openSourceInfo(context, mediaSourceInfo, pluginCallback);
    }

    /**
     * Identical to openLocalVideo except the source type is 14.
     */
    public void openLocalVideoSource14(Context context, String filePath, IVideoPluginInstallCallbacker pluginCallback) {
        MediaSourceInfo mediaSourceInfo = new MediaSourceInfo();

        mediaSourceInfo.mSourceType = 14;

        final String[] CLOUD_VIDEO_CURSOR_PROJECTION = new String[] {"_id", "localPath"};

        MatrixCursor videoListMatrixCursor = new MatrixCursor(CLOUD_VIDEO_CURSOR_PROJECTION);

        Object [] cloudEntity = new Object[]{0, filePath};

        videoListMatrixCursor.addRow(cloudEntity);
        mediaSourceInfo.mCursor = videoListMatrixCursor;

        openSourceInfo(context, mediaSourceInfo, pluginCallback);
    }

    /**
     * isVertical chooses the activity. autoPlay and sourceWhiteList are passed only to the
     * horizontal player, and the vertical player gets only the source info.
     */
    @Override
    public void startPlayer(Context context, MediaSourceInfo mediaSourceInfo, int idReal, boolean autoPlay,
            boolean sourceWhiteList, boolean isVertical) {
        if (!isVertical) {
            VideoPlayerActivity.startVideoPlayerActivity(context, mediaSourceInfo, autoPlay,sourceWhiteList);
        } else {
            VerticalVideoPlayerActivity.startVerticalVideoPlayerActivity(context, mediaSourceInfo);
        }

    }
}
