// Stand-in for the video player SDK (com.baidu.searchbox.player, not served by any registry): the
// states a playback session passes through.
package com.baidu.searchbox.player.constants;

public enum PlayerStatus {
    IDLE, PREPARING, PREPARED, PLAYING, PAUSE, STOP, COMPLETE, ERROR
}
