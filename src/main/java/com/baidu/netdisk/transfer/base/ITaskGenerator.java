/*
 * Builds a TransferTask2 from an IDownloadable and given local and server paths.
 */
package com.baidu.netdisk.transfer.base;

import com.baidu.netdisk.transfer.task.TransferTask2;

public interface ITaskGenerator {

    TransferTask2 generateTask(IDownloadable downloadable, String localPath, String serverPath);

}
