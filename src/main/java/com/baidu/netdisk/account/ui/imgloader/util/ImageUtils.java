package com.baidu.netdisk.account.ui.imgloader.util;

import android.net.Uri;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 图片缓存用到的工具方法
 */
public final class ImageUtils {

    private ImageUtils() {
    }

    /**
     * 图片地址对应的缓存key（地址的MD5），可用作文件名
     */
    public static String getCacheKey(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            return String.valueOf(url.hashCode());
        }
    }

    /**
     * 只有网络图片缓存到硬盘，本地文件和内容地址本身就在本机
     */
    public static boolean isDiskCacheable(Uri uri) {
        String scheme = uri.getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }
}
