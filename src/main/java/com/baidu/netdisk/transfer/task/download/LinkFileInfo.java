/*
 * Holds a linked file's path, name and size, and reports type code 104 so callers can tell it
 * apart from other file-info kinds.
 */
package com.baidu.netdisk.transfer.task.download;

import com.baidu.netdisk.transfer.base.FileInfo2;

/**
 * 封装网盘文件属性
 */
public class LinkFileInfo extends FileInfo2 {

    public static final String TAG = "LinkFileInfo";

    public static final int TYPE = 104;

    public LinkFileInfo(String filePath, String fileName, long fileSize) {
        super(filePath, fileName, fileSize, null, null);
    }

    @Override
    public int getType() {
        return TYPE;
    }

}
