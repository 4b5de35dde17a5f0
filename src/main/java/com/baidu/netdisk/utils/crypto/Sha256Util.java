/*
 * Computes a lowercase hex SHA-256 digest of a byte array, logging any failure and returning null
 * for it.
 */
package com.baidu.netdisk.utils.crypto;

import com.baidu.netdisk.kernel.log.DebugLog;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA256算法实现
 *
 */
public class Sha256Util {

    public static final String TAG = "SHA256Util";
    /**
     * SHA-256 摘要的 hex 字符串
     *
     * @param data 数据
     * @return hex
     */
    public static String sha256Hex(final byte[] data) {
        // Empty input also returns null rather than the digest of zero bytes, so a null result
        // cannot tell empty input apart from an error.
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
            sha256.update(data, 0, data.length);
            byte[] sha256Data = sha256.digest();
            return HexCodec.toLowerHex(sha256Data);
        } catch (NoSuchAlgorithmException e) {
            DebugLog.e(TAG, "sha256", e);
        } catch (Exception e) {
            DebugLog.e(TAG, "sha256", e);
        }
        return null;
    }

}
