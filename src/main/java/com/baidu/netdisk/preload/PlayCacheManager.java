/*
 * Playback cache whose entries are directories with more than one child. trimToSize does nothing,
 * so addFile relies on oldest-first eviction alone. clearIfFull wipes every tracked entry except
 * the current task's directory once the total reaches maxSize, then tracks that directory again
 * with a fresh size and timestamp.
 */
package com.baidu.netdisk.preload;

import com.baidu.netdisk.kernel.log.DebugLog;

import java.io.File;
import java.util.Map;

public class PlayCacheManager extends BaseCacheManager {
    public static final String TAG = "PlayCacheManager";

    public PlayCacheManager(int maxSize, String cachePath) {
        super(maxSize, cachePath);
    }

    @Override
    public boolean isCacheDirectory(File file) {
        if (file.isDirectory()) {
            File[] listFiles = file.listFiles();
            // At load time a directory with zero or one child is not counted as a cache entry, and
            // its size is ignored.
            return listFiles != null && listFiles.length > 1;
        }
        return false;
    }

    @Override
    public void trimToSize() {
    }

    /**
     * 缓存空间不足时清空除当前文件外的所有缓存
     *
     * @param taskId 任务id
     */
    public void clearIfFull(String taskId) {
        if (currentSize.get() >= maxSize) { // 缓存空间不足时清空所有缓存
            DebugLog.d(TAG, "缓存空间不足，清空所有缓存");
            // The kept path is built by plain concatenation, so it matches only when mCachePath
            // ends with a separator and the entry paths take the same form.
            clearAllExcept(mCachePath + taskId);
        } else {
            DebugLog.d(TAG, "缓存空间充足，不需要清理");
        }
    }

    private void clearAllExcept(String exceptPath) {
        DebugLog.i(TAG, "clear ");
        File keptFile = null;
        synchronized (entries) {
            for (Map.Entry<File, Long> entry : entries.entrySet()) {
                File key = entry.getKey();
                DebugLog.d(TAG, "file path:" + key.getPath() + " current path:" + exceptPath);
                if (key.getPath().equals(exceptPath)) {
                    keptFile = key;
                    continue;
                }
                delete(key);
            }
            // The kept directory stays on disk and is tracked again, its size counted in currentSize.
            entries.clear();
            currentSize.set(0);
        }
        if (keptFile != null) {
            // currentSize was just reset and entries is empty, so addFile's makeRoom has nothing
            // to evict and the directory is kept even if it alone exceeds maxSize.
            addFile(keptFile);
        }
    }
}
