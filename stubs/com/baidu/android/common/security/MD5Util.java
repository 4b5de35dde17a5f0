/*
 * Stand-in for the Baidu common security library's MD5 helpers.
 */
package com.baidu.android.common.security;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class MD5Util {

    private MD5Util() {
    }

    public static String toMd5(byte[] data, boolean upperCase) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format(upperCase ? "%02X" : "%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String createMD5WithHex(String text, String charsetName) {
        try {
            return toMd5(text.getBytes(charsetName), false);
        } catch (UnsupportedEncodingException e) {
            return toMd5(text.getBytes(), false);
        }
    }
}
