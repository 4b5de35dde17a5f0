/*
 * Stand-in for the Baidu Android utilities' close helper.
 */
package com.baidu.android.util.io;

import java.io.Closeable;
import java.io.IOException;

public final class Closeables {

    private Closeables() {
    }

    public static void closeSafely(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
