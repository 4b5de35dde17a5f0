// Stand-in for the video player SDK (com.baidu.searchbox.player): the tick that reports progress
// while a video plays.
package com.baidu.searchbox.player.helper;

public interface ITimerTask {
    void start();

    void cancel();
}
