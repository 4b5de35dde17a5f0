/*
 * Accepts every bridge call and does nothing with most of them. It keeps the last VideoView and
 * VideoInfo it is given, and it tracks the current and previous play state. Commands and events
 * that reach it through the dispatcher have no effect beyond these fields.
 */
package com.baidu.netdisk.videofeed.detail.player.bridge;

import com.baidu.netdisk.videofeed.detail.player.VideoView;
import com.baidu.netdisk.videofeed.detail.player.controller.IPlayerLogCallback;
import com.baidu.netdisk.videofeed.detail.player.model.VideoInfo;

public class NoOpControlEventBridge implements IControlEventBridge {

    /**
     * Both states stay 0 until the first onPlayStateChanged call.
     */
    public int mOldPlayState = 0;

    public int mCurPlayState = 0;

    public VideoView videoView;

    public VideoInfo mVideoInfo;

    public NoOpControlEventBridge() {
        // do nothing
    }

    @Override
    public void setVideoView(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void setVideoInfo(VideoInfo mVideoInfo) {
        this.mVideoInfo = mVideoInfo;
    }

    /**
     * Moves the current state into mOldPlayState before storing the new one. For example, starting
     * from 0, calls with 3 and then 5 leave old=3 and cur=5. A repeated value makes both fields
     * equal.
     */
    @Override
    public void onPlayStateChanged(int mCurPlayState) {
        this.mOldPlayState = this.mCurPlayState;
        this.mCurPlayState = mCurPlayState;
    }

    @Override
    public void onScaleChanged(float oldSpeed, float curSpeed, String switchMode) {

    }

    /**
     * The log callback is discarded rather than stored.
     */
    @Override
    public void setLogCallback(IPlayerLogCallback mPlayerLogCallback) {

    }

    @Override
    public void onBufferEnd() {

    }

    @Override
    public void onBufferStart() {

    }

    @Override
    public void onBufferUpdate(int progress) {

    }

    @Override
    public void onCompletion(boolean isCarouser) {

    }

    @Override
    public void onError(int what, int extra, String s) {

    }

    @Override
    public void onFirstFrame() {

    }

    @Override
    public void onInfo(int what, int extra) {

    }

    @Override
    public void onPreRender() {

    }

    @Override
    public void onProgressChange(long position, long duration) {

    }

    @Override
    public void onStart(String resume) {

    }

    @Override
    public void onStop() {

    }

    /**
     * Commands forwarded by the dispatcher and their switch-mode tags are ignored, as are the
     * completion callbacks below.
     */
    @Override
    public void pause(String pause) {

    }

    @Override
    public void release(String release) {

    }

    @Override
    public void resume(String resume) {

    }

    @Override
    public void seekTo(long position, String seek) {

    }

    @Override
    public void start(String start) {

    }

    @Override
    public void onReplay(String replay) {

    }

    @Override
    public void onSwitchMode(String mode) {

    }

    @Override
    public void onVideoChanged(String seek) {

    }

    @Override
    public void onDetach(String reset) {

    }

    @Override
    public void onAttach(String prepare) {

    }

    @Override
    public void onMuteChanged(String prepare) {

    }
}
