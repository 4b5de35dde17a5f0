// Stand-in for the video player SDK (com.baidu.searchbox.player): what a universal player tells
// its host beyond the plain player callback.
package com.baidu.searchbox.player.callback;

public interface IUniversalPlayerCallback {
    void onPlayStart();

    void onPlayPause();

    void onPlayResume();

    void onPlayStop();

    void onAdStart();

    void onAdEnd();

    void onSeekStart();

    void onSeekEnd();

    void onReplay();

    void onMuteChanged(boolean isMute);
}
