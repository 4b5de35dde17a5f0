// Stand-in for the video player SDK (com.baidu.searchbox.player): carries a session's events to
// every receiver registered on it (the kernel layer, the other layers, the plugins).
package com.baidu.searchbox.player.message;

import com.baidu.searchbox.player.event.VideoEvent;

import java.util.ArrayList;
import java.util.List;

public class Messenger {
    public interface Receiver {
        void onVideoEvent(VideoEvent event);
    }

    private final List<Receiver> receivers = new ArrayList<>();

    public void register(Receiver receiver) {
        if (receiver != null && !receivers.contains(receiver)) {
            receivers.add(receiver);
        }
    }

    public void unregister(Receiver receiver) {
        receivers.remove(receiver);
    }

    public void notifyEvent(VideoEvent event) {
        for (Receiver receiver : new ArrayList<>(receivers)) {
            receiver.onVideoEvent(event);
        }
    }

    public void release() {
        receivers.clear();
    }
}
