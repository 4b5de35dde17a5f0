/*
 * Process-wide entry point that looks an image up first in a memory cache, then in a disk cache,
 * and otherwise fetches it with AsyncImageLoader, reporting the result through a listener. The
 * disk cache holds a reference to the memory cache, so disk hits that reach the threshold are
 * promoted there without this class doing it. Setters forward to the two caches and return this
 * for chaining. clean drops the instance, so the next getInstance starts over with the defaults.
 */
package com.baidu.netdisk.account.ui.imgloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.baidu.netdisk.account.ui.imgloader.util.ImageUtils;
import com.baidu.netdisk.account.ui.imgloader.util.ArgumentChecker;
import com.baidu.netdisk.utils.StorageUtil;

/**
 * Bitmap缓存器，可根据缓存key缓存图片到内存或硬盘上<p />
 * 从硬盘缓存中被加载到n次以上(默认为1)的图片会放入内存缓存.
 * <pre class="prettyprint">
 * Sample:<br>
 * ImageLoaderCache.getInstance().setMemoryCacheSize(20).<br>
 *      setDiskCacheThreshold(2).setCacheDir(CUSTOM_CACHE_DIR).loadImage(context, uri, listener);
 * </pre>
 */
public class ImageLoaderCache {
    /**
     * Created lazily by getInstance and reset to null by clean.
     */
    public static ImageLoaderCache instance;
    public MemoryBitmapCache memoryCache;
    public DiskBitmapCache diskCache;

    /**
     * Kept here for AsyncImageLoader and copied into diskCache by setTargetSize, so downloads and
     * disk decodes use the same size.
     */
    public int targetSize;

    public static final int MEMORY_CACHE_SIZE = 20; // 默认内存缓存数量
    /**
     * Evaluated once when the class loads, from the external storage path at that moment.
     */
    public static final String CACHE_DIR = StorageUtil.getExternalStorageDirectory().getPath() + "/baidu/.imagecache/";  // 默认磁盘缓存目录
    public static final int DISK_CACHE_THRESHOLD = 1; // 默认硬盘缓存阈值

    private ImageLoaderCache() {
        // Assigned before diskCache is built, because the constructor passes this value to it.
        this.targetSize = 19656; // 默认的目标图片像素数
        this.memoryCache = new MemoryBitmapCache(MEMORY_CACHE_SIZE);
        this.diskCache = new DiskBitmapCache(CACHE_DIR, DISK_CACHE_THRESHOLD, this.targetSize, memoryCache);
    }

    /** 获取Bitmap缓存器实例 */
    public static ImageLoaderCache getInstance() {
        if (instance == null) {
            instance = new ImageLoaderCache();
        }

        return instance;
    }

    /**
     * 设置目标尺寸
     * @param size 目标图片的像素数
     * @return Bitmap缓存器实例
     */
    public ImageLoaderCache setTargetSize(int size) {
        this.targetSize = size;
        this.diskCache.setTargetSize(this.targetSize);
        return this;
    }

    /**
     * 当一张图片从硬盘被加载到n次以上时才放入内存缓存
     * @param threshold 阈值
     * @return Bitmap缓存器实例
     */
    public ImageLoaderCache setDiskCacheThreshold(int threshold) {
        this.diskCache.setThreshold(threshold);
        return this;
    }

    /**
     * 设置缓存目录
     * @param dirPath 自定义的硬盘缓存目录
     * @return Bitmap缓存器实例
     */
    public ImageLoaderCache setCacheDir(String dirPath) {
        this.diskCache.setCacheDir(dirPath);
        return this;
    }

    /**
     * 设置内存缓存图片数量大小
     * @param size 缓存到内存的图片数量大小
     * @return Bitmap缓存器实例
     */
    public ImageLoaderCache setMemoryCacheSize(int size) {
        this.memoryCache.setCacheSize(size);
        return this;
    }

    /**
     * 设置缓存到内存的缓存删除策略
     * @param policy 缓存删除策略器
     * @return Bitmap缓存器实例
     */
    public ImageLoaderCache setEvictPolicy(MemoryBitmapCache.IEvictPolicy policy) {
        this.memoryCache.setEvictPolicy(policy);
        return this;
    }

    /**
     * 加载指定url的图片，并通过listener回调通知加载的结果<br/>
     * 这里的图片加载是包括若有可用缓存，则直接读取缓存，若无缓存，则下载图片
     * @param context 上下文
     * @param uri 图片地址
     * @param listener 图片加载完成后的回调监听器
     */
    public void loadImage(Context context, Uri uri, final AsyncImageLoader.IAsyncImageLoaderListener listener) {
        ArgumentChecker.notNull(context, "context");
        ArgumentChecker.notNull(uri, "uri");
        ArgumentChecker.notNull(listener, "listener");

        // getCachePath derives the key the same way, so the path it returns is the file that put
        // writes here.
        final String key = ImageUtils.getCacheKey(uri.toString());
        Bitmap bitmap = this.memoryCache.getBitmap(key); // 先从内存中取缓存

        // Images that are not disk-cacheable skip the disk lookup, since the callback below stores
        // them only in memory.
        if (bitmap == null && ImageUtils.isDiskCacheable(uri)) {
            bitmap = this.diskCache.getBitmap(key); // 再从硬盘中取缓存
        }

        if (bitmap != null) {
            listener.onBitmapLoaded(bitmap);
        } else {
            new AsyncImageLoader(context, targetSize, new AsyncImageLoader.IAsyncImageLoaderListener() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap) {
                    // A null result is not cached but is still passed to the listener, so callers
                    // must handle null.
                    if (bitmap != null) {
                        if (ImageUtils.isDiskCacheable(uri)) {
                            diskCache.put(key, bitmap);
                        } else {
                            memoryCache.put(key, bitmap);
                        }
                    }
                    listener.onBitmapLoaded(bitmap);
                }
            }).execute(uri);
        }
    }

    /**
     * 获取指定url图片对应的缓存文件路径
     * @param uri 图片地址
     * @return 缓存文件路径
     */
    public String getCachePath(Uri uri) {
        ArgumentChecker.notNull(uri, "uri");
        // Returns a path even when no file has been written yet; exists on the disk cache tells
        // whether it is there.
        return diskCache.getFilePath(ImageUtils.getCacheKey(uri.toString()));
    }

    /**
     * 清除内存缓存并释放实例，此方法不会清除磁盘上的缓存
     */
    public static void clean() {
        // Only memory is cleared. The disk files stay, while values given to the setters are lost
        // with the instance.
        if (instance != null) {
            instance.memoryCache.clean();
            instance = null;
        }
    }
}
