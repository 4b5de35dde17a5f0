/*
 * Forwards each play-change local broadcast to the VideoPlayStateFragment that created this
 * receiver, passing the video path carried in the intent.
 */
package com.baidu.netdisk.uiframe.containerimpl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 播放视频变化
 */
public class PlayChangeReceiver extends BroadcastReceiver {

    private final VideoPlayStateFragment fragment;

    public PlayChangeReceiver(VideoPlayStateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        // A null intent is dropped, so no card state changes.
        if (intent == null) {
            return;
        }


        // A missing extra gives a null path, which updatePlayingCard treats as no card playing:
        // every loaded card is cleared and none is set.
        final String videoPath =
                intent.getStringExtra("DATA_VIDEO_SERVICE_CHANGE_PLAY");
        VideoPlayStateFragment.onPlayChanged(fragment, videoPath);
    }
}
