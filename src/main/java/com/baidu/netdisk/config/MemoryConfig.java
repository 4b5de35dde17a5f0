package com.baidu.netdisk.config;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Values shared while the process lives and never written: the current transfer thread counts,
 * guide flags.
 */
public class MemoryConfig {
    private static final MemoryConfig INSTANCE = new MemoryConfig();

    private final ConcurrentHashMap<String, Object> values = new ConcurrentHashMap<String, Object>();

    public static MemoryConfig getInstance() {
        return INSTANCE;
    }

    public void put(String key, Object value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }

    public boolean get(String key, boolean defValue) {
        Object value = values.get(key);
        return value instanceof Boolean ? (Boolean) value : defValue;
    }

    public int get(String key, int defValue) {
        Object value = values.get(key);
        return value instanceof Integer ? (Integer) value : defValue;
    }

    public long get(String key, long defValue) {
        Object value = values.get(key);
        return value instanceof Long ? (Long) value : defValue;
    }

    public String get(String key, String defValue) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : defValue;
    }
}
