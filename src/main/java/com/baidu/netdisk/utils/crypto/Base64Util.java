package com.baidu.netdisk.utils.crypto;

/**
 * 字符串的 Base64 编码（UTF-8，不换行）
 */
public final class Base64Util {

    private Base64Util() {
    }

    public static String encode(String text) {
        return Base64Codec.encode(text);
    }
}
