/*
 * Converts strings to and from UTF-8 bytes and runs AES in CBC mode through the JCE with an IV
 * built from IV_STRING, decoding ciphertext from Base64 or hex text before it is decrypted. Every
 * decrypt method taking strings follows one path: the key goes to UTF-8 bytes, the ciphertext is
 * decoded to bytes, decryptBytes runs, and bytesToString turns the result into text. The encrypt
 * methods go through cipherBytes and return raw bytes, leaving any text encoding of the result to
 * the caller. Checked crypto errors are passed to KernelLog.e and become an empty array rather
 * than an exception. No state is held besides the constants.
 */
package com.baidu.netdisk.utils.crypto;

import com.baidu.netdisk.kernel.KernelLog;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.jetbrains.annotations.Nullable;

/**
 * Aes算法，Base64编码
 * 
 */
public class AesCipher {

    public static final String TAG = "AESUtil";

    public static final String ALGORITHM = "AES";

    /**
     * Cipher.getInstance accepts this padding name only if an installed provider supports it;
     * otherwise it throws, and cipherBytes or decryptBytes returns an empty array.
     */
    public static final String ZERO_PADDING_TRANSFORMATION = "AES/CBC/ZeroBytePadding";

    public static final String PKCS5_TRANSFORMATION = "AES/CBC/PKCS5Padding";

    public static final String CHARSET_UTF8 = "UTF-8";

    /**
     * Both cipherBytes and decryptBytes build their IV from this string, so every message uses the
     * same IV, and AES in CBC mode needs that IV to be 16 bytes long.
     */
    public static final String IV_STRING = "16_length_String"; // 向量

    /**
     * 使用AES解密Base64编码后的加密字节,返回解密字符串 编码为[UTF-8]
     *
     * @param key 密钥
     * @param cipherText BASE64编码后的加密字节
     */
    public static String decryptBase64(final String key, final String cipherText) {
        // A null key becomes an empty array, which SecretKeySpec rejects with an uncaught
        // IllegalArgumentException; a wrong-length key or bad ciphertext instead makes
        // decryptBytes return an empty array, which comes back as an empty string, not null.
        byte[] keyBytes = toUtf8Bytes(key);
        byte[] cipherTextBytes = Base64Codec.decode(cipherText);
        byte[] decryptedBytes = decryptBytes(keyBytes, cipherTextBytes, PKCS5_TRANSFORMATION);
        return bytesToString(decryptedBytes);
    }

    /**
     * 使用给定变换解密Base64编码后的加密字节,返回解密字符串 编码为[UTF-8]
     *
     * @param key 密钥
     * @param cipherText BASE64编码后的加密字节
     */
    public static String decryptBase64With(final String key, final String cipherText, final String transformation) {
        // The transformation, for example ZERO_PADDING_TRANSFORMATION, has to match the one used
        // to encrypt, or decryption fails or yields garbled text.
        byte[] keyBytes = toUtf8Bytes(key);
        byte[] cipherTextBytes = Base64Codec.decode(cipherText);
        byte[] decryptedBytes = decryptBytes(keyBytes, cipherTextBytes, transformation);
        return bytesToString(decryptedBytes);
    }

    /**
     * 使用AES解密Hex字符串形式加密字节
     *
     * @param key 密钥
     * @param cipherText Hex字符串形式加密字节
     */
    public static String decryptHex(final String key, final String cipherText) {
        byte[] keyBytes = toUtf8Bytes(key);
        // hexToByte ignores a trailing odd digit, so a ciphertext of 33 hex digits decodes to 16
        // bytes.
        byte[] cipherTextBytes = hexToByte(cipherText);
        byte[] decryptedBytes = decryptBytes(keyBytes, cipherTextBytes, PKCS5_TRANSFORMATION);
        return bytesToString(decryptedBytes);
    }

    /**
     * 使用给定变换解密Hex字符串形式加密字节
     *
     * @param key 密钥
     * @param cipherText Hex字符串形式加密字节
     */
    public static String decryptHexWith(final String key, final String cipherText, String transformation) {
        byte[] keyBytes = toUtf8Bytes(key);
        byte[] cipherTextBytes = hexToByte(cipherText);
        byte[] decryptedBytes = decryptBytes(keyBytes, cipherTextBytes, transformation);
        return bytesToString(decryptedBytes);
    }

    @Nullable
    public static byte[] encryptUtf8(final String key, final String text) {
        // With PKCS5 padding a full block is always added, so a 5-byte text gives 16 bytes of
        // ciphertext and a 16-byte text gives 32.
        byte[] keyBytes = toUtf8Bytes(key);
        byte[] textBytes = toUtf8Bytes(text);
        return cipherBytes(keyBytes, textBytes, PKCS5_TRANSFORMATION);
    }

