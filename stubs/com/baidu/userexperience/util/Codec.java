/*
 * Stand-in for the user-experience SDK's codec: MD5 hex for hashes and signatures, Base64 for
 * cache lines, and AES (key: MD5 of the given token or user agent) under Base64 for what travels
 * between the page, the local server and the collector.
 */
package com.baidu.userexperience.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class Codec {

    private Codec() {
    }

    private static byte[] md5(byte[] data) {
        try {
            return MessageDigest.getInstance("MD5").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String hash(String text) {
        byte[] digest = md5((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    public static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decode(String line) {
        return new String(Base64.decode(line, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }

    public static byte[] decodeBase64(byte[] data) {
        return Base64.decode(data, Base64.DEFAULT);
    }

    private static byte[] aes(int mode, byte[] data, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(md5((key == null ? "" : key).getBytes(StandardCharsets.UTF_8)), "AES"));
        return cipher.doFinal(data);
    }

    /** Null when the data cannot be encrypted. */
    public static byte[] encrypt(byte[] data, String key) {
        try {
            return aes(Cipher.ENCRYPT_MODE, data, key);
        } catch (Exception e) {
            return null;
        }
    }

    /** The Base64 AES text, opened with the key; null when it is not such a text. */
    public static String decrypt(String data, String key) {
        try {
            return new String(aes(Cipher.DECRYPT_MODE, Base64.decode(data, Base64.DEFAULT), key), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
