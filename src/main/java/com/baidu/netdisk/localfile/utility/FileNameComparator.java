/*
 * Orders files so that the one whose trimmed name equals LocalFileNames.getPinnedFolderName()
 * sorts first, and compares every other pair by lowercased name through a Chinese-locale Collator.
 */
package com.baidu.netdisk.localfile.utility;

import com.baidu.netdisk.localfile.LocalFileNames;

import java.io.File;
import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * 文件名比较器，忽略大小写，指定文件夹置顶
 * 
 */

public class FileNameComparator implements Comparator<File> {
    public Collator collator = Collator.getInstance(Locale.CHINA);

    @Override
    public int compare(File lhs, File rhs) {
        String es = LocalFileNames.getPinnedFolderName();
        String leftName = lhs.getName();
        String rightName = rhs.getName();
        // If both names or neither name is pinned, the pair falls through to collation; a pinned
        // name against "abc" returns -1, and "abc" against a pinned name returns 1.
        if (leftName.trim().equals(es) && !rightName.trim().equals(es)) {
            return -1;
        } else if (!leftName.trim().equals(es) && rightName.trim().equals(es)) {
            return 1;
        } else {
            return collator.compare(leftName.toLowerCase(), rightName.toLowerCase());
        }
    }

}
