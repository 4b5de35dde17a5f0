// Stand-in for the video player SDK (com.baidu.searchbox.player): one playback's state and its
// event channel. Control calls set the state and tell the layers; what the kernel reports comes
// back through the event dispatcher; every event also reaches the player's callback.
package com.baidu.searchbox.player.session;

import com.baidu.searchbox.player.AbstractVideoPlayer;
import com.baidu.searchbox.player.PlayerManager;
import com.baidu.searchbox.player.constants.PlayerStatus;
import com.baidu.searchbox.player.event.EventDispatcher;
import com.baidu.searchbox.player.event.VideoEvent;
import com.baidu.searchbox.player.layer.KernelLayer;
import com.baidu.searchbox.player.message.Messenger;

import java.util.ArrayList;
import java.util.List;

public class PlaybackSession {
    private final Messenger messenger = PlayerManager.getMessengerFactory().createMessenger();
    private final EventDispatcher eventDispatcher = new EventDispatcher(this);
    private final StatusTrigger statusTrigger = new StatusTrigger();
    private final ControlTrigger controlTrigger = new ControlTrigger();
    private final List<PlaybackSession> linkedSessions = new ArrayList<>();
    private AbstractVideoPlayer player;
    private PlayerStatus status = PlayerStatus.IDLE;
    private boolean buffering;
    private boolean seeking;
    private boolean released;

    /** Sets the session's state; a linked session follows it. */
    public class StatusTrigger {
        public void notifyStatus(PlayerStatus newStatus) {
            status = newStatus;
            for (PlaybackSession linked : linkedSessions) {
                linked.status = newStatus;
            }
        }
    }

    /** The player's commands: each sets the state it leads to and is sent to the layers. */
    public class ControlTrigger {
        private void send(String action, Object extra) {
            sendEvent(VideoEvent.obtain(VideoEvent.TYPE_CONTROL, action).putExtra(1, extra));
        }

        public void prepare() {
            statusTrigger.notifyStatus(PlayerStatus.PREPARING);
            send("control_event_prepare", null);
        }

        public void start() {
            statusTrigger.notifyStatus(PlayerStatus.PLAYING);
            send("control_event_start", null);
        }

        public void pause(int reason) {
            statusTrigger.notifyStatus(PlayerStatus.PAUSE);
            send("control_event_pause", reason);
        }

        public void pauseWithFlag(boolean fromViewAttached) {
            statusTrigger.notifyStatus(PlayerStatus.PAUSE);
            send("control_event_pause", fromViewAttached);
        }

        public void resume() {
            statusTrigger.notifyStatus(PlayerStatus.PLAYING);
            send("control_event_resume", null);
        }

        public void stop() {
            statusTrigger.notifyStatus(PlayerStatus.STOP);
            send("control_event_stop", null);
        }

        public void seekTo(int position) {
            seeking = true;
            send("control_event_seek", position);
        }

        public void setFullScreen(boolean fullScreen) {
            send(fullScreen ? "control_event_full_screen" : "control_event_half_screen", fullScreen);
        }
    }

    public void bindPlayer(AbstractVideoPlayer player) {
        this.player = player;
    }

    public Messenger getMessenger() {
        return messenger;
    }

    public void detachKernelLayer(KernelLayer layer) {
        layer.detachMessenger();
    }

    public void linkSession(PlaybackSession session) {
        if (session != null && session != this && !linkedSessions.contains(session)) {
            linkedSessions.add(session);
            session.status = status;
        }
    }

    public void sendEvent(VideoEvent event) {
        if (released) {
            return;
        }
        messenger.notifyEvent(event);
        if (player != null) {
            player.getPlayerCallback().dispatchEvent(event);
        }
    }

    public StatusTrigger getStatusTrigger() {
        return statusTrigger;
    }

    public ControlTrigger getControlTrigger() {
        return controlTrigger;
    }

    public EventDispatcher getEventDispatcher() {
        return eventDispatcher;
    }

    public PlayerStatus getStatus() {
        return status;
    }

    public void setBuffering(boolean buffering) {
        this.buffering = buffering;
    }

    public void setSeeking(boolean seeking) {
        this.seeking = seeking;
    }

    public boolean isPlaying() {
        return status == PlayerStatus.PLAYING;
    }

    public boolean isBuffering() {
        return buffering;
    }

    public boolean isSeeking() {
        return seeking;
    }

    public boolean isComplete() {
        return status == PlayerStatus.COMPLETE;
    }

    public boolean isError() {
        return status == PlayerStatus.ERROR;
    }

    public boolean isInitialized() {
        return status != PlayerStatus.IDLE;
    }

    public boolean isReleased() {
        return released;
    }

    public void release() {
        released = true;
        linkedSessions.clear();
        messenger.release();
        player = null;
    }
}
