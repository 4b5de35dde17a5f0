/*
 * Abstract store keyed by VideoInfo. Subclasses save a playback position for a video and return it
 * later.
 */
package com.baidu.netdisk.videofeed.detail.player.manager;

import com.baidu.netdisk.videofeed.detail.player.model.VideoInfo;

/**
 * @Description: 获取播放位置的抽象源类
 */
public abstract class PlaybackPositionSource {
    public abstract void setPlaybackPosition(VideoInfo videoInfo, long currentPosition);

    public abstract long getPlaybackPosition(VideoInfo videoInfo);
}
