// Stand-in for the cyber player SDK (com.baidu.cyberplayer.sdk, the video renderer, not rebuilt):
// holds the options a kernel is given, as text or as numbers.
package com.baidu.cyberplayer.sdk;

import java.util.HashMap;
import java.util.Map;

public class CyberPlayer {
    private final Map<String, Object> options = new HashMap<>();

    public void setOption(String key, String value) {
        options.put(key, value);
    }

    public void setOption(String key, long value) {
        options.put(key, value);
    }
}
