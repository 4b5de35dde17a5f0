/*
 * Accepts only non-empty paths whose extension, as given by FileUtils2, equals "bak" exactly
 * (case-sensitive).
 */
package com.baidu.abtest.statistic;

import android.text.TextUtils;

import com.baidu.abtest.utils.FileUtils2;

public class BackupFileFilter implements FileFilter {


    @Override
    public boolean accept(String path) {
        return !TextUtils.isEmpty(path)
                && FileUtils2.getFileExtension(path).equals("bak");
    }
}
