package com.baidu.netdisk.localfile.sort;

import java.io.File;
import java.io.FileFilter;

/**
 * The listing filter of the folder pickers: only folders are listed, since a folder is what they
 * pick (FileCursorLoader then sorts them by name).
 */
public class FileSorter implements FileFilter {

    @Override
    public boolean accept(File file) {
        return file.isDirectory();
    }
}
