/*
 * Keeps a size-bounded cache of top-level items in one directory and evicts the oldest when a new
 * item would not fit. The constructor creates the directory, then scans it for items accepted by
 * the subclass's isCacheDirectory, recording each item's lastModified time and summing its size.
 * addFile calls the subclass hook trimToSize when the limit would be exceeded, then makeRoom
 * removes entries with the smallest timestamp until the new item fits or nothing is left. entries
 * is a synchronized map whose lock is held while iterating it, and currentSize is an atomic
 * running total of the tracked bytes.
 */
package com.baidu.netdisk.preload;

import com.baidu.netdisk.kernel.log.DebugLog;

import java.io.File;
import java.io.FileFilter;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class BaseCacheManager {
    public static final String TAG = "BaseCacheManager";

    /**
     * Both maxSize and currentSize count bytes as summed by sizeOf, which holds them in int.
     */
    public int maxSize; // 最大缓存
    public AtomicInteger currentSize; // 当前缓存大小
    public String mCachePath;
    public File cacheDir;
    /**
     * Maps each tracked item to its eviction timestamp: lastModified when loaded at startup, or
     * the insertion time in addFile. The smallest value is evicted first.
     */
    public Map<File, Long> entries;

    public BaseCacheManager(int maxSize, String cachePath) {
        this.maxSize = maxSize;
        mCachePath = cachePath;
        cacheDir = new File(cachePath);
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        entries = Collections.synchronizedMap(new HashMap<File, Long>());
        currentSize = new AtomicInteger(0);
        // Called from the constructor, so a subclass's isCacheDirectory runs before that
        // subclass's constructor body and can only rely on its File argument.
        loadExistingCache();
        DebugLog.d(TAG, getClass().getSimpleName() + " mCachedSize:" + currentSize);
    }

    /**
     * 加载已经存在的缓存
     */
    private void loadExistingCache() {
        File[] files = cacheDir.listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                return isCacheDirectory(pathname);
            }
        });
        int total = 0;
        // listFiles returns null when the directory cannot be read; currentSize then stays 0 and
        // no entries are loaded.
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                File file = files[i];
                DebugLog.d(TAG, getClass().getSimpleName() + " cache file name:" + file.getName());
                total += sizeOf(file);
                DebugLog.d(TAG, getClass().getSimpleName() + " size:" + total);
                entries.put(file, file.lastModified());
            }
            currentSize.set(total);
        }
    }

    /**
     * 判断是否是指定文件
     */
    public abstract boolean isCacheDirectory(File file);

    /**
     * 缓存超出上限时，依据规则裁剪缓存占用
     */
    public abstract void trimToSize();

    /**
     * 获取文件大小
     */
    private int sizeOf(File dir) {
        // A plain file counts its own length, and a directory counts the recursive sum of every
        // file beneath it. Example: a directory with 300 and 200 byte files and a subdirectory
        // holding a 100 byte file gives 600.
        if (!dir.isDirectory()) {
            return (int) dir.length();
        }
        File[] files = dir.listFiles();
        int size = 0;
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    size += sizeOf(file);
                } else {
                    size += file.length();
                }
            }
        }
        return size;
    }

    /**
     * 保存文件，如果缓存不足，清理缓存
     */
    public void addFile(File dir) {
        DebugLog.i(TAG, "put :" + dir.getPath());
        int valueSize = sizeOf(dir);
        int currSize = currentSize.get();
        // trimToSize runs only when the addition would overflow. makeRoom runs every time and
        // evicts only if the total is still over the limit.
        if (currSize + valueSize > maxSize) {
            trimToSize();
        }
        makeRoom(valueSize);
        // The size is added after eviction. The timestamp is now, which makes this item the last
        // candidate for the next eviction.
        currentSize.addAndGet(valueSize);
        entries.put(dir, System.currentTimeMillis());
        DebugLog.d(TAG, getClass().getSimpleName() + " cache size:" + currentSize.get());
    }

    public void makeRoom(int currValueSize) {
        int currSize = currentSize.get();
        // Example: with maxSize 100, currentSize 90 and a new 30-byte item, evicting a 25-byte
        // entry leaves 65 + 30 = 95 and the loop stops. When entries is empty, removeOldest
        // returns -1 and the loop ends with the cache still over the limit.
        while (currSize + currValueSize > maxSize) {
            int singleSize = removeOldest();
            if (singleSize == -1) {
                break;
            }
            currSize = currentSize.addAndGet(-singleSize);
        }
    }

    /**
     * 移除最旧的文件
     */
    private int removeOldest() {
        DebugLog.i(TAG, "removeNext ");
        // -1 means there is nothing left to evict. A return of 0 means an entry was dropped whose
        // file no longer existed, so makeRoom keeps looping without changing currentSize.
        if (entries.isEmpty()) {
            return -1;
        }
        File oldestFile = null;
        long oldValue = 0;
        Set<Map.Entry<File, Long>> entrySet = entries.entrySet();
        // Iterating a synchronizedMap view requires holding the map's lock. The strict comparison
        // keeps the first entry seen when timestamps tie.
        synchronized (entries) {
            for (Map.Entry<File, Long> entry : entrySet) {
                if (oldestFile == null) {
                    oldestFile = entry.getKey();
                    oldValue = entry.getValue();
                } else {
                    long lastModify = entry.getValue();
                    if (lastModify < oldValue) {
                        oldestFile = entry.getKey();
                        oldValue = lastModify;
                    }
                }
            }
        }
        int rtValue = 0;
        if (oldestFile != null) {
            if (oldestFile.exists()) {
                // The size is measured before deleting, because File.length reports 0 for a file
                // that no longer exists.
                rtValue = sizeOf(oldestFile);
                delete(oldestFile);
                entries.remove(oldestFile);
            } else {
                entries.remove(oldestFile);
            }
        }
        return rtValue;
    }

    public void delete(File childFile) {
        DebugLog.i(TAG, "delete:" + childFile.getPath());
        // Deletes depth-first, children before the directory, because File.delete fails on a
        // directory that is not empty.
        if (childFile.isDirectory()) {
            File[] listFiles = childFile.listFiles();
            if (listFiles != null) {
                for (File listFile : listFiles) {
                    if (listFile.isDirectory()) {
                        delete(listFile);
                    } else {
                        listFile.delete();
                    }
                }
            }
            childFile.delete();
        } else {
            childFile.delete();
        }
    }

    public void clear() {
        DebugLog.i(TAG, "clear ");
        // The map's lock is needed to iterate its entry set. Put and remove calls from other
        // threads wait on the same lock meanwhile.
        synchronized (entries) {
            for (Map.Entry<File, Long> entry : entries.entrySet()) {
                delete(entry.getKey());
            }
            entries.clear();
            currentSize.set(0);
        }
    }

    /**
     * Only stops tracking the file and does not delete it from disk. Nothing changes when the file
     * is missing or not tracked.
     */
    public void removeFile(File file) {
        if (file.exists()) {
            int size = sizeOf(file);
            if (entries.containsKey(file)) {
                entries.remove(file);
                currentSize.addAndGet(-size);
                DebugLog.d(TAG, "remove file :" + currentSize.get());
            }
        }
    }
}
