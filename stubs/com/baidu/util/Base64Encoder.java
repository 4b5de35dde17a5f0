/*
 * Stand-in for the Baidu utilities' Base64 encoder.
 */
package com.baidu.util;

import android.util.Base64;

public final class Base64Encoder {

    private Base64Encoder() {
    }

    public static byte[] B64Encode(byte[] data) {
        return Base64.encode(data, Base64.NO_WRAP);
    }

    public static byte[] B64Decode(byte[] data) {
        return Base64.decode(data, Base64.NO_WRAP);
    }
}
