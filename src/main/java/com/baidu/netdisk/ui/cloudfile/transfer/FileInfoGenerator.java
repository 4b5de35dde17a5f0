/*
 * Implements the file-info generator interface as a no-op: generateFileInfo ignores its
 * downloadable argument and returns null for every input.
 */
package com.baidu.netdisk.ui.cloudfile.transfer;

import com.baidu.netdisk.transfer.base.FileInfo2;
import com.baidu.netdisk.transfer.base.IDownloadable;
import com.baidu.netdisk.transfer.base.IFileInfoGenerator;

/**
 * 该类不生成文件信息，始终返回null
 *
 */
public class FileInfoGenerator implements IFileInfoGenerator {

    public FileInfoGenerator() {
    }

    @Override
    public FileInfo2 generateFileInfo(IDownloadable downloadable) {

        return null;
    }

}
