/*
 * Receives int codes for play state and window mode changes.
 */
package com.baidu.netdisk.videofeed.detail.player.controller;

public interface OnStateChangeListener {
    void onPlayStateChanged(int i);

    void onVideoWindowModeChanged(int i);
}
