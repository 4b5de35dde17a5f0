/*
 * Groups the sort-mode constants with comparators for File and FileItem lists. Two comparators put
 * one folder name at the top and collate the rest case-insensitively with a Chinese-locale
 * Collator, and one orders items newest first by last-modified time. The FileItem comparators
 * implement raw Comparator and cast each argument, so their lists must hold only FileItem objects.
 */
package com.baidu.netdisk.localfile.utility;

import com.baidu.netdisk.localfile.LocalFileNames;
import com.baidu.netdisk.localfile.model.FileItem;
import com.baidu.netdisk.utils.device.DeviceUtils;

import java.io.File;
import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * 文件项目排序选项
 * 
 */
public class FileSortOptions {
    /**
     * 按文件名排序
     */
    public static final int SORT_BY_NAME = 1;

    /**
     * 按文件时间排序
     */
    public static final int SORT_BY_TIME = 1 << 1;

    /**
     * 按文件大小排序
     */
    public static final int SORT_BY_SIZE = 1 << 2;

    /**
     * 按文件类型排序
     */
    public static final int SORT_BY_TYPE = 1 << 3;

    /**
     * 指定文件夹置顶的文件名比较器
     * 
     */
    public static class NameFirstFileComparator implements Comparator<File> {
        public Collator collator = Collator.getInstance(Locale.CHINA);

        @Override
        public int compare(File lhs, File rhs) {
            // The pinned entry here is the value of DeviceUtils.getDcimDirectory(), matched
            // against the trimmed file name and fetched anew for each check.
            if (lhs.getName().trim().equals(DeviceUtils.getDcimDirectory())
                    && !rhs.getName().trim().equals(DeviceUtils.getDcimDirectory())) {
                return -1;
            } else if (!lhs.getName().trim().equals(DeviceUtils.getDcimDirectory())
                    && rhs.getName().trim().equals(DeviceUtils.getDcimDirectory())) {
                return 1;
            } else {
                return collator.compare(lhs.getName().toLowerCase(), rhs.getName().toLowerCase());
            }
        }
    }

    /**
     * 按文件修改时间排序，修改时间比较晚的在数列前面
     * 
     */
    public static class ItemTimeComparator implements Comparator {
        public Collator collator = Collator.getInstance(Locale.CHINA);

        public int compareByTime(FileItem item1, FileItem item2) {
            // The difference of the two timestamps is reduced to its sign and inverted so newer
            // items sort first: 5000 against 3000 gives 2000, which is returned as -1.
            long result = item1.getFileLastModifiedTime() - item2.getFileLastModifiedTime();
            return result == 0 ? 0 : result > 0 ? -1 : 1;

        }

        @Override
        public int compare(Object item1, Object item2) {
            // Both arguments must be FileItem, and any other type throws ClassCastException at
            // this cast.
            return compareByTime((FileItem) item1, (FileItem) item2);
        }
    }

    /**
     * 依据文件名比较器，依据{@link LocalFileNames#getPinnedFolderName()}，置顶指定文件夹
     * 
     */
    public static class ItemNameComparator implements Comparator {
        public Collator collator = Collator.getInstance(Locale.CHINA);

        public int compareByName(FileItem item1, FileItem item2) {
            // This is read on every comparison, so the pinned name follows whatever LocalFileNames
            // returns at that moment.
            String es = LocalFileNames.getPinnedFolderName();
            if (item1.getFileName().trim().equals(es) && !item2.getFileName().trim().equals(es)) {
                return -1;
            } else if (!item1.getFileName().trim().equals(es) && item2.getFileName().trim().equals(es)) {
                return 1;
            } else {
                // Lowercasing before collation makes "Apple" and "apple" compare as equal.
                return collator.compare(item1.getFileName().toLowerCase(), item2.getFileName().toLowerCase());
            }
        }

        @Override
        public int compare(Object item1, Object item2) {
            return compareByName((FileItem) item1, (FileItem) item2);
        }
    }

}
