/*
 * Stores up to three presents for one activity in a ConcurrentHashMap, under fixed keys for
 * activity view, video view and speed-up. Each setter replaces any earlier present under its key.
 * A getter returns null when nothing is stored.
 */
package com.baidu.netdisk.ui.preview.common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PresentManager {
    public static final String ACTIVITY_VIEW_KEY = "activity_view_present";
    public static final String VIDEO_VIEW_KEY = "video_view_present";
    public static final String SPEED_UP_KEY = "speed_up_view";
    /**
     * Keys are only the three constants above when entries are added through the setters.
     */
    public Map<String, IPresent> presents;
    public PresentManager() {
        presents = new ConcurrentHashMap<>();
    }

    /**
     * ConcurrentHashMap rejects null values, so passing a null present throws NullPointerException
     * and does not clear the key.
     */
    private void putPresent(String key, IPresent present) {
        presents.put(key, present);
    }

    private IPresent getPresent(String key) {
        return presents.get(key);
    }

    /**
     * Empties the map; ActivityPresents calls this before dropping the activity's entry.
     */
    public void clearAll() {
        presents.clear();
    }

    public void setActivityPresent(IPresent present) {
        putPresent(ACTIVITY_VIEW_KEY, present);
    }

    public void setVideoPresent(IPresent present) {
        putPresent(VIDEO_VIEW_KEY, present);
    }

    public void setSpeedUpPresent(IPresent present) {
        putPresent(SPEED_UP_KEY, present);
    }

    public IPresent getActivityPresent() {
        return getPresent(ACTIVITY_VIEW_KEY);
    }

    public IPresent getVideoPresent() {
        return getPresent(VIDEO_VIEW_KEY);
    }

    public IPresent getSpeedUpPresent() {
        return getPresent(SPEED_UP_KEY);
    }
}
