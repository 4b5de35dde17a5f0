/*
 * Applies the RC4 stream cipher to bytes and strings, either with hand-written key scheduling and
 * keystream loops or with the platform Cipher plus CodecUtil text encoding. getKey lazily builds
 * one key through P2P.convertToRC4Key and caches it in mKey, so encrypt, decrypt, encryptString
 * and encryptText all share it. Each hand-written routine rebuilds its state box per call, so
 * calls share no keystream position. Because RC4 XORs data with a key-only keystream, the same
 * routine both encrypts and decrypts.
 */
package com.baidu.library;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class RC4Util {
    public static final String TAG = "RC4Util";
    public static final String cipherAlgorithm = "RC4";
    public static final String charsetName = "UTF-8";
    /**
     * Cached key shared by every caller; empty means it has not been derived yet.
     */
    public static String mKey = "";

    // Derives the RC4 key once and caches it
    public static String getKey() {
        // Derived only while mKey is empty, so the time passed on the first call fixes the key
        // until mKey is emptied again.
        if (TextUtils.isEmpty(mKey))
            mKey = P2P.convertToRC4Key(System.currentTimeMillis(), 12306, "RC4_KEY_SEED_PLACEHOLDER", "RC4_KEY_SALT_PLACEHOLDER");
        return mKey;
    }

    public static byte[] encrypt(byte[] plainBytes) {
        return rc4Crypt(plainBytes, getKey());
    }

    /**
     * Same call as encrypt: XORing with the same keystream twice restores the input.
     */
    public static byte[] decrypt(byte[] encodedBytes) {
        return rc4Crypt(encodedBytes, getKey());
    }

    public static byte[] encryptString(String plainBytes, String charSetName) {
        return rc4CryptString(plainBytes, getKey(), charSetName);
    }

    /**
     * Runs RC4 over plains with key bytes taken from the characters of pwd.
     */
    public static byte[] rc4Crypt(byte[] plains, String pwd) {
        int[] sBox = new int[256];
        byte[] key = new byte[256];
        int temp;
        for (int i = 0; i < 256; i++) {
            sBox[i] = i;
        }
        for (short i = 0; i < 256; i++) {
            // Repeats pwd cyclically to fill 256 key bytes, keeping each char's low 8 bits; for
            // example "abc" gives a,b,c,a,b,c and so on. An empty pwd makes i % 0 throw
            // ArithmeticException.
            key[i] = (byte) pwd.charAt(i % pwd.length());
        }
        // Key scheduling
        for (int i = 0, j = 0; i < 256; i++) {
            j = (j + sBox[i] + key[i]) % 256;
            temp = sBox[i];
            sBox[i] = sBox[j];
            sBox[j] = temp;
        }
        byte[] encryptedBytes = new byte[plains.length];
        int i, j, k, t;
        // i steps by one and j accumulates sBox[i]; after the swap, the pair picks this byte's
        // keystream value.
        for (i = 0, j = 0, k = 0; k < plains.length; k++) {
            i = (i + 1) % 256;
            j = (j + sBox[i]) % 256;
            temp = sBox[i];
            sBox[i] = sBox[j];
            sBox[j] = temp;
            // Every sBox entry is in 0..255, so t is (sBox[i] + sBox[j]) mod 256; for example 200
            // and 100 give 44.
            t = (sBox[i] + sBox[j] % 256) % 256;
            int ik = sBox[t];
            // The store into a byte keeps only the low 8 bits of the XOR.
            char cipherBy = (char) (plains[k] ^ ik);
            encryptedBytes[k] = (byte) cipherBy;
        }
        return encryptedBytes;
    }

    /**
     * An unsupported charSetName falls back to the platform default charset instead of throwing.
     */
    public static byte[] rc4CryptString(String content, String pwd, String charSetName) {
        byte[] plains;
        try {
            plains = content.getBytes(charSetName);
        } catch (UnsupportedEncodingException e) {
            plains = content.getBytes();
        }
        return rc4Crypt(plains, pwd);
    }

    public static byte[] encryptText(String content) {
        return rc4EncryptBytes(content, getKey());
    }

    /**
     * Same keystream as rc4Crypt, but the text is encoded with the platform default charset, so
     * results follow that setting.
     */
    public static byte[] rc4EncryptBytes(String plain, String pwd) {
        int[] sBox = new int[256];
        byte[] key = new byte[256];
        int temp;
        for (int i = 0; i < 256; i++) {
            sBox[i] = i;
        }
        for (short i = 0; i < 256; i++) {
            key[i] = (byte) pwd.charAt(i % pwd.length());
        }
        for (int i = 0, j = 0; i < 256; i++) {
            j = (j + sBox[i] + key[i]) % 256;
            temp = sBox[i];
            sBox[i] = sBox[j];
            sBox[j] = temp;
        }
        byte[] pt = plain.getBytes();
        int a = 0;
        int b = 0;
        int cipherBy, cipher;
        byte[] cipherText = new byte[pt.length];
        for (int i = 0; i < pt.length; i++) {
            a = (a + 1) % 256;
            b = (b + sBox[a]) % 256;
            temp = sBox[a];
            sBox[a] = sBox[b];
            sBox[b] = temp;
            cipherBy = pt[i] ^ (sBox[(sBox[a] + sBox[b] % 256) % 256]);
            cipher = (char) cipherBy;
            cipherText[i] = (byte) cipher;
        }
        return cipherText;
    }

    /**
     * Same as rc4EncryptBytes except that the text is always encoded as UTF-8.
     */
    public static byte[] rc4EncryptChars(String plainText, String pwd) {
        int[] sBox = new int[256];
        byte[] key = new byte[256];
        int temp;
        for (int i = 0; i < 256; i++) {
            sBox[i] = i;
        }
        for (short i = 0; i < 256; i++) {
            key[i] = (byte) pwd.charAt(i % pwd.length());
        }
        for (int i = 0, j = 0; i < 256; i++) {
            j = (j + sBox[i] + key[i]) % 256;
            temp = sBox[i];
            sBox[i] = sBox[j];
            sBox[j] = temp;
        }
        byte[] pt = plainText.getBytes(StandardCharsets.UTF_8);
        int a = 0;
        int b = 0;
        int cipherBy;
        byte[] cipherText = new byte[pt.length];
        for (int i = 0; i < pt.length; i++) {
            a = (a + 1) % 256;
            b = (b + sBox[a]) % 256;
            temp = sBox[a];
            sBox[a] = sBox[b];
            sBox[b] = temp;
            cipherBy = pt[i] ^ (sBox[(sBox[a] + sBox[b] % 256) % 256]);
            cipherText[i] = (byte) cipherBy;
        }
        return cipherText;
    }

    /**
     * Uses the provider's RC4 Cipher with the raw key bytes on the UTF-8 plaintext, then turns the
     * ciphertext into text with CodecUtil. Any failure is logged and rethrown as
     * IllegalStateException, so callers get either text or an exception.
     */
    public static String encryptToString(String plainText, byte[] key) {
        String encryptedText = "";
        try {
            Cipher cipher = Cipher.getInstance(cipherAlgorithm);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, cipherAlgorithm));
            byte[] cipherText = cipher.doFinal(plainText.getBytes(charsetName));
            encryptedText = CodecUtil.encodeToString(cipherText);
        } catch (Exception e) {
            LogUtil.logException(e);
            throw new IllegalStateException(e);
        }
        return encryptedText;
    }

    /**
     * Reverses encryptToString: CodecUtil decodes the text, the Cipher decrypts it, and the bytes
     * are read as UTF-8. Failures are logged by message and rethrown as IllegalStateException.
     */
    public static String decryptFromString(String cryptograph, byte[] key) {
        String decryptedText = "";
        try {
            Cipher cipher = Cipher.getInstance(cipherAlgorithm);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, cipherAlgorithm));
            byte[] plainText = cipher.doFinal(CodecUtil.decode(cryptograph));
            decryptedText = new String(plainText, charsetName);
        } catch (Exception e) {
            LogUtil.log(e.getMessage());
            throw new IllegalStateException(e);
        }
        return decryptedText;
    }
}
