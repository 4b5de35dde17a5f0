/*
 * Single-callback listener notified once an image load has finished.
 */
package com.baidu.netdisk.base.imageloader;

public interface ImageLoadFinishListener {
    /**
     * 图片加载完成后触发
     */
    void onImageLoadFinish();
}
