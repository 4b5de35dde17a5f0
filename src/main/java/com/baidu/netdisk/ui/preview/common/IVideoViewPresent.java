/*
 * Contract for the video present, which ActivityPresents returns by casting the entry stored under
 * the video key. It gives callers access to the player's state, playback, source, decode mode and
 * speed-up present.
 */
package com.baidu.netdisk.ui.preview.common;

import com.baidu.netdisk.preview.video.VideoPlayerConstants.VideoDecodeMode;
import com.baidu.netdisk.preview.video.source.IVideoSource;
import com.baidu.netdisk.ui.preview.common.speedup.SpeedUpPresent;
import com.baidu.netdisk.ui.preview.video.view.OnInfoCallBack;
import com.baidu.vast.IPlayer;

public interface IVideoViewPresent extends IPresent {
    String getTitle();
    String getSource();
    boolean isSpeedUpEnabled();
    void startPlayer();
    String getPlayUrl();
    void stopPlayer();
    /**
     * The result of the speed change goes to resultListener instead of being returned.
     */
    void setPlaySpeed(float speed, int playMode, IPlayer.IPlaySpeedStatsListener resultListener);
    String getFilePath();
    String getPath();
    boolean isPlaying();
    void pausePlayer();
    void resumePlayer();

    int getProgress();

    int getDuration();

    int getMediaDuration();

    void changeSource(IVideoSource source);

    void setInfoCallBack(OnInfoCallBack callBack);

    SpeedUpPresent getSpeedUpPresent();

    void setChangingResolution(boolean changeing);

    void changeDecodeMode(VideoDecodeMode decodeMode);

    void refreshControlOperation();

    boolean isChangingQuality();
}
