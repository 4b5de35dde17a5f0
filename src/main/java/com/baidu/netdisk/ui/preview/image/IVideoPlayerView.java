/*
 * Callbacks a video preview gets as playback loads, prepares, starts rendering and completes, plus
 * access to its VastView.
 */
package com.baidu.netdisk.ui.preview.image;

import com.baidu.vast.VastView;

/**
 * 视频预览播放生命周期处理接口
 */
public interface IVideoPlayerView {
    void onStartLoading();

    void onEndLoading();

    void onCompletion();

    void onPrepared();

    void onVideoRenderingStart();

    VastView getVastView();
}
