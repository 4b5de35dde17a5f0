/*
 * Stand-in for the P2P SDK's Base64 helpers.
 */
package com.baidu.library;

import android.util.Base64;

public final class CodecUtil {

    private CodecUtil() {
    }

    public static String encodeToString(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }
}
