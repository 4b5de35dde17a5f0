package com.baidu.netdisk.cloudimage;

import androidx.annotation.NonNull;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.utils.crypto.Sha256Util;

/**
 * 相册模块加密工具类
 */
public class CloudImageEncryptor {

    private static final String COMMON_CODE = "SALT_PLACEHOLDER_";

    /**
     * 对参数加密
     *
     * @param data 需要加密的字符串
     * @return 加密后的字符串
     */
    public static String encrypt(@NonNull final String data) {
        // Produces a one-way SHA-256 digest as 64 hex characters, so it cannot be decrypted. The
        // input is data, "_", COMMON_CODE, then AccountUtils.getInstance().getUid(), encoded with the default
        // charset.
        return Sha256Util.sha256Hex((data + "_" + COMMON_CODE + AccountUtils.getInstance().getUid()).getBytes());
    }

}
