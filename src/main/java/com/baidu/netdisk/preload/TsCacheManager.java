/*
 * Lets the shared base cache manager recognise directories that hold ts segments, using the size
 * limit and directory handed to the base class.
 */
package com.baidu.netdisk.preload;

import com.baidu.netdisk.kernel.log.DebugLog;

import java.io.File;

/**
 * 管理 ts 文件的缓存
 */
public class TsCacheManager extends BaseCacheManager {
    public static final String TAG = "TsCacheManager";

    public TsCacheManager(int maxCacheSize, String cacheDir) {
        super(maxCacheSize, cacheDir);

    }

    @Override
    public void trimToSize() {

    }

    @Override
    public boolean isCacheDirectory(File directory) {
        boolean isCacheDir = false;

        // Returns true only if the directory holds exactly one entry, and that entry is a
        // directory whose name ends in "_0". For example, "abc/" holding only "abc_0/" matches,
        // but "abc/" holding "abc_0/" plus a file does not.
        if (directory.isDirectory()) {
            File[] metaDirs = directory.listFiles();
            if (metaDirs.length == 1) {
                File metaDir = metaDirs[0];
                DebugLog.d(TAG, metaDir.getName());

                if (metaDir.isDirectory() && metaDir.getName().endsWith("_0")) {
                    isCacheDir = true;
                }
            }

        }

        return isCacheDir;
    }
}
