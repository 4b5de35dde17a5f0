// Stand-in for the video player SDK (com.baidu.searchbox.player): one event sent through a
// playback session: its type, its action name and numbered extras.
package com.baidu.searchbox.player.event;

import android.util.SparseArray;

public class VideoEvent {
    public static final int TYPE_CONTROL = 2;
    public static final int TYPE_LAYER = 3;
    public static final int TYPE_PLAYER = 4;

    private final int type;
    private final String action;
    private final SparseArray<Object> extras = new SparseArray<>();

    public VideoEvent(int type, String action) {
        this.type = type;
        this.action = action;
    }

    public static VideoEvent obtain(int type, String action) {
        return new VideoEvent(type, action);
    }

    public int getType() {
        return type;
    }

    public String getAction() {
        return action;
    }

    public Object getExtra(int key) {
        return extras.get(key);
    }

    public VideoEvent putExtra(int key, Object value) {
        extras.put(key, value);
        return this;
    }
}
