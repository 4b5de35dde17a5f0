// Stand-in for the video player SDK (com.baidu.searchbox.player): a layer that hears its session's
// events once the player injects the session's messenger.
package com.baidu.searchbox.player.layer;

import com.baidu.searchbox.player.event.VideoEvent;
import com.baidu.searchbox.player.message.Messenger;

public abstract class Layer implements ILayer, Messenger.Receiver {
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

    public void onLayerRelease() {
        detachMessenger();
    }
}
