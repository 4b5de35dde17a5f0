package com.baidu.netdisk.kernel.encode;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Makes the app's RC4 and signing keys from a seed and a salt. The key depends on the seed, salt
 * and version only, so data encrypted in one run can be read in the next; the time is taken for
 * the callers' signature and not mixed in.
 */
public class KeyMaker {
    public static String convertToRC4Key(long time, int version, String seed, String salt) {
        return digest("SHA-1", "rc4:" + version + ":" + seed + ":" + salt).substring(0, 16);
    }

    public static String converToSha1Key(long time, int version, String seed, String salt) {
        return digest("SHA-1", "sha1:" + version + ":" + seed + ":" + salt);
    }

    private static String digest(String algorithm, String text) {
        try {
            byte[] bytes = MessageDigest.getInstance(algorithm).digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder builder = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
