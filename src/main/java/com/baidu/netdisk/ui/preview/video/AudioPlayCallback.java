/*
 * Relays events from the audio play view to the owning video fragment. A pause request goes to the
 * presenter. Closing and countdown taps collapse the control view, and closing also switches
 * playback back to video mode.
 */
package com.baidu.netdisk.ui.preview.video;

import android.view.View;

import com.baidu.netdisk.ui.preview.video.view.AudioPlayView;
import com.baidu.netdisk.ui.preview.video.view.VideoPlayType;

class AudioPlayCallback implements AudioPlayView.AudioPlayListener {

    final VideoPlayerPanelFragment fragment;

    AudioPlayCallback(VideoPlayerPanelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPause() {
        fragment.mVideoPlayerPresenter.pauseVideo();
    }

    @Override
    public void onClose() {
        fragment.mVideoPlayerView.onControlViewStateChanged(false);
        fragment.changePlayType(VideoPlayType.VIDEO);
    }

    @Override
    public void onCountdownTextClick() {
        fragment.mVideoPlayerView.onControlViewStateChanged(false);
    }

    /**
     * The trial purchase guide is visible only while the countdown runs; otherwise it is set to
     * GONE, which also removes it from layout.
     */
    @Override
    public void onCountdownRunningChanged(boolean running) {
        if (running) {
            fragment.mAudioTrailBuyGuideView.setVisibility(View.VISIBLE);
        } else {
            fragment.mAudioTrailBuyGuideView.setVisibility(View.GONE);
        }
    }
}
