package com.baidu.netdisk.transfer.base.link;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.transfer.base.IDownloadable;

/**
 * 按链接下载的请求：链接、保存的文件名和大小，由 LinkFileInfoGenerator 生成本地文件信息
 */
public class DownloadRequest implements IDownloadable {

    private final String url;

    private final String fileName;

    private final long size;

    public DownloadRequest(String url, String fileName, long size) {
        this.url = url;
        this.fileName = fileName;
        this.size = size;
    }

    @Override
    public int getDownloadType() {
        return 0;
    }

    @Override
    public long getFileId() {
        return 0;
    }

    @Override
    public String getFilePath() {
        return url;
    }

    @Override
    public String getServerMD5() {
        return null;
    }

    @Override
    public String getFileName() {
        return fileName;
    }

    @Override
    public long getSize() {
        return size;
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public String getFileDlink() {
        return url;
    }

    @Override
    public String getSmoothPath() {
        return null;
    }

    @Override
    public CloudFile getParent() {
        return null;
    }
}
