/*
 * A process-wide singleton for the video cache, kept in a ".videocache" folder under the default
 * storage directory. Most public methods first create an M3u8CacheManager on demand, then pass the
 * name or file to it and return its answer unchanged. Ts files go to a TsCacheManager created on
 * demand in the same way. Both managers share the same directory path. Each clean-up builds a new
 * PlayCacheManager with a 512 MiB limit. The class also stores the md5 of the video now playing,
 * so a click result can be checked against it.
 */
package com.baidu.netdisk.preload.model;

import android.text.TextUtils;

import com.baidu.netdisk.base.storage.config.StorageSettings;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.preload.M3u8CacheManager;
import com.baidu.netdisk.preload.PlayCacheManager;
import com.baidu.netdisk.preload.TsCacheManager;
import com.baidu.netdisk.utils.path.FileUtils2;

import java.io.File;

/**
 *  视频的缓存管理
 */
public class VideoCacheManager {

    public static final String CACHE_DIR_NAME = ".videocache";
    /**
     * 100 * 1024 * 1024 = 104,857,600 bytes, which fits easily in an int.
     */
    public static final int DISK_CACHE_SIZE = 100 * 1024 * 1024;
    public static final int TS_CACHE_SIZE = 100 * 1024 * 1024; // ts文件总共大小
    /**
     * 512 * 1024 * 1024 = 536,870,912 bytes. That is still under Integer.MAX_VALUE
     * (2,147,483,647), so the int product does not overflow.
     */
    public static final int SMOOTH_CACHE_SIZE = 512 * 1024 * 1024;// 清理视频缓存时的上限
    public static final String TAG = "VideoCacheManager";

    /**
     * Must be volatile for the double-checked locking in getInstance, so no thread sees a
     * half-built instance.
     */
    public volatile static VideoCacheManager instance = null;
    public M3u8CacheManager diskCache;
    public TsCacheManager tsCache;
    public File cacheDir;
    public String cacheDirPath;
    public String currentPlayMd5;//用来校验
    public static final String SUB_DIR_SUFFIX = "_0";

    public static VideoCacheManager getInstance() {
        // The outer check skips locking once the instance exists. The inner check stops two
        // threads that both saw null from each building an instance.
        if (instance == null) {
            synchronized (VideoCacheManager.class) {
                if (instance == null) {
                    instance = new VideoCacheManager();
                }
            }
        }
        return instance;
    }

    private VideoCacheManager() {
        // The path ends with a separator, as in "<default dir>/.videocache/", so names can be
        // appended straight to it.
        cacheDirPath = StorageSettings.getDefaultDirectory(BaseApplication.getInstance())
                + File.separator + CACHE_DIR_NAME + File.separator;
        cacheDir = new File(cacheDirPath);
        // The directory is created only here, once per process, when the singleton is first built.
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
    }

    public String getCacheDirPath() {
        return cacheDirPath;
    }

    /**
     * Every delegate below calls ensureDiskCache first, so diskCache is never null when it is
     * used; the result comes entirely from M3u8CacheManager.
     */
    public boolean isCachedFile(String name) {
        ensureDiskCache();
        return diskCache.is1080Valid(name);
    }

    public boolean isFileComplete(String name) {
        ensureDiskCache();
        return diskCache.isHdValid(name);
    }

    /**
     * The database preload task skips an md5 when this returns true; the value is whatever
     * diskCache.isHdCached reports.
     */
    public boolean isMissing(String name) {
        ensureDiskCache();
        return diskCache.isHdCached(name);
    }

    public boolean removeEntry(String name) {
        ensureDiskCache();
        return diskCache.is720pValid(name);
    }

    public boolean isCacheFull(String name) {
        ensureDiskCache();
        return diskCache.is480pValid(name);
    }

    public boolean isLocked(String name) {
        ensureDiskCache();
        return diskCache.isAudioCached(name);
    }

