/*
 * Converts between text, Base64 and RSA keys, and encrypts or decrypts bytes with RSA using PKCS#1
 * v1.5 padding. Keys come either from Base64 strings (getPublicKey, getPrivateKey) or from raw DER
 * bytes (parsePublicKey, parsePrivateKey). The string loaders rethrow key-building failures as
 * plain Exceptions, while the byte parsers pass the checked exceptions through. encryptToBase64
 * chains UTF-8 encoding, key loading, encrypt and Base64 encoding, and encrypt and decrypt log
 * failures and return null instead of throwing.
 */
package com.baidu.netdisk.utils.crypto;

import com.baidu.netdisk.kernel.log.DebugLog;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA工具，提供非对称解密/加密功能
 *
 */
public class RsaUtil {

    public static final String TAG = "RSAUtil";

    public static final String CHARSET = "UTF-8";
    public static final String ALGORITHM = "RSA";

    /**
     * Shared by encrypt and decrypt, so data encrypted here decrypts with the matching private key
     * only under this same mode and padding.
     */
    public static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    /**
     * 根据公钥(base64)加密
     *
     * @param plainText         明文字符串（非加密）
     * @param publicKeyBase64str Base64格式公钥字符串
     * @return 以Base64方案编码的字符串
     */
    public static String encryptToBase64(String plainText, String publicKeyBase64str) {
        byte[] bytePlain;
        try {
            // UTF-8 is fixed so the byte length, and with it the padding limit in encrypt, does
            // not depend on the device charset.
            bytePlain = plainText.getBytes(CHARSET);
            PublicKey key = getPublicKey(publicKeyBase64str);

            // Any failure in the string conversion, key loading or encoding lands in the catch
            // below, which logs it and returns an empty string.
            return Base64Codec.encode(encrypt(bytePlain, key));
        } catch (Exception e) {
            DebugLog.e(TAG, e.getMessage(), e);
            return "";
        }

    }

    /**
     * 根据公钥加密
     *
     * @param content 明文数据（非加密）
     * @param key     公钥实例
     * @return 加密后的数据
     */
    public static byte[] encrypt(byte[] content, PublicKey key) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key);

            // PKCS#1 v1.5 padding takes 11 bytes, so a 2048-bit key (256-byte modulus) accepts at
            // most 245 plaintext bytes. Longer input makes doFinal throw, which is caught and
            // returns null. The output is always modulus length, 256 bytes in this case.
            return cipher.doFinal(content);
        } catch (Exception e) {
            DebugLog.e(TAG, e.getMessage(), e);
            // Callers must check for null, because the exception is only logged.
            return null;
        }
    }

    /**
     * 解密
     *
     * @param content    加密数据
     * @param privateKey 私钥
     * @return 明文数据
     */
    public static byte[] decrypt(byte[] content, PrivateKey privateKey) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            // Input must be one full ciphertext block of modulus length. A wrong key or damaged
            // data fails the padding check and ends in a null return.
            return cipher.doFinal(content);
        } catch (Exception e) {
            DebugLog.e(TAG, e.getMessage(), e);
            return null;
        }
    }

    /**
     * 根据字节秘钥获取公钥
     *
     * @param publicKey 公钥
     * @return RSAPublicKey
     * @throws java.security.NoSuchAlgorithmException
     * @throws java.security.spec.InvalidKeySpecException
     */
    public static PublicKey parsePublicKey(byte[] publicKey) throws NoSuchAlgorithmException,
            InvalidKeySpecException {
        // Expects DER-encoded X.509 SubjectPublicKeyInfo bytes, not a bare PKCS#1 key, and any
        // failure propagates to the caller.
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(publicKey);
        KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM);
        PublicKey key = keyFactory.generatePublic(keySpec);
        return key;
    }

    /**
     * 根据Base64秘钥获取公钥
     * @param publicKeyBase64str Base64格式公钥字符串
     * @return 公钥
     * @throws Exception 可能存在的各种错误
     */
    public static PublicKey getPublicKey(String publicKeyBase64str) throws Exception {
        KeyFactory keyFactory;
        PublicKey publicKey = null;
        try {
            // A NullPointerException from anywhere in this block is rethrown as an Exception
            // reporting empty key data. None of the rethrown exceptions carries the original
            // cause.
            byte[] buffer = Base64Codec.decode(publicKeyBase64str);
            keyFactory = KeyFactory.getInstance(ALGORITHM);
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(buffer);
            publicKey = keyFactory.generatePublic(keySpec);

        } catch (NoSuchAlgorithmException e) {
            throw new Exception("无此算法");
        } catch (InvalidKeySpecException e) {
            throw new Exception("公钥非法");
        } catch (NullPointerException e) {
            throw new Exception("公钥数据为空");
        }
        // Reached only when generatePublic succeeded, so the null initializer is never returned.
        return publicKey;
    }

    /**
     * 根据字节秘钥获取私钥
     * 私钥数据需为pkcs8格式
     *
     * @param privateKey 私钥数据（pkcs8）
     * @return 私钥
     * @throws java.security.NoSuchAlgorithmException
     * @throws java.security.spec.InvalidKeySpecException
     */
    public static PrivateKey parsePrivateKey(byte[] privateKey) throws NoSuchAlgorithmException,
            InvalidKeySpecException {
        // Only PKCS#8 PrivateKeyInfo bytes are accepted, and a traditional PKCS#1 RSA private key
        // fails with InvalidKeySpecException.
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(privateKey);
        KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM);
        PrivateKey key = keyFactory.generatePrivate(keySpec);
        return key;
    }

    /**
     * 根据Base64秘钥获取私钥
     * @param privateKeyStr 秘钥字符串（base64格式）
     * @return 私钥
     * @throws Exception 可能存在的各种错误
     */
    public static PrivateKey getPrivateKey(String privateKeyStr) throws Exception {
        PrivateKey privateKey = null;
        try {
            // Same error mapping as getPublicKey, with messages naming the private key.
            byte[] buffer = Base64Codec.decode(privateKeyStr);
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(buffer);
            KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM);
            privateKey = keyFactory.generatePrivate(keySpec);

        } catch (NoSuchAlgorithmException e) {
            throw new Exception("无此算法");
        } catch (InvalidKeySpecException e) {
            throw new Exception("私钥非法");
        } catch (NullPointerException e) {
            throw new Exception("私钥数据为空");
        }
        return privateKey;
    }
}
