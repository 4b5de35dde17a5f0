/*
 * Base preview item for one image. It holds the CloudFile, a display name and an IMetaData that
 * answers URL and locality, and subclasses define accepts and getMediaType. URL and locality calls
 * go to metaData and return null or false when it is absent. isDownloaded asks DownloadTaskCaller
 * for the state of the file's server path.
 */
package com.baidu.netdisk.preview.image;

import androidx.annotation.NonNull;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudimage.CloudImageInfo;
import com.baidu.netdisk.preview.component.caller.DownloadTaskCaller;

public abstract class ImageBean {
    public CloudFile mFile;
    public String mFileName;
    public String mFilePath;
    public IMetaData metaData;
    public CloudImageInfo cloudImageInfo;
    public boolean isCached;

    /**
     * Takes the name from the file; mFilePath and cloudImageInfo stay null.
     */
    public ImageBean(@NonNull IMetaData metaData, @NonNull CloudFile file) {
        this.isCached = false;
        this.metaData = metaData;
        this.mFile = file;
        this.mFileName = file.getFileName();
    }

    /**
     * Name-only form: mFile stays null, so getFile returns null and isDownloaded returns false.
     */
    public ImageBean(@NonNull IMetaData metaData, @NonNull String name) {
        this.isCached = false;
        this.metaData = metaData;
        this.mFileName = name;
    }

    /**
     * Leaves metaData null, so getUrl returns null and isLocal returns false.
     */
    public ImageBean(boolean isCached) {
        this.isCached = false;
        this.isCached = isCached;
    }

    public abstract boolean accepts(int media);

    public abstract int getMediaType();

    /**
     * Ignored when metaData is null.
     */
    public void setUrl(String url) {
        if (metaData != null) {
            metaData.setUrl(url);
        }
    }

    public String getUrl() {
        if (metaData == null) {
            return null;
        }
        return metaData.getUrl();
    }

    public String getFileName() {
        return mFileName;
    }

    public CloudFile getFile() {
        return mFile;
    }

    public boolean isLocal() {
        if (metaData == null) {
            return false;
        }
        return metaData.isLocal();
    }

    public CloudImageInfo getCloudImageInfo() {
        return cloudImageInfo;
    }

    public void setCloudImageInfo(CloudImageInfo cloudImageInfo) {
        this.cloudImageInfo = cloudImageInfo;
    }

    public boolean isDownloaded() {
        if (mFile == null) {
            return false;
        }
        // Only states 100 and 104 count as downloaded; any other value, -100 included, gives
        // false.
        int state = DownloadTaskCaller.getDownloadTaskStateByServerPath(mFile.getFilePath());
        if (state == -100) {
            return false;
        } else {
            return state == 100 || state == 104;
        }
    }

    public boolean isCachedFlag() {
        return isCached;
    }
}
