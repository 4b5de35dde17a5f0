/*
 * Plain holder for one video's details: server path, download link, uk, share id, name, extension,
 * checksum, size, seKey and duration, all set by its single constructor and kept public for direct
 * reads.
 */
package com.baidu.netdisk.ui.preview.video.source;

/**
 * 视频详情bean.
 */
public class VideoFileInfo {

    public String serverPath, dlink, uk, shareId,
            fileName, extension, checksum, seKey;
    public long duration;
    public long size;

    public VideoFileInfo(String serverPath, String dlink, String uk, String shareId,
                         String fileName, String extension, String checksum, long size, String seKey, long duration) {
        this.serverPath = serverPath;
        this.dlink = dlink;
        this.uk = uk;
        this.shareId = shareId;
        this.fileName = fileName;
        this.extension = extension;
        this.checksum = checksum;
        this.size = size;
        this.seKey = seKey;
        this.duration = duration;
    }
}
