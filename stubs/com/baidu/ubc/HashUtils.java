/*
 * Stand-in for the UBC statistics SDK's hash helpers.
 */
package com.baidu.ubc;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

final class HashUtils {

    private HashUtils() {
    }

    static String toHexString(byte[] bytes, String separator, boolean upperCase) {
        if (bytes == null) {
            return null;
        }
        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0 && separator != null) {
                hex.append(separator);
            }
            hex.append(String.format(upperCase ? "%02X" : "%02x", bytes[i] & 0xff));
        }
        return hex.toString();
    }

    static String toMd5(byte[] data, boolean upperCase) {
        try {
            return toHexString(MessageDigest.getInstance("MD5").digest(data), "", upperCase);
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
