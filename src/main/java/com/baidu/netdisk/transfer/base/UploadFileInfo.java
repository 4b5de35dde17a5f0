package com.baidu.netdisk.transfer.base;

import java.io.File;

/**
 * One file to upload: its local path, the cloud path it goes to, the quality it is sent in (100
 * for an image kept as it is, 0 for other files) and what to do when that path exists (the ondup
 * strategy).
 */
public class UploadFileInfo {

    public final String localPath;

    public final String remoteUrl;

    public final int quality;

    public final int conflictStrategy;

    public UploadFileInfo(String localPath, String remoteUrl, int quality, int conflictStrategy) {
        this.localPath = localPath;
        this.remoteUrl = remoteUrl;
        this.quality = quality;
        this.conflictStrategy = conflictStrategy;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getRemotePath() {
        return remoteUrl;
    }

    /** The local file's length now, 0 when it is gone. */
    public long getSize() {
        return new File(localPath).length();
    }

    public int getQuality() {
        return quality;
    }
}
