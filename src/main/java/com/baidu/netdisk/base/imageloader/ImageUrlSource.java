package com.baidu.netdisk.base.imageloader;

import com.bralatec.glide.load.model.GlideUrl;

/**
 * 从 remoteUrl 下载、按 url 缓存的图片地址：同一张图的不同下载地址共用一份缓存
 */
public class ImageUrlSource extends GlideUrl {
    private final String cacheUrl;

    public ImageUrlSource(String url, String remoteUrl) {
        super(remoteUrl);
        cacheUrl = url;
    }

    @Override
    public String getCacheKey() {
        return cacheUrl;
    }
}
