/*
 * Adapts the manager's isCacheDirectory check into a FileFilter, so a directory listing keeps only
 * the entries the manager accepts.
 */
package com.baidu.netdisk.preload;

import java.io.File;
import java.io.FileFilter;

public class CacheFileFilter implements FileFilter{

    private final M3u8CacheManager manager;

    public CacheFileFilter(M3u8CacheManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean accept(File file) {
        return manager.isCacheDirectory(file);
    }

}
