package com.baidu.netdisk.account.ui.imgloader;

import android.graphics.Bitmap;

/**
 * 按缓存key存取图片的缓存（内存或硬盘）
 */
public interface BitmapStore {
    /** 取出缓存图片，没有时返回null */
    Bitmap getBitmap(String key);

    void put(String key, Bitmap bitmap);

    void delete(String key);

    boolean exists(String key);

    /** 清除全部缓存 */
    void clean();
}
