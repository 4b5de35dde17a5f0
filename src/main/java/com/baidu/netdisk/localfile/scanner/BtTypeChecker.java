/*
 * Accepts a path only when FileType.isBT reports it as a BT file; the scanner uses this to decide
 * which files to record.
 */
package com.baidu.netdisk.localfile.scanner;

import com.baidu.netdisk.base.utils.FileType;

public class BtTypeChecker implements IFileTypeChecker {

    public static final String TAG = "BTTypeChecker";

    public BtTypeChecker() {
    }

    @Override
    public boolean accept(String filePath) {
        return FileType.isBT(filePath);
    }
}
