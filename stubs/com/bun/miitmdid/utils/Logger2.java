// Stand-in for the device identifier SDK (com.bun.miitmdid): the report body encoding. No key of
// the SDK is known here, so the body is only Base64-encoded.
package com.bun.miitmdid.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class Logger2 {
    public static String encrypt(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
