/*
 * Process-wide singleton that lazily fetches one int from NetworkUtils2.queryDeviceValue and keeps
 * it for later calls.
 */
package com.baidu.netdisk.videofeed.detail.util;

import com.baidu.netdisk.kernel.BaseApplication;

public class CachedDeviceValue {
    public int cachedValue;

    public static CachedDeviceValue getInstance() {
        return Holder.getInstance();
    }

    private static final class Holder {
        public static final CachedDeviceValue INSTANCE = new CachedDeviceValue();

        public static CachedDeviceValue getInstance() {
            return INSTANCE;
        }
    }

    private CachedDeviceValue() {
        cachedValue = -1;
    }

    public int getCachedValue() {
        synchronized (Holder.getInstance()) {
            // -1 marks the value as not loaded, so if the query itself returns -1 it simply runs
            // again on the next call.
            if (cachedValue == -1) {
                cachedValue = NetworkUtils2.queryDeviceValue(BaseApplication.mContext);
            }
            return cachedValue;
        }
    }
}
