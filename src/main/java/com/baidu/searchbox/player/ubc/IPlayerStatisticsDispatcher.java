/*
 * Declares thirteen playback statistics callbacks: player events such as prepared, error, info,
 * buffering and position, plus the lifecycle calls start, pause, resume, stop and release.
 */
package com.baidu.searchbox.player.ubc;

public interface IPlayerStatisticsDispatcher {
    void onBufferingEnd();

    void onBufferingStart();

    void onCompletion();

    void onError(int what, int extra, Object extInfo);

    void onInfo(int infoType, int info, Object extra);

    void onPlayStateChanged(boolean isPlaying, int reason);

    void onPositionChanged(int position);

    void onPrepared();

    void pause();

    void release();

    void resume();

    void start();

    void stop(int reason);
}
