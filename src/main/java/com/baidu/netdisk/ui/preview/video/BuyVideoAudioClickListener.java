/*
 * Click handler that starts the audio-video card purchase through the fragment, always passing the
 * fixed source tag "avcard_video".
 */
package com.baidu.netdisk.ui.preview.video;

import android.view.View;

class BuyVideoAudioClickListener implements View.OnClickListener {

    final VideoPlayerPanelFragment fragment;

    BuyVideoAudioClickListener(VideoPlayerPanelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.buyVideoAudioCard("avcard_video");
    }
}
