/*
 * Closes the feedback dialog and, if the presenter reports playback paused, calls pauseOrPlay to
 * resume it.
 */
package com.baidu.netdisk.ui.preview.video;

import android.view.View;

public class VideoPlayerPanelFragment$13 implements View.OnClickListener {
    public final VideoPlayerPanelFragment this$0;

    public VideoPlayerPanelFragment$13(VideoPlayerPanelFragment fragment) {
        this$0 = fragment;
    }

    @Override
    public void onClick(View v) {
        this$0.hideFeedbackDialog();
        // Checked only when a presenter exists, so a video that is still playing is not toggled
        // into pause.
        if (this$0.mVideoPlayerPresenter != null && this$0.mVideoPlayerPresenter.isPaused()) {
            this$0.pauseOrPlay();
        }
    }
}
