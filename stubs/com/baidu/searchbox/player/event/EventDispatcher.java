// Stand-in for the video player SDK (com.baidu.searchbox.player): turns what the kernel reports
// into session states and player events.
package com.baidu.searchbox.player.event;

import com.baidu.searchbox.player.constants.PlayerStatus;
import com.baidu.searchbox.player.session.PlaybackSession;

public class EventDispatcher {
    public static final int INFO_BUFFERING_START = 701;
    public static final int INFO_BUFFERING_END = 702;

    private final PlaybackSession session;

    public EventDispatcher(PlaybackSession session) {
        this.session = session;
    }

    private void send(String action) {
        session.sendEvent(VideoEvent.obtain(VideoEvent.TYPE_PLAYER, action));
    }

    public void onContainerAttach() {
        session.sendEvent(VideoEvent.obtain(VideoEvent.TYPE_LAYER, "layer_event_container_attach"));
    }

    public void onContainerDetach() {
        session.sendEvent(VideoEvent.obtain(VideoEvent.TYPE_LAYER, "layer_event_container_detach"));
    }

    /** A start asked for before the kernel was ready keeps the session playing. */
    public void onPrepared() {
        if (session.getStatus() != PlayerStatus.PLAYING) {
            session.getStatusTrigger().notifyStatus(PlayerStatus.PREPARED);
        }
        send("player_event_on_prepared");
    }

    public void onCompletion() {
        session.getStatusTrigger().notifyStatus(PlayerStatus.COMPLETE);
        send("player_event_on_complete");
    }

    public void onSeekComplete() {
        session.setSeeking(false);
        send("player_event_seek_complete");
    }

    public void onError(int errorType, int errorCode, Object extra) {
        session.getStatusTrigger().notifyStatus(PlayerStatus.ERROR);
        session.sendEvent(VideoEvent.obtain(VideoEvent.TYPE_PLAYER, "player_event_on_error")
                .putExtra(1, errorType).putExtra(2, errorCode).putExtra(3, extra));
    }

    public void onInfo(int infoType, int extra, Object object) {
        if (infoType == INFO_BUFFERING_START) {
            session.setBuffering(true);
        } else if (infoType == INFO_BUFFERING_END) {
            session.setBuffering(false);
        }
        session.sendEvent(VideoEvent.obtain(VideoEvent.TYPE_PLAYER, "player_event_on_info")
                .putExtra(1, infoType).putExtra(2, extra).putExtra(3, object));
    }

    public void onVideoSizeChanged(int width, int height, int sarNum, int sarDen) {
        session.sendEvent(VideoEvent.obtain(VideoEvent.TYPE_PLAYER, "player_event_video_size_changed")
                .putExtra(5, width).putExtra(6, height).putExtra(7, sarNum).putExtra(8, sarDen));
    }
}
