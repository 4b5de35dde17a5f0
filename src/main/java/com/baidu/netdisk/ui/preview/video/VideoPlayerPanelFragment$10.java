/*
 * Listens for SoundPool load completion and plays the sample as soon as it is ready, so the caller
 * only has to load the sound and attach this listener.
 */
package com.baidu.netdisk.ui.preview.video;

import android.media.SoundPool;

public class VideoPlayerPanelFragment$10 implements SoundPool.OnLoadCompleteListener {
    public final VideoPlayerPanelFragment this$0;

    public VideoPlayerPanelFragment$10(VideoPlayerPanelFragment fragment) {
        this$0 = fragment;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        // Status 0 means success and a zero sample id means no sample, so only a loaded sound
        // plays: once, at full volume on both channels, normal rate.
        if (status == 0 && sampleId != 0) {
            soundPool.play(sampleId, 1, 1, 1, 0, 1);
        }
    }
}
