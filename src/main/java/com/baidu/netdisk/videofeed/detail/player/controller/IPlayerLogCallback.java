/*
 * Exposes elapsed time, a session id and the video URL on request.
 */
package com.baidu.netdisk.videofeed.detail.player.controller;

public interface IPlayerLogCallback {
    long getElapsedTime();

    String getSessionId();

    String getVideoUrl();
}
