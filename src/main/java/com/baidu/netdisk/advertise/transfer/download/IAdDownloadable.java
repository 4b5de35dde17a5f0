/*
 * The read-only view of a download request that the factory and the task generator consume.
 */
package com.baidu.netdisk.advertise.transfer.download;

/**
 * application下载接口
 */
public interface IAdDownloadable {

    public String getFileName();

    public String getPackageName();

    public long getSize();

    public String getUrl();

    public String getAdId();

}
