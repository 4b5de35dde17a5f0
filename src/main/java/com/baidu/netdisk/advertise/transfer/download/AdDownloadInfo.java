/*
 * Holds the five values a download request needs, set once through the constructor and handed out
 * unchanged by the getters, so the factory and the task generator can read them through the
 * IAdDownloadable interface.
 */
package com.baidu.netdisk.advertise.transfer.download;

public class AdDownloadInfo implements IAdDownloadable {

    /**
     * Returned by getAdId and stored with the download row by both the insert and the save
     * processor.
     */
    public String adId;

    public String mPackageName;

    public String mUrl;

    public String mFileName;

    public long mFileSize;

    public AdDownloadInfo(String adId, String packageName, String url,
                          String fileName, long size) {
        this.adId = adId;
        this.mPackageName = packageName;
        this.mUrl = url;
        this.mFileName = fileName;
        this.mFileSize = size;
    }

    @Override
    public String getFileName() {
        return mFileName;
    }

    @Override
    public String getPackageName() {
        return mPackageName;
    }

    @Override
    public String getUrl() {
        return mUrl;
    }

    @Override
    public long getSize() {
        return mFileSize;
    }

    @Override
    public String getAdId() {
        return adId;
    }

}
