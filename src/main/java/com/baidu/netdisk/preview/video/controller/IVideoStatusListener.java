package com.baidu.netdisk.preview.video.controller;

import com.baidu.netdisk.preview.video.VideoPlayerConstants.VideoInfoError;
import com.baidu.netdisk.preview.video.VideoPlayerConstants.VideoType;
import com.baidu.netdisk.preview.video.convert.VideoPlayInfo;

/**
 * 视频播放过程中的状态监听
 *
 */
public interface IVideoStatusListener {

    /**
     * 重置播放器
     */
    void onPlayerReset();

    /**
     * 出错分发
     *
     * @param type
     * @param errorType
     * @param errorCode
     * @param msg
     */
    void onVideoError(VideoType type, VideoInfoError errorType, int errorCode, String msg);

    /**
     * 视频信息加载完成后的回调
     *
     * @param info
     */
    void onVideoInfoLoaded(VideoPlayInfo info);

    /**
     * 阶段开始
     *
     * @param cost
     * @param id
     */
    void onStepStarted(long cost, String id);

    /**
     * 阶段结束
     *
     * @param cost
     * @param id
     */
    void onStepFinished(long cost, String id);

    /**
     * 设置视频数据源
     *
     * @param path
     */
    void onSourceReset(String path);
    
    /**
     * action names a finished step such as "offline_info_finish" or "get_title_finish"; curTime is
     * System.currentTimeMillis() when it was reported.
     */
    void onStatusChanged(String action, long curTime);

}