    public boolean isExpired(String name) {
        ensureDiskCache();
        return diskCache.is360pValid(name);
    }

    public String getCachePath(String name) {
        ensureDiskCache();
        return diskCache.get1080Path(name);
    }

    public String getTempPath(String name) {
        ensureDiskCache();
        return diskCache.getHdPath(name);
    }

    public String getMetaPath(String name) {
        ensureDiskCache();
        return diskCache.get720pPath(name);
    }

    public String getEntryKey(String name) {
        ensureDiskCache();
        return diskCache.get480pPath(name);
    }

    public String getUrlDigest(String name) {
        ensureDiskCache();
        return diskCache.get360pPath(name);
    }


    public String getMd5Path(String name) {
        ensureDiskCache();
        return diskCache.getAudioPath(name);
    }

    public String getFilePath(String name) {
        ensureDiskCache();
        return diskCache.get1080Name(name);
    }

    public String getFileUrl(String name) {
        ensureDiskCache();
        return diskCache.getHdName(name);
    }

    public void evictFile(File file) {
        ensureDiskCache();
        diskCache.addFile(file);
    }

    /**
     * Passes the file to diskCache.removeFile, after making sure the disk cache exists.
     */
    public void evictDiskFile(File file) {
        ensureDiskCache();
        diskCache.removeFile(file);
    }

    /**
     * 校验点击返回时返回的md5值是否为已点击的md5值
     *
     * @param md5OnClick 点击返回的md5
     * @return 校验结果
     */
    public boolean isNotCurrentPlay(final String md5OnClick) {
        // 判断播放视频和点击是否为同一个视频
        return TextUtils.isEmpty(md5OnClick) || !md5OnClick.equals(currentPlayMd5);
    }

    /**
     * 将当前要播放的视频md5保存
     *
     * @param md5 入参 md5
     */
    public void setCurrentPlayMd5(String md5) {
        // With null stored, isNotCurrentPlay returns true for every input. An empty md5OnClick is
        // always "not current", and a non-empty value such as "x" never equals null.
        currentPlayMd5 = md5;
        DebugLog.d(TAG, "mCurrentPlayVideoMd5:" + currentPlayMd5);

    }

    public void evictTsFile(File file) {
        ensureTsCache();
        tsCache.addFile(file);
    }

    /**
     * 检查并清理流畅视频缓存
     *
     * @param currentPlayMd5 当前播放视频的md5
     */
    public void clearSmoothVideoCache(final String currentPlayMd5) {
        DebugLog.d(TAG, "checkToClearSmoothVideoCache begin time:" + System.currentTimeMillis());
        // A new PlayCacheManager is built on each call, so no clean-up state carries over between
        // calls; the current md5 is passed to clearIfFull.
        new PlayCacheManager(SMOOTH_CACHE_SIZE, cacheDirPath).clearIfFull(currentPlayMd5);
        DebugLog.d(TAG, "checkToClearSmoothVideoCache end   time:" + System.currentTimeMillis());

    }

    /**
     * 懒加载方式，用到这个缓存引用时才会初始化
     */
    private synchronized void ensureDiskCache() {
        // Synchronized so concurrent first calls create only one M3u8CacheManager; later calls
        // find it set and return.
        if (diskCache == null) {
            diskCache = new M3u8CacheManager(DISK_CACHE_SIZE, cacheDirPath);
        }
    }

    /**
     * 懒加载方式，用到这个缓存引用时才会初始化
     */
    private synchronized void ensureTsCache() {
        // Same lazy, synchronized creation as ensureDiskCache, but for the ts cache with its own
        // 100 MiB limit.
        if (tsCache == null) {
            tsCache = new TsCacheManager(TS_CACHE_SIZE, cacheDirPath);
        }

    }

    public void clearCacheDir() {
        // Deletes the directory through FileUtils2; diskCache and tsCache keep their references
        // and are not rebuilt.
        FileUtils2.deleteDirectory(cacheDir, false);
    }

}
