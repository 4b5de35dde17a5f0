package com.baidu.netdisk.ui.preview.video.view;

/**
 * Told by the player presenter of playback progress, buffering progress and the start of
 * playback (the feedback presenter uses it to offer a stall report).
 */
public interface OnInfoCallBack {

    void onInfoPlayProgress(long position, int duration);

    void onInfoBufferProgress(long position, int bufferProgress);

    void onInfoStart();
}
