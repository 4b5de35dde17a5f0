/*
 * Puts the player behind one interface, with queries for state, position, duration, buffering,
 * size, speed, screenshot and view, plus setters and actions. The actions pause, release, replay,
 * resume, seek, speed and start each take an extra string besides their other arguments, while the
 * plain setters do not.
 */
package com.baidu.netdisk.videofeed.detail.player.controller;

import android.graphics.Bitmap;
import android.view.View;

import com.baidu.netdisk.videofeed.detail.player.model.VideoInfo;

public interface MediaPlayerControl {
    int getBufferedPercentage();

    int getCurrentPlayMode();

    int getCurrentPlayState();

    long getCurrentPosition();

    long getDuration();

    Bitmap getScreenShotBitmap();

    float getSpeed();

    VideoInfo getVideoInfo();

    int[] getVideoSize();

    View getView();

    boolean isLooping();

    boolean isMute();

    boolean isPlaying();

    void pause(String str);

    void release(String str);

    void replay(boolean z, String str);

    void resume(String str);

    void seekTo(long j, String str);

    void setLooping(boolean z);

    void setMute(boolean z);

    void setRenderScaleType(int i);

    void setSpeed(float f, String str);

    void setVideoInfo(VideoInfo videoInfo);

    void setVideoRotation(float f);

    void setVideoUrl(String str);

    void start(String str);
}
