// Stand-in for the video player SDK (com.baidu.searchbox.player): what a kernel reports to the
// player it plays for.
package com.baidu.searchbox.player.kernel;

public interface IKernelPlayer {
    void onBufferingUpdate(int percent);

    void onCompletion();

    boolean onError(int errorType, int errorCode, Object extra);

    boolean onInfo(int infoType, int extra, Object object);

    void onPrepared();

    void onSeekComplete();

    void onVideoSizeChanged(int width, int height, int sarNum, int sarDen);
}
