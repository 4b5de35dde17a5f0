/*
 * Builds the transfer task for a plugin; the processor factory reads a null task as no existing
 * download.
 */
package com.baidu.netdisk.dynamic.base.transfer.download;

import com.baidu.netdisk.dynamic.base.model.DynamicPlugin;
import com.baidu.netdisk.transfer.task.TransferTask2;

/**
 * @description 动态插件下载任务生成器
 */
public interface IPluginDownloadTaskGenerator {

    TransferTask2 createTask(DynamicPlugin plugin);
}
