package com.baidu.netdisk.utils.crypto;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.kernel.encode.KeyMaker;

import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * SHA1算法实现
 *
 */
public class Sha1Util {

    public static final String TAG = "SHA1Util";

    /**
     * This is filled on the first getSignKey call and then reused. Nothing synchronizes it, so
     * concurrent first calls may each compute and assign it.
     */
    public static String KEY = "";

    /**
     * 获取签名key
     *
     * @return sign key
     */
    public static String getSignKey() {
        if (TextUtils.isEmpty(KEY)) {
            // This runs only while KEY is empty. Later calls return the cached key even though the
            // time argument would differ.
            KEY = KeyMaker.converToSha1Key(System.currentTimeMillis(), 12306, "SIGN_SECRET_PLACEHOLDER_A", "SIGN_SECRET_PLACEHOLDER_B");
        }

        return KEY;
    }

    /**
     * SHA1 alg
     *
     * @param input body
     * @return sha1 hex
     */
    public static String sha1(final String input) {
        try {
            MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
            sha1.update(input.getBytes());
            return HexCodec.toLowerHex(sha1.digest());
        } catch (NoSuchAlgorithmException e1) {
            DebugLog.e(TAG, e1.getMessage(), e1);
        } catch (Exception e2) {
            DebugLog.e(TAG, e2.getMessage(), e2);
        }

        return null;
    }

    /**
     * HmacSHA1 alg
     *
     * @param key        key
     * @param baseString data
     * @return hmacSha1 bytes
     * @throws java.security.NoSuchAlgorithmException alg no such
     * @throws java.security.InvalidKeyException      key error
     */
    public static byte[] hmacSha1(byte[] key, byte[] baseString) throws NoSuchAlgorithmException, InvalidKeyException {
        if (key == null || baseString == null) {
            return null;
        }
        Mac mac;
        try {
            // The alternative name is tried only if the standard one is missing. If both are
            // missing, NoSuchAlgorithmException reaches the caller.
            mac = Mac.getInstance("HmacSHA1");
        } catch (NoSuchAlgorithmException nsae) {
            // "HmacSHA1" not available, try the alternative algorithm name
            mac = Mac.getInstance("HMAC-SHA-1");
        }
        SecretKeySpec secret = new SecretKeySpec(key, "RAW");
        mac.init(secret);
        return mac.doFinal(baseString);
    }

    /**
     * 对传入的字符串计算签名
     *
     * @param source source
     * @return sign
     */
    public static String sign(String source) {
        // This returns null when source is empty or the sign key comes back empty.
        return hmacSha1Hex(source, getSignKey());
    }

    /**
     * HmacSHA1 alg
     *
     * @param baseString data string
     * @param key        key
     * @return hmacSha1Hex string
     */
    public static String hmacSha1Hex(String baseString, String key) {
        String encodeString = null;

        // Empty data returns null rather than the HMAC of an empty message.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(baseString)) {
            return null;
        }

        try {
            byte[] sign = hmacSha1(key.getBytes(), baseString.getBytes());
            encodeString = HexCodec.toLowerHex(sign);
        } catch (InvalidKeyException e1) {
            DebugLog.e(TAG, e1.getMessage(), e1);
        } catch (NoSuchAlgorithmException e2) {
            DebugLog.e(TAG, e2.getMessage(), e2);
        }
        return encodeString;
    }

}
