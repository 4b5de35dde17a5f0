/*
 * Declares the callbacks that one side of the player uses to tell the other about lifecycle,
 * playback actions, buffering, progress, errors and completion, plus three setters that supply the
 * view, log callback and video info. Most action and lifecycle methods carry a scene string naming
 * their source, while onInfo and onError take the scene as an int.
 */
package com.baidu.netdisk.videofeed.detail.player.bridge;

import com.baidu.netdisk.videofeed.detail.player.VideoView;
import com.baidu.netdisk.videofeed.detail.player.controller.IPlayerLogCallback;
import com.baidu.netdisk.videofeed.detail.player.model.VideoInfo;

/**
 * 两者交互的事件回调
 */
public interface IControlEventBridge {

    void onStart(String scene);

    void onStop();

    void onFirstFrame();

    void onPreRender();

    void onScaleChanged(float x, float y, String scene);

    void pause(String scene);

    void onReplay(String scene);

    void onSwitchMode(String scene);

    void onVideoChanged(String scene);

    void resume(String scene);

    void release(String scene);

    void onDetach(String scene);

    void onAttach(String scene);

    void start(String scene);

    void onMuteChanged(String scene);

    /**
     * Progress and duration are longs, and onBufferUpdate takes a percentage.
     */
    void onProgressChange(long current, long duration);
    void onBufferUpdate(int percent);
    void onBufferStart();
    void onBufferEnd();
    void seekTo(long msec, String scene);
    void onPlayStateChanged(int playState);
    void onInfo(int info, int scene);
    void onError(int errorType, int scene, String msg);
    void onCompletion(boolean isLoop);
    void setVideoView(VideoView mVideoView);
    void setLogCallback(IPlayerLogCallback callback);
    void setVideoInfo(VideoInfo videoInfo);
}
