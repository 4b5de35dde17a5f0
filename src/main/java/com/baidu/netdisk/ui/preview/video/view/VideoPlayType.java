package com.baidu.netdisk.ui.preview.video.view;

/**
 * What the player plays: the video, or only its sound track.
 */
public enum VideoPlayType {
    VIDEO, AUDIO;

    public boolean isAudioType() {
        return this == AUDIO;
    }
}
