/*
 * Defines the abstract entry point for starting video playback. initPlayer forwards to
 * performInitPlayer with no quality; performInitPlayer logs and hands all of its arguments to the
 * subclass's doInitPlayer. Subclasses also supply requestOriginalInfo.
 */
package com.baidu.netdisk.preview.video.controller;

import android.content.Context;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.preview.video.VideoPlayerConstants;
import com.baidu.netdisk.preview.video.source.IVideoSource;

/**
 * 视频播放的基础控制器
 */
public abstract class BaseVideoPlayerController implements IVideoAsynTaskFinishCallbacker {
    public static final String TAG = "BaseVideoPlayerController";

    /**
     * 初始化播放器
     */
    public final void initPlayer(Context context,
                                 IVideoSource videoInfo, IVideoStatusListener statusListener) {
        // On this path doInitPlayer always receives null for the play quality, so implementations
        // reached through initPlayer have to handle a null quality.
        performInitPlayer(context, videoInfo, statusListener, null);
    }

    /**
     * Final so every initialization, with or without a quality, passes through the same log line
     * before doInitPlayer.
     */
    public final void performInitPlayer(Context context,
                                           IVideoSource videoInfo, IVideoStatusListener statusListener, VideoPlayerConstants.VideoPlayQuality videoPlayQuality) {
        DebugLog.d(TAG, "video RF_DBG performInitPlayer!");
        doInitPlayer(context, videoInfo, statusListener, videoPlayQuality);
    }


    public abstract void requestOriginalInfo(IGetOriginalInfoListener listener);

    /**
     * 具体的播放器初始化
     */
    public abstract void doInitPlayer(Context context, IVideoSource videoInfo, IVideoStatusListener statusListener, VideoPlayerConstants.VideoPlayQuality videoPlayQuality);
}
