package com.baidu.netdisk.preview.apprecommend.transfer.download;

import com.baidu.netdisk.transfer.base.Processor;

/**
 * 应用下载处理器生成类
 */
public interface IApkDownloadProcessorFactory {
    /**
     * 要创建新下载的处理器
     */
    public static final int TYPE_NEW_DOWNLOAD = 100;
    /**
     * 删除旧的下载记录后重新下载
     */
    public static final int TYPE_REDOWNLOAD = 101;

    /**
     * 创建下载处理器
     * @param downloadable 下载源
     * @return 处理器
     */
    public Processor createProcessor(IApkDownloadable downloadable);
}
