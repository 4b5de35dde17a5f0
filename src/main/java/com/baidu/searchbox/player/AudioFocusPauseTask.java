/*
 * Runs on the UI thread after an audio focus change; only on transient or permanent focus loss
 * does it pause a playing player with reason 2 and release its focus.
 */
package com.baidu.searchbox.player;

import android.media.AudioManager;

/**
 * 音频焦点丢失时暂停播放并放弃焦点
 */
public class AudioFocusPauseTask implements Runnable {

    public final AbstractVideoPlayer player;
    public final int bufferIndex;

    public AudioFocusPauseTask(AbstractVideoPlayer adPaused, int bufferIndex) {
        player = adPaused;
        this.bufferIndex = bufferIndex;
    }

    @Override
    public void run() {
        if (bufferIndex == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT
                || bufferIndex == AudioManager.AUDIOFOCUS_LOSS) {
            if (player.isPlaying()) {
                player.pauseWithReason(2);
                player.abandonAudioFocus();
            }
        }
    }
}
