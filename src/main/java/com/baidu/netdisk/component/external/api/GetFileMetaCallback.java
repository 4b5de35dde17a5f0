/*
 * Receives the outcome of a file metadata lookup as a numeric errno plus a string payload.
 */
package com.baidu.netdisk.component.external.api;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

@CallbackParam("com.baidu.netdisk.component.filesystem.external.GetFileMetaCallback")
@Keep
public interface GetFileMetaCallback {
    void onResult(long errno, String data);
}
