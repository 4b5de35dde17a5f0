/*
 * Runnable that, when run, invokes one callback method on the VideoErrorLoadingView it was built
 * with, so that call can be posted to run later.
 */
package com.baidu.netdisk.videofeed.detail.component;

public final class VideoErrorLoadingViewRunnable implements Runnable {

    private final VideoErrorLoadingView view;

    public VideoErrorLoadingViewRunnable(VideoErrorLoadingView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view._lambda$inflateLoadingViewIfNeed$0$VideoErrorLoadingView();
    }
}
