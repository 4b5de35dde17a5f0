// Stand-in for the video player SDK (com.baidu.searchbox.player): events that layers send to each
// other, such as a switch between full and half screen.
package com.baidu.searchbox.player.event;

public final class LayerEvent {
    private LayerEvent() {
    }

    public static VideoEvent create(String action) {
        return VideoEvent.obtain(VideoEvent.TYPE_LAYER, action);
    }
}
