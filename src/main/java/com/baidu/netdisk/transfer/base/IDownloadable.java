/*
 * Read-only view of a downloadable item: type, id, path, server md5, name, size, duration, dlink,
 * smooth path and parent CloudFile.
 */
package com.baidu.netdisk.transfer.base;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;

public interface IDownloadable {

    int getDownloadType();
    
    long getFileId();

    String getFilePath();

    String getServerMD5();

    String getFileName();

    long getSize();

    long getDuration();

    String getFileDlink();

    String getSmoothPath();

    CloudFile getParent();

}
