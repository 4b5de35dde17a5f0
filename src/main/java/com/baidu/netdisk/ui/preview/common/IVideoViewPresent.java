package com.baidu.netdisk.ui.preview.common;

import com.baidu.vast.IPlayer;

/**
 * ActivityPresents.getVideoPresent casts the video slot to this type.
 */
public interface IVideoViewPresent extends IPresent {
    String getTitle();
    String getSource();
    boolean isSpeedUpEnabled();
    void startPlayer();
    String getPlayUrl();
    void stopPlayer();
    void setPlaySpeed(float speed, int playMode, IPlayer.IPlaySpeedStatsListener resultListener);
    String getFilePath();
    String getPath();
    boolean isPlaying();
    void pausePlayer();
    void resumePlayer();
}
