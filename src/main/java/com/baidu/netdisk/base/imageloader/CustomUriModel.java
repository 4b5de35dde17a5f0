package com.baidu.netdisk.base.imageloader;

import android.net.Uri;

/**
 * 本地 Uri 图片，缓存键由调用方给出（同一文件换了 Uri 也命中同一缓存）
 */
public class CustomUriModel {
    private final Uri uri;
    private final String cacheKey;

    public CustomUriModel(Uri uri, String cacheKey) {
        this.uri = uri;
        this.cacheKey = cacheKey;
    }

    public Uri getUri() {
        return uri;
    }

    public String getCacheKey() {
        return cacheKey;
    }
}
