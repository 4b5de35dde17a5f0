// Stand-in for the device security SDK (com.baidu.sofire): the digest appended to a cipher text.
package com.baidu.sofire.crypto;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DigestUtil {
    public static byte[] digest(byte[] data) {
        try {
            return MessageDigest.getInstance("MD5").digest(data);
        } catch (NoSuchAlgorithmException e) {
            return new byte[0];
        }
    }
}
