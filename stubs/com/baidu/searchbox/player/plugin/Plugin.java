// Stand-in for the video player SDK (com.baidu.searchbox.player): a viewless part of the player
// that hears its session's events.
package com.baidu.searchbox.player.plugin;

import com.baidu.searchbox.player.event.VideoEvent;
import com.baidu.searchbox.player.message.Messenger;

public abstract class Plugin implements Messenger.Receiver {
    public Messenger messenger;

    public void injectMessenger(Messenger messenger) {
        detachMessenger();
        this.messenger = messenger;
        if (messenger != null) {
            messenger.register(this);
        }
    }

    public void detachMessenger() {
        if (messenger != null) {
            messenger.unregister(this);
            messenger = null;
        }
    }

    @Override
    public void onVideoEvent(VideoEvent event) {
    }
}
