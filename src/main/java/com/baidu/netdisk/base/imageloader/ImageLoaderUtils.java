package com.baidu.netdisk.base.imageloader;

/**
 * 图片加载的入口
 */
public final class ImageLoaderUtils {

    private ImageLoaderUtils() {
    }

    public static ImageLoader getImageLoaderCompat() {
        return ImageLoader.getInstance();
    }
}
