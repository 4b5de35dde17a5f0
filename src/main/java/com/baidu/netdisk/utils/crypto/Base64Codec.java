package com.baidu.netdisk.utils.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * 标准 Base64（不换行）的编码与解码；输入为 null 时返回 null
 */
public final class Base64Codec {

    private Base64Codec() {
    }

    public static String encode(byte[] data) {
        return data == null ? null : Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /** 字符串按 UTF-8 编码后再做 Base64 */
    public static String encode(String text) {
        return text == null ? null : encode(text.getBytes(StandardCharsets.UTF_8));
    }

    public static String encodeToString(byte[] data) {
        return encode(data);
    }

    /**
     * @throws IllegalArgumentException 输入不是合法的 Base64
     */
    public static byte[] decode(String text) {
        return text == null ? null : Base64.decode(text, Base64.NO_WRAP);
    }
}
