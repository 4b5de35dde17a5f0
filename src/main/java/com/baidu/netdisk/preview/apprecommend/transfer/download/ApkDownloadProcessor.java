/*
 * Handles a first-time download: execute inserts a new Downloads row through
 * AppRecommendProviderHelper, using the package name, URL and apk path captured at construction.
 */
package com.baidu.netdisk.preview.apprecommend.transfer.download;

import com.baidu.netdisk.preview.apprecommend.storage.db.AppRecommendProviderHelper;
import com.baidu.netdisk.transfer.base.Processor;

/**
 * 下载处理器，创建至Downloads表中
 */
public class ApkDownloadProcessor extends Processor {
    public String mPackageName;
    public String mUrl;
    public String apkPath;

    public ApkDownloadProcessor(String packageName, String url, String apkPath) {
        this.mPackageName = packageName;
        this.mUrl = url;
        this.apkPath = apkPath;
    }

    @Override
    public void execute() {
        AppRecommendProviderHelper helper = new AppRecommendProviderHelper();
        helper.insertDownload(mPackageName, mUrl, apkPath);
    }
}
