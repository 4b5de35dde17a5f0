/*
 * Declares the operations a video player must provide: setting its source, referer and user agent,
 * muting, playback control, seeking, scaling and rotation.
 */
package com.baidu.searchbox.player;

public interface IBVideoPlayer {

    void setVideoSource(String videoUrl, int type);

    void setVideoUrl(String videoUrl);

    void setVideoReferer(String referer);

    void setMuted(boolean mute);

    boolean isPlaying();

    void start();

    void pause();

    void resume();

    void stop();

    void seekTo(int msec);

    void prepare();

    void setVideoScalingMode(int mode);

    void setVideoRotation(int degree);

    void setUserAgent(String userAgent);
}
