/*
 * Declares the processor factory contract and the codes that choose an insert (TYPE_NEW) or a
 * replacing save (TYPE_UPDATE).
 */
package com.baidu.netdisk.advertise.transfer.download;

import com.baidu.netdisk.transfer.base.Processor;

/**
 * 管理所有的 AdDownloadProcessor 的生产工作
 */
public interface IAdDownloadProcessorFactory {

    public static final int TYPE_NEW = 100;

    public static final int TYPE_UPDATE = 101;

    public Processor createProcessor(IAdDownloadable adDownloadable);

}
