/*
 * Handles the play button of the flow alert dialog. The presenter is told about the click first.
 * Then playback either resumes at once or starts fresh, with an optional preparation step whose
 * completion starts playback. Every path that starts playback then calls flowAlertDialogStartPlay.
 */
package com.baidu.netdisk.ui.preview.video;

import android.view.View;

public class VideoPlayerPanelFragment$12 implements View.OnClickListener {
    public final VideoPlayerPanelFragment this$0;
    public final boolean playDirectly;

    public VideoPlayerPanelFragment$12(VideoPlayerPanelFragment fragment, boolean playDirectly) {
        this$0 = fragment;
        this.playDirectly = playDirectly;
    }

    @Override
    public void onClick(View v) {
        this$0.mVideoPlayerPresenter.onFlowAlertDialogClicked();
        // Set by the fragment when it builds the listener; true means paused playback can just
        // resume, with no loading spinner or new start.
        if (playDirectly) {
            this$0.mVideoPlayerPresenter.resumePlay();
            this$0.flowAlertDialogStartPlay();
        } else {
            this$0.showProgressView();
            // When preparation is needed, playback starts only from its completion callback. If
            // the presenter is null here, only the progress view is shown.
            if (this$0.mVideoPlayerPresenter != null && this$0.mVideoPlayerPresenter.needsPrepareBeforePlay()) {
                this$0.mVideoPlayerPresenter.prepareBeforePlay(() -> startPlayFromFlowAlert());
            } else if (this$0.mVideoPlayerPresenter != null) {
                this$0.mVideoPlayerPresenter.startPlay("flow_alert_dialog_click_play");
                this$0.flowAlertDialogStartPlay();
            }
        }
    }

    /**
     * Completion callback for prepareBeforePlay. It starts with the same source tag as the direct
     * path and calls flowAlertDialogStartPlay whether or not the presenter is still set.
     */
    private void startPlayFromFlowAlert() {
        if (this$0.mVideoPlayerPresenter != null) {
            this$0.mVideoPlayerPresenter.startPlay("flow_alert_dialog_click_play");
        }
        this$0.flowAlertDialogStartPlay();
    }


}
