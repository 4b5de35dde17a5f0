package com.baidu.netdisk.preview.apprecommend.transfer.download;

/**
 * 可下载接口
 */
public interface IApkDownloadable {
    /**
     * 包名
     */
    public String getPackageName();

    /**
     * Url地址
     */
    public String getUrl();
}
