/*
 * Main-thread step posted by CursorFileMatchTask. It passes the matched cursor position to the
 * fragment, reached through the task's receiver, to start that video.
 */
package com.baidu.netdisk.ui.preview.video;

/**
 * 在主线程播放匹配到的视频
 */
class PlayTargetRunnable implements Runnable {
    private final CursorFileMatchTask task;
    private final int position;

    PlayTargetRunnable(CursorFileMatchTask task, int position) {
        this.task = task;
        this.position = position;
    }

    @Override
    public void run() {
        task.receiver.fragment.playTargetVideo(position);
    }
}
