package com.baidu.netdisk.videofeed.detail.ui;

import androidx.collection.ArrayMap;

import java.util.Map;

/**
 * Holds the current item position of each feed page. A page gets its key from createKey (its
 * channel and a suffix) and makes it current with swapCurrentKey; positions reported for the
 * current page's channel are kept under that key.
 */
public class FeedPositionIndicator {
    private static final String SEPARATOR = "_";
    private static final FeedPositionIndicator INSTANCE = new FeedPositionIndicator();

    private final Map<String, Integer> positions = new ArrayMap<>();
    private String currentKey;

    public static FeedPositionIndicator get() {
        return INSTANCE;
    }

    public static String createKey(String channelId, int suffix) {
        return channelId + SEPARATOR + suffix;
    }

    public synchronized void swapCurrentKey(String key) {
        currentKey = key;
        if (!positions.containsKey(key)) {
            positions.put(key, 0);
        }
    }

    /** Records the position of the current page, when it shows this channel. */
    public synchronized void updateCurrentCount(String channelId, int position) {
        if (currentKey != null && currentKey.startsWith(channelId + SEPARATOR)) {
            positions.put(currentKey, position);
        }
    }

    public synchronized int getCurrentPosition() {
        Integer position = currentKey == null ? null : positions.get(currentKey);
        return position == null ? 0 : position;
    }
}
