/*
 * A processor that writes one new download row on execute, holding the ad id, package name, url,
 * file path and size it was built with; the factory picks it when no existing task matches the
 * request.
 */
package com.baidu.netdisk.advertise.transfer.download;

import com.baidu.netdisk.advertise.storage.db.AdvertiseDbHelper;
import com.baidu.netdisk.transfer.base.Processor;

public class AdDownloadInsertProcessor extends Processor {

    public String adId;

    public String mPackageName;

    public String mUrl;

    public String fileName;

    public long mSize;


    public AdDownloadInsertProcessor(String adId, String packageName, String url,
                                     String fileName, long size) {
        this.adId = adId;
        this.mPackageName = packageName;
        this.mUrl = url;
        this.fileName = fileName;
        this.mSize = size;
    }

    @Override
    public void execute() {
        new AdvertiseDbHelper().insertDownload(adId, mPackageName, mUrl, fileName, mSize);
    }

}
