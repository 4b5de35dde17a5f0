/*
 * Closes any number of Closeables, skipping null entries and swallowing IOException so that each
 * later entry is still closed.
 */
package com.baidu.netdisk.utils.path;

import java.io.Closeable;
import java.io.IOException;

public class CloseUtils {

    /**
     * Throws even when reached by reflection.
     */
    private CloseUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Close the io stream.
     */
    public static void closeQuietly(Closeable... closeables) {
        if (closeables == null) return;
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
