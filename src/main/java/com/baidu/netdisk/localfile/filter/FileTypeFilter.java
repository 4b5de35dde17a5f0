package com.baidu.netdisk.localfile.filter;

import com.baidu.netdisk.base.utils.FileType;

import java.io.File;
import java.io.FileFilter;

/**
 * Keeps documents (FileType's document and other-document suffixes) and folders, so that a walk
 * using it at every level still descends into folders.
 */
public class FileTypeFilter implements FileFilter {

    @Override
    public boolean accept(File file) {
        if (file.isDirectory()) {
            return true;
        }
        String name = file.getName();
        return FileType.isDoc(name) || FileType.isOtherDoc(name);
    }
}
