/*
 * A Runnable that, when run, calls the static ProgressBarAnimation.runProgressUpdate with the
 * animation and view holder captured at construction, and does nothing else.
 */
package com.baidu.netdisk.ui.transfer;

/**
 * 在ProgressBarAnimation中执行进度更新
 */
public final class ProgressBarAnimationRunnable
        implements  Runnable {
    public final    ProgressBarAnimation animation;
    public final    TransferTaskAdapter.ViewHolder viewHolder;

    public ProgressBarAnimationRunnable(ProgressBarAnimation animation, TransferTaskAdapter.ViewHolder viewHolder) {
        this.animation = animation;
        this.viewHolder = viewHolder;
    }

    @Override
    public final  void run() {
        ProgressBarAnimation.runProgressUpdate(animation, viewHolder);
    }
}
