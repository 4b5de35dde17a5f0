/*
 * Finds the transfer task already stored for a request; null means none, which the factory treats
 * as a new download.
 */
package com.baidu.netdisk.advertise.transfer.download;

import com.baidu.netdisk.transfer.task.TransferTask2;

/**
 * 把一个{@code IAdDownloadable}对象转换为一个
 * {@code TransferTask2}对象。
 */
public interface IAdDownloadTaskGenerator {

    public TransferTask2 generate(IAdDownloadable adDownloadable);

}
