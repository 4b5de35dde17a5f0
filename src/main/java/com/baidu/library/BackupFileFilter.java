/*
 * Accepts only file names ending in the backup suffix, so listing a directory with this filter
 * yields just the leftover backup copies.
 */
package com.baidu.library;

import java.io.File;
import java.io.FilenameFilter;

public class BackupFileFilter implements FilenameFilter {

    private final UpdateManager owner;

    public BackupFileFilter(UpdateManager outerClass) {
        owner = outerClass;
    }

    @Override
    public boolean accept(File dir, String name) {
        return name.endsWith(".p2p.old");
    }

}
