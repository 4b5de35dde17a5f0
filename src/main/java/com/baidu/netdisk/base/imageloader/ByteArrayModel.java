package com.baidu.netdisk.base.imageloader;

/**
 * 内存中的图片数据，缓存键由调用方给出（例如文件路径）
 */
public class ByteArrayModel {
    private final byte[] bytes;
    private final String cacheKey;

    public ByteArrayModel(byte[] bytes, String cacheKey) {
        this.bytes = bytes;
        this.cacheKey = cacheKey;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public String getCacheKey() {
        return cacheKey;
    }
}
