/*
 * Callback interface, registered by name with the communication layer, that receives a file's
 * fs_id together with its meta string.
 */
package com.baidu.netdisk.component.filesystem.external;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.CallBack;

@Keep
@CallBack("com.baidu.netdisk.component.filesystem.external.GetFileMetaCallback")
public interface GetFileMetaCallback {
    /**
     * 查询到文件fs_id和Meta信息
     * @param fsId   文件的fs_id
     * @param meta  文件的Meta信息
     */
    void onResult(long fsId, String meta);
}
