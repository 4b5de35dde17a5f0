package com.baidu.netdisk.ui.preview.video.presenter;

/**
 * Handles a player view's start for the presenter: the pre-roll ad view (101) marks the ad as
 * playing; a content view ends the loading state and shows the panel as playing.
 */
public class PlayStartDispatcher {
    private static final int AD_VIEW_ID = 101;

    private final VideoPlayerPresenter presenter;

    public PlayStartDispatcher(VideoPlayerPresenter presenter) {
        this.presenter = presenter;
    }

    public void onVastViewStart(int viewId) {
        if (viewId == AD_VIEW_ID) {
            presenter.adPlaying = true;
            return;
        }
        presenter.adPlaying = false;
        if (presenter.panelView != null) {
            presenter.panelView.onLoadingEnd();
            presenter.panelView.onVideoResume();
        }
    }
}
