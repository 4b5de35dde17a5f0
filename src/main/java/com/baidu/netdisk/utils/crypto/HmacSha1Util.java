/*
 * Computes an HMAC-SHA1 of a string with a string key and returns it Base64-encoded through
 * Base64Codec.encodeToString; the class keeps no state.
 */
package com.baidu.netdisk.utils.crypto;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Hmac Sha-1算法
 */
public class HmacSha1Util {

    public static final String ALGORITHM = "HmacSHA1";

    public HmacSha1Util() {

    }

    public static String encrypt(String baseString, String key) {
        try {
            // Key and message bytes both use the platform default charset; a null argument throws
            // NullPointerException, and an empty key makes SecretKeySpec throw
            // IllegalArgumentException, neither of which is caught.
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), ALGORITHM);
            Mac mac = Mac.getInstance(ALGORITHM);
            mac.init(keySpec);
            return Base64Codec.encodeToString(mac.doFinal(baseString.getBytes()));
        } catch (NoSuchAlgorithmException e) {
            System.err.println(e.getMessage());
        } catch (InvalidKeyException e) {
            System.err.println(e.getMessage());
        }
        // Reached only after a caught exception, whose message goes to standard error, so null
        // means failure.
        return null;
    }
}
