/*
 * Runs on the main thread and tells the fragment, reached through the enclosing job's receiver, to
 * play the video at the stored list index.
 */
package com.baidu.netdisk.ui.preview.video;

public class VideoPlayerPanelFragment$17$1$1 implements Runnable {
    public final VideoPlayerPanelFragment$17$1 this$2;
    public final int index;

    public VideoPlayerPanelFragment$17$1$1(VideoPlayerPanelFragment$17$1 job, int index) {
        this$2 = job;
        this.index = index;
    }

    @Override
    public void run() {
        this$2.this$1.fragment.playTargetVideo(index);
    }
}
