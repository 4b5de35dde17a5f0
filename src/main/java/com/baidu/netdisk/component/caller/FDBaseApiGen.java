/*
 * Caller-side interface for two download operations, setting the P2P SK value and creating a
 * download task manager, used through FDBaseApiHelper.
 */
package com.baidu.netdisk.component.caller;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.transfer.base.IDownloadPendingRunningTasksAndResetM3U8Files;

@Caller("com.baidu.netdisk.file.download.component.base.FDBaseApi")
@Keep
public interface FDBaseApiGen {

    @CompApiMethod
    void setP2PEncodeSK(String sk);

    @CompApiMethod
    IDownloadPendingRunningTasksAndResetM3U8Files createDownloadTaskManager();
}
