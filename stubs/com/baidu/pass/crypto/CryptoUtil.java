// Stand-in for the passport SDK's crypto (com.baidu.pass.crypto): it encrypts for the passport
// server with that server's key, which is not here, and sign-in is not rebuilt. The stand-in gives
// a one-way token of the value instead (SHA-256, in Base64, URL-safe when asked): the same value
// always gives the same token, and nothing reads the value back from it.
package com.baidu.pass.crypto;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class CryptoUtil {
    private CryptoUtil() {
    }

    public static String encrypt(byte[] data, boolean urlSafe) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(data);
            return Base64.encodeToString(digest, Base64.NO_WRAP | (urlSafe ? Base64.URL_SAFE : 0));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
