/*
 * Keeps the package name and download URL passed to the constructor and returns them unchanged
 * through the IApkDownloadable getters.
 */
package com.baidu.netdisk.preview.apprecommend.transfer.download;

/**
 * 默认下载实现
 */
public class ApkDownloadItem implements IApkDownloadable {
    public String mPackageName;
    public String mUrl;

    public ApkDownloadItem(String packageName, String url) {
        mPackageName = packageName;
        mUrl = url;
    }

    /**
     * 获取包名
     */
    @Override
    public String getPackageName() {
        return mPackageName;
    }

    /**
     * 获取下载地址
     */
    @Override
    public String getUrl() {
        return mUrl;
    }
}
