// Stand-in for the device identity SDK (com.baidu.helios): stream helpers.
package com.baidu.helios.common.util.io;

import java.io.Closeable;
import java.io.IOException;

public final class IoUtils {
    private IoUtils() {
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
            // nothing more to do with a stream that won't close
        }
    }
}
