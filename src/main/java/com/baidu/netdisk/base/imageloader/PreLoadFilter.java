package com.baidu.netdisk.base.imageloader;

import android.text.TextUtils;
import android.util.LruCache;

/**
 * 预加载去重：最近预加载过的键不再预加载
 */
public class PreLoadFilter {
    private static final int MAX_KEYS = 500;
    private static final PreLoadFilter INSTANCE = new PreLoadFilter();

    private final LruCache<String, Boolean> recentKeys = new LruCache<>(MAX_KEYS);

    public static PreLoadFilter getInstance() {
        return INSTANCE;
    }

    /** 键为空或刚预加载过时跳过；否则记下这个键 */
    public synchronized boolean shouldSkip(String key) {
        if (TextUtils.isEmpty(key)) {
            return true;
        }
        if (recentKeys.get(key) != null) {
            return true;
        }
        recentKeys.put(key, Boolean.TRUE);
        return false;
    }

    /** 这个键可以再次预加载 */
    public synchronized void remove(String key) {
        if (!TextUtils.isEmpty(key)) {
            recentKeys.remove(key);
        }
    }

    public synchronized void clear() {
        recentKeys.evictAll();
    }
}
