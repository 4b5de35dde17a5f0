/*
 * Orders files newest first by File.lastModified(): equal times compare as 0, and a later file
 * returns -1 so it sorts before an older one.
 */
package com.baidu.netdisk.localfile.utility;

import java.io.File;
import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * 按修改时间比较文件，修改时间较晚的在前面
 * 
 */
public class FileTimeComparator implements Comparator<File> {

    public Collator collator = Collator.getInstance(Locale.CHINA);

    @Override
    public int compare(File lhs, File rhs) {

        long result = lhs.lastModified() - rhs.lastModified();
        return result == 0 ? 0 : result > 0 ? -1 : 1;
    }

}
