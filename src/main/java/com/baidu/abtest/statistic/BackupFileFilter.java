package com.baidu.abtest.statistic;

import android.text.TextUtils;

import com.baidu.abtest.util.FileUtils;

/**
 * Accepts only non-empty paths whose extension equals "bak". The comparison is case-sensitive.
 */
public class BackupFileFilter implements FileFilter {


    @Override
    public boolean accept(String path) {
        return !TextUtils.isEmpty(path)
                && FileUtils.getFileExtension(path).equals("bak");
    }
}
