/*
 * AES/CBC encryption helpers. encrypt returns the ciphertext followed by a digest of the
 * plaintext. decrypt drops the last 16 bytes of its input and deciphers the rest. Any failure in
 * either method returns null instead of throwing.
 */
package com.baidu.sofire.crypto;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesCipher {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * The key length must be valid for AES (16, 24 or 32 bytes), or init throws and null is
     * returned.
     */
    public static byte[] encrypt(byte[] keyDigest, byte[] input) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(65536, (Object) null, keyDigest, input);
            if (result != null) {
                return (byte[]) result.objValue;
            }
        }
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyDigest, "AES");
            Cipher instance = Cipher.getInstance("AES/CBC/PKCS7Padding");
            byte[] iv = new byte[16];
            for (int i = 0; i < 16; i++) {
                iv[i] = 0;
            }
            // Mode 1 is Cipher.ENCRYPT_MODE. With PKCS7 padding, a 20-byte input becomes 32 bytes
            // of ciphertext.
            instance.init(1, secretKeySpec, new IvParameterSpec(iv));
            byte[] cipherText = instance.doFinal(input);
            // The digest is taken over the plaintext, not the ciphertext, and is placed after it;
            // output length = ciphertext length + digest length.
            byte[] digest = DigestUtil.digest(input);
            byte[] output = new byte[cipherText.length + digest.length];
            System.arraycopy(cipherText, 0, output, 0, cipherText.length);
            System.arraycopy(digest, 0, output, cipherText.length, digest.length);
            return output;
        } catch (Throwable e) {
            return null;
        }
    }
    
    /**
     * Returns the plaintext, or null on any error.
     */
    public static byte[] decrypt(byte[] key, byte[] encrypted) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(65537, (Object) null, key, encrypted);
            if (result != null) {
                return (byte[]) result.objValue;
            }
        }
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
            Cipher instance = Cipher.getInstance("AES/CBC/PKCS7Padding");
            byte[] iv = new byte[16];
            for (int i = 0; i < 16; i++) {
                iv[i] = 0;
            }
            // Mode 2 is Cipher.DECRYPT_MODE.
            instance.init(2, secretKeySpec, new IvParameterSpec(iv));
            // The trailing 16 bytes hold the digest appended by encrypt
            byte[] body = new byte[encrypted.length - 16];
            System.arraycopy(encrypted, 0, body, 0, encrypted.length - 16);
            // A wrong key or a damaged body usually fails the padding check, and that also ends in
            // null.
            return instance.doFinal(body);
        } catch (Throwable e) {
            return null;
        }
    }
}
