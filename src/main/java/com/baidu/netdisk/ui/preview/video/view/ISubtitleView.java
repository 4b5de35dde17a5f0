package com.baidu.netdisk.ui.preview.video.view;

/**
 * The player panel as the subtitle feature sees it: it shows the outcome of a subtitle action
 * (a string resource) to the user.
 */
public interface ISubtitleView {

    void showError(int resId);

    void showSuccess(int resId);
}
