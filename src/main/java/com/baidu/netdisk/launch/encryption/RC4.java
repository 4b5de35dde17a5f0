/*
 * Encrypts strings to bytes and decrypts bytes with RC4, using a key fetched from a native library
 * and cached in the static mKey. Both public methods get the key through getKey and run the same
 * key schedule and keystream XOR, so decrypting with the same key reverses encrypting.
 */
package com.baidu.netdisk.launch.encryption;

import android.text.TextUtils;

public class RC4 {
    /**
     * Shared by all instances; while it is empty, getKey calls the native method again.
     */
    public static String mKey = "";

    static {
        // Loaded when the class is initialized so that convertToRC4Key can bind; a missing library
        // throws UnsatisfiedLinkError.
        System.loadLibrary("BDRC4_V1_1");
    }

    private String getKey() {
        if (TextUtils.isEmpty(mKey)) {
            mKey = convertToRC4Key();
        }
        return mKey;
    }

    public byte[] encrypt(String input) {
        return encryptWithKey(input, getKey());
    }

    private byte[] encryptWithKey(String src, String key) {
        int[] iS = new int[256];
        byte[] iK = new byte[256];

        for (int i = 0; i < 256; i++) {
            iS[i] = i;
        }

        for (short i = 0; i < 256; i++) {
            // Repeats the key across all 256 slots, so the key "ab" gives a, b, a, b and so on.
            iK[i] = (byte) key.charAt(i % key.length());
        }

        int j = 0;

        // Each step swaps slot i with slot j, where j keeps a running sum of state and key bytes,
        // leaving a key-dependent permutation of 0..255.
        for (int i = 0; i < 256; i++) {
            j = (j + iS[i] + iK[i]) % 256;
            int temp = iS[i];
            iS[i] = iS[j];
            iS[j] = temp;
        }

        char[] ptext = src.toCharArray();
        byte[] ctext = new byte[ptext.length];

        int c = 0;
        j = 0;

        for (int u = 0; u < ptext.length; u++) {
            // c is advanced before use, so the first byte draws from slot 1; each byte is XORed
            // with iS[(iS[c] + iS[j]) mod 256].
            c++;
            c %= 256;
            j = (j + iS[c]) % 256;
            int temp = iS[c];
            iS[c] = iS[j];
            iS[j] = temp;
            int t = (iS[c] + iS[j] % 256) % 256;
            int k = iS[t];
            ctext[u] = (byte) (ptext[u] ^ (char) k);
        }

        return ctext;
    }

    public byte[] decrypt(byte[] input) {
        return decryptWithKey(input, getKey());
    }

    private byte[] decryptWithKey(byte[] input, String key) {
        int[] iS = new int[256];
        byte[] iK = new byte[256];

        for (int i = 0; i < 256; i++) {
            iS[i] = i;
        }

        for (short i = 0; i < 256; i++) {
            iK[i] = (byte) key.charAt(i % key.length());
        }

        int j = 0;

        for (int i = 0; i < 256; i++) {
            j = (j + iS[i] + iK[i]) % 256;
            int temp = iS[i];
            iS[i] = iS[j];
            iS[j] = temp;
        }

        byte[] ctext = input;
        byte[] result = new byte[input.length];

        int c = 0;
        j = 0;

        for (int u = 0; u < ctext.length; u++) {
            c++;
            c %= 256;
            j = (j + iS[c]) % 256;
            int temp = iS[c];
            iS[c] = iS[j];
            iS[j] = temp;
            int t = (iS[c] + iS[j] % 256) % 256;
            int k = iS[t];
            result[u] = (byte) (ctext[u] ^ (char) k);
        }

        return result;
    }

    /**
     * 由 native 库提供 RC4 key
     *
     * @return key
     */
    private native String convertToRC4Key();
}
