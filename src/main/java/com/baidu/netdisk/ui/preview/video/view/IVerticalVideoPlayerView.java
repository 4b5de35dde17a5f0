package com.baidu.netdisk.ui.preview.video.view;

import com.baidu.vast.VastView;

/**
 * The vertical (feed) video player as its presenter drives it: the video view, the loading
 * spinner, the play error and closing the player.
 */
public interface IVerticalVideoPlayerView {

    VastView getVastView();

    void showProgressView();

    void hideProgressView();

    void showError();

    void finishPlayerActivity();
}
