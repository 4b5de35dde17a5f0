/*
 * Pixel width and height of an image, read by CloudImageInfo's getWidth and getHeight.
 */
package com.baidu.netdisk.cloudimage.io.model;

/**
 * 图片分辨率
 *
 */
public class ImageResolution {
    public int width;
    public int height;
}
