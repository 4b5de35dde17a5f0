/*
 * Runs single DES through the JCE with a key built from DESKeySpec, and separately makes a Base64
 * token from the current time. encrypt and decrypt both delegate to crypt, which rejects null or
 * empty input and, after passing it to KernelLog.e, turns each checked crypto exception into a
 * null result. currentTimeToken does not touch the cipher: it passes the decimal millisecond clock
 * text to MD5Util2.digest and encodes the result with Base64Codec.encode.
 */
package com.baidu.netdisk.utils.crypto;

import com.baidu.netdisk.kernel.KernelLog;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES算法，Base64编码
 * 
 */
public class DesCipher {

    public static final String TAG = "DESUtil";

    public static final String ALGORITHM = "DES";

    /**
     * 返回由当前时间生成的编码Token,失败返回空字符串
     */
    public static String currentTimeToken() {
        // The input is only the millisecond count, so two calls within the same millisecond
        // produce the same token.
        byte[] bytes = MD5Util2.digest(String.valueOf(System.currentTimeMillis()).getBytes());
        // A null or empty digest yields an empty string rather than null.
        if (bytes == null || bytes.length == 0) {
            return "";
        }
        return Base64Codec.encode(bytes);
    }

    /**
     * DES加密
     * @param key 密钥
     * @param data 数据
     * @return 加密后
     */
    public static byte[] encrypt(byte[] key, byte[] data) {
        return crypt(key, data, Cipher.ENCRYPT_MODE);
    }

    /**
     * DES解密
     * @param key 密钥
     * @param data 数据
     * @return 解密后
     */
    public static byte[] decrypt(byte[] key, byte[] data) {
        return crypt(key, data, Cipher.DECRYPT_MODE);
    }

    /**
     * 执行加密或解密
     * @param key 密钥
     *
     * @param data 数据
     * @param mode <li>Cipher.DECRYPT_MODE</li> <br>
     *            <li>Cipher.ENCRYPT_MODE</li>
     * @return 加密后或解密后的数据,失败返回<code>null</code>
     */
    public static byte[] crypt(final byte[] key, final byte[] data, final int mode) {
        // Null or empty key or data returns null before any JCE call.
        if (key == null || data == null || key.length == 0 || data.length == 0) {
            return null;
        }
        Cipher cipher;
        try {
            // The bare "DES" name takes the provider's default mode and padding, so decrypt works
            // only under the same defaults that encrypt used.
            cipher = Cipher.getInstance(ALGORITHM);
            if (cipher == null) {
                return null;
            }
            SecretKeyFactory factory = SecretKeyFactory.getInstance(ALGORITHM);
            // DESKeySpec uses the first 8 bytes of the key; a key shorter than 8 bytes throws
            // InvalidKeyException, and crypt returns null.
            DESKeySpec spec = new DESKeySpec(key);
            SecretKey secretKey = factory.generateSecret(spec);
            SecureRandom random = new SecureRandom();
            cipher.init(mode, secretKey, random);
            // When decrypting with a padded default, data whose length is not a multiple of 8
            // raises IllegalBlockSizeException and a wrong key usually raises BadPaddingException;
            // both lead to null.
            return cipher.doFinal(data);
        } catch (NoSuchAlgorithmException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (NoSuchPaddingException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (IllegalBlockSizeException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (BadPaddingException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (InvalidKeySpecException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (InvalidKeyException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        }
        return null;
    }
}
