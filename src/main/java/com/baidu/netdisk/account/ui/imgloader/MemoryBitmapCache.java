package com.baidu.netdisk.account.ui.imgloader;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 内存缓存器，最多缓存cacheSize张图片，超出时按删除策略选出一张移除（默认移除最久未使用的）
 */
public class MemoryBitmapCache implements BitmapStore {

    /**
     * 缓存删除策略
     */
    public interface IEvictPolicy {
        /**
         * @param keys 缓存中的key，从最久未使用到最近使用
         * @return 要移除的key
         */
        String selectEvictKey(List<String> keys);
    }

    private static final IEvictPolicy LEAST_RECENTLY_USED = new IEvictPolicy() {
        @Override
        public String selectEvictKey(List<String> keys) {
            return keys.get(0);
        }
    };

    private final LinkedHashMap<String, Bitmap> cache = new LinkedHashMap<String, Bitmap>(16, 0.75f, true);
    private int cacheSize;
    private IEvictPolicy evictPolicy = LEAST_RECENTLY_USED;

    public MemoryBitmapCache(int cacheSize) {
        this.cacheSize = cacheSize;
    }

    public MemoryBitmapCache setCacheSize(int size) {
        this.cacheSize = size;
        trim();
        return this;
    }

    public MemoryBitmapCache setEvictPolicy(IEvictPolicy policy) {
        this.evictPolicy = policy == null ? LEAST_RECENTLY_USED : policy;
        return this;
    }

    @Override
    public synchronized Bitmap getBitmap(String key) {
        Bitmap bitmap = cache.get(key);
        if (bitmap != null && bitmap.isRecycled()) {
            cache.remove(key);
            return null;
        }
        return bitmap;
    }

    @Override
    public synchronized void put(String key, Bitmap bitmap) {
        if (key == null || bitmap == null) {
            return;
        }
        cache.put(key, bitmap);
        trim();
    }

    @Override
    public synchronized void delete(String key) {
        cache.remove(key);
    }

    @Override
    public synchronized boolean exists(String key) {
        return cache.containsKey(key);
    }

    @Override
    public synchronized void clean() {
        cache.clear();
    }

    private synchronized void trim() {
        while (cache.size() > Math.max(cacheSize, 0)) {
            String key = evictPolicy.selectEvictKey(new ArrayList<String>(cache.keySet()));
            if (key == null || cache.remove(key) == null) {
                return;
            }
        }
    }
}
