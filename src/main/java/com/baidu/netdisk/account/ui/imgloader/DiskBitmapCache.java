/*
 * Stores bitmaps as PNG files named after their cache key under cacheDir, and counts successful
 * disk reads per key in cacheCounts. Once a key's count reaches threshold, the bitmap is handed to
 * memoryCache. put writes the file and starts the count at 1, getBitmap decodes and counts, and
 * delete removes both the file and the count. clean deletes only the files whose keys are still
 * counted.
 */
package com.baidu.netdisk.account.ui.imgloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 硬盘缓存器，可以根据缓存key缓存图片到硬盘上<br/>
 */
public class DiskBitmapCache implements BitmapStore {
    public String cacheDir; // 图片的硬盘缓存目录
    /**
     * Compared as count + 1 >= threshold, so a value of 1 or less promotes on the first read that
     * decodes.
     */
    public int threshold; // 从硬盘加载n次以上的图片才放入内存缓存
    public int targetSize; // 解码图片的目标像素数
    public BitmapStore memoryCache; // 内存缓存器
    /**
     * Holds only keys that were written or read but not yet promoted; promotion removes the key,
     * and then clean no longer reaches its file.
     */
    public Map<String, Integer> cacheCounts; // 缓存key对应的从硬盘加载次数

    public DiskBitmapCache(String cacheDir, int threshold, int targetSize, BitmapStore memoryCache) {
        this.cacheCounts = new HashMap<String, Integer>();
        this.cacheDir = cacheDir;
        this.threshold = threshold;
        this.targetSize = targetSize;
        this.memoryCache = memoryCache;
    }

    /**
     * 设置解码图片时的目标像素数
     * @param targetSize 图片像素数
     * @return 硬盘缓存器实例
     */
    public DiskBitmapCache setTargetSize(int targetSize) {
        this.targetSize = targetSize;
        return this;
    }

    /**
     * 当一张图片从硬盘被加载到n次以上时才放入内存缓存
     *
     * @param threshold 阈值
     * @return 硬盘缓存器实例
     */
    public DiskBitmapCache setThreshold(int threshold) {
        this.threshold = threshold;
        return this;
    }

    /**
     * 设置缓存目录
     *
     * @param dirPath 自定义的硬盘缓存目录
     * @return 硬盘缓存器实例
     */
    public DiskBitmapCache setCacheDir(String dirPath) {
        this.cacheDir = dirPath;
        return this;
    }

    /**
     * 根据缓存key从硬盘加载对应的图片，按targetSize进行采样缩小
     *
     * @param key 缓存key
     * @return 缓存图片，如果不存在，则返回null
     */
    @Override
    public Bitmap getBitmap(String key) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass only reads the image bounds into options, without allocating pixels, so
        // the sample size can be chosen before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(getFilePath(key), options);
        options.inSampleSize = AsyncImageLoader.computeSampleSize(options, -1, targetSize);
        options.inJustDecodeBounds = false;

        // Yields null when the file is missing or cannot be decoded, and then the count is left
        // untouched.
        Bitmap bitmap = BitmapFactory.decodeFile(getFilePath(key), options);
        if (bitmap != null) {
            Integer count = cacheCounts.get(key);
            if (count == null) {
                count = 0;
            }

            // With threshold 2, the first read finds no count, 0 + 1 < 2, and stores 1; the second
            // read gets 1 + 1 = 2 and promotes. After put the count is already 1, so the first
            // read promotes. With a null memoryCache the count keeps growing.
            if (count + 1 >= threshold && memoryCache != null) {
                memoryCache.put(key, bitmap);
                cacheCounts.remove(key); // 如果缓存到内存中去，则统计数删除
            } else {
                cacheCounts.put(key, count + 1);
            }
        }

        return bitmap;
    }

    /**
     * 根据key将bitmap存入缓存<br/>
     *
     * @param key 缓存key
     * @param bitmap 缓存图片对象
     */
    @Override
    public void put(String key, Bitmap bitmap) {
        File file = new File(getFilePath(key));
        File cacheDir = file.getParentFile();
        // Creates any missing parent directories so the FileOutputStream can open the file.
        if (cacheDir != null && !cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        OutputStream outputStream = null;

        try {
            // 以PNG格式将缓存bitmap写入文件
            outputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            // Reached only after the write succeeded, so a failed write leaves no count for clean
            // to find.
            cacheCounts.put(key, 1);
        } catch (Exception e) {
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * 根据缓存key删除缓存
     *
     * @param key 缓存key
     */
    @Override
    public void delete(String key) {
        new File(getFilePath(key)).delete();
        cacheCounts.remove(key);
    }

    /**
     * 根据缓存key判断key是否存在
     *
     * @param key 缓存key
     * @return 是否存在
     */
    @Override
    public boolean exists(String key) {
        return new File(getFilePath(key)).exists();
    }

    /**
     * 获取缓存的文件路径
     *
     * @param key 缓存key
     * @return 缓存文件路径
     */
    public String getFilePath(String key) {
        // The key is used unchanged as the file name, so it must be valid in a path.
        return cacheDir + "/" + key + ".png";
    }

    /**
     * 清除本地缓存的图片
     */
    @Override
    public void clean() {
        // delete() 会修改 cacheCounts，所以遍历副本
        for (String key : new ArrayList<String>(cacheCounts.keySet())) {
            delete(key);
        }
    }
}