    @Nullable
    public static byte[] encrypt(final String key, final String text, final String transformation) {
        byte[] keyBytes = toUtf8Bytes(key);
        byte[] textBytes = toUtf8Bytes(text);
        return cipherBytes(keyBytes, textBytes, transformation);
    }

    /**
     * Skips the UTF-8 step; for AES the key must be 16, 24 or 32 bytes, or init throws
     * InvalidKeyException and an empty array comes back.
     */
    @Nullable
    public static byte[] encrypt(final byte[] key, final byte[] clearBytes, final String transformation) {
        return cipherBytes(key, clearBytes, transformation);
    }

    /**
     * 使用给定变换和密钥加密指定字节
     *
     * @param key 密钥
     * @param clearBytes 待加密字节
     * @return 加密后的字节,失败返回空字节[]
     */
    @Nullable
    public static byte[] cipherBytes(final byte[] key, final byte[] clearBytes, String transformation) {
        // SecretKeySpec rejects only an empty key here; a key of the wrong nonzero length surfaces
        // at cipher.init instead.
        SecretKeySpec skeySpec = new SecretKeySpec(key, ALGORITHM);
        Cipher cipher = null;
        try {
            cipher = Cipher.getInstance(transformation);
            // Arrays.copyOf pads with zeros or truncates the bytes to exactly 16, the AES block
            // size that CBC requires for its IV.
            byte[] ivBytes = Arrays.copyOf(IV_STRING.getBytes(CHARSET_UTF8), 16);
            IvParameterSpec iv = new IvParameterSpec(ivBytes);
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);

            // Under AES/CBC/NoPadding, input whose length is not a multiple of 16 raises
            // IllegalBlockSizeException here.
            return cipher.doFinal(clearBytes);
        } catch (NoSuchAlgorithmException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (NoSuchPaddingException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (InvalidAlgorithmParameterException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (InvalidKeyException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (BadPaddingException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (IllegalBlockSizeException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (UnsupportedEncodingException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        }
        // Reached only after a caught exception; despite @Nullable, this method does not return
        // null on any of these paths.
        return new byte[0];
    }

    /**
     * 使用给定变换解密给定字节[]
     *
     * @param key 密钥
     * @param encryptedBytes 加密字节
     * @return 解密后的字节,失败返回空字节[]
     */
    @Nullable
    public static byte[] decryptBytes(final byte[] key, final byte[] encryptedBytes, String transformation) {
        SecretKeySpec skeySpec = new SecretKeySpec(key, ALGORITHM);
        Cipher cipher;
        try {
            cipher = Cipher.getInstance(transformation);
            // In CBC the IV only affects the first block, so a different IV at this step garbles
            // just the first 16 decrypted bytes.
            IvParameterSpec iv = new IvParameterSpec(IV_STRING.getBytes());
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
            // For padded transformations a wrong key usually shows up as BadPaddingException, and
            // a ciphertext length that is not a multiple of 16 raises IllegalBlockSizeException;
            // both end in the empty array.
            return cipher.doFinal(encryptedBytes);
        } catch (NoSuchAlgorithmException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (NoSuchPaddingException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (InvalidAlgorithmParameterException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (InvalidKeyException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (BadPaddingException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (IllegalBlockSizeException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        }
        return new byte[0];
    }

    /**
     * 16进制字符换转换为字节
     *
     * @param hexString 16进制字符串
     */
    public static byte[] hexToByte(String hexString) {
        // Each pair of hex digits becomes one byte and an odd trailing digit is dropped; "0aff"
        // gives len 2, then 10 and 255, whose byteValue is -1. Non-hex characters throw
        // NumberFormatException and a null string throws NullPointerException.
        int len = hexString.length() / 2;
        byte[] result = new byte[len];
        for (int i = 0; i < len; i++) {
            result[i] = Integer.valueOf(hexString.substring(2 * i, 2 * i + 2), 16).byteValue();
        }
        return result;
    }

    /**
     * 字符串转换为字节数组
     */
    @Nullable
    public static byte[] toUtf8Bytes(String str) {
        try {
            // A null string yields an empty array, never null.
            if (str != null) {
                return str.getBytes(CHARSET_UTF8);
            }
        } catch (UnsupportedEncodingException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        }
        return new byte[0];
    }

    /**
     * 将给定字节转换为字符串
     *
     * @param byteArray 字节
     * @return 字符串
     */
    @Nullable
    public static String bytesToString(byte[] byteArray) {
        // A null array returns null and an empty array gives an empty string; the String
        // constructor replaces malformed UTF-8 sequences rather than throwing.
        if (byteArray != null) {
            try {
                return new String(byteArray, CHARSET_UTF8);
            } catch (UnsupportedEncodingException e) {
                KernelLog.e(TAG, e.getMessage(), e);
            }
        }
        return null;
    }
}
