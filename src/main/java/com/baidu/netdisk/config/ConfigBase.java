package com.baidu.netdisk.config;

/**
 * The get/put surface of a config over its ConfigStore. Until the store is there (before
 * init), every get gives its default and puts are dropped.
 */
public abstract class ConfigBase {
    public ConfigStore store;

    protected ConfigStore getStore() {
        return store;
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defValue) {
        ConfigStore s = getStore();
        String value = s == null ? null : s.get(key);
        return value == null ? defValue : value;
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        String value = getString(key, null);
        return value == null ? defValue : Boolean.parseBoolean(value);
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        String value = getString(key, null);
        if (value == null) {
            return defValue;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public long getLong(String key) {
        return getLong(key, 0L);
    }

    public long getLong(String key, long defValue) {
        String value = getString(key, null);
        if (value == null) {
            return defValue;
        }
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public float getFloat(String key) {
        return getFloat(key, 0f);
    }

    public float getFloat(String key, float defValue) {
        String value = getString(key, null);
        if (value == null) {
            return defValue;
        }
        try {
            return Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public void putString(String key, String value) {
        ConfigStore s = getStore();
        if (s != null) {
            s.put(key, value);
        }
    }

    public void putBoolean(String key, boolean value) {
        putString(key, String.valueOf(value));
    }

    public void putInt(String key, int value) {
        putString(key, String.valueOf(value));
    }

    public void putLong(String key, long value) {
        putString(key, String.valueOf(value));
    }

    public void putFloat(String key, float value) {
        putString(key, String.valueOf(value));
    }

    public boolean has(String key) {
        ConfigStore s = getStore();
        return s != null && s.has(key);
    }

    public void remove(String key) {
        ConfigStore s = getStore();
        if (s != null) {
            s.remove(key);
        }
    }

    public boolean commit() {
        ConfigStore s = getStore();
        return s != null && s.commit();
    }

    public void asyncCommit() {
        ConfigStore s = getStore();
        if (s != null) {
            s.asyncCommit();
        }
    }
}
