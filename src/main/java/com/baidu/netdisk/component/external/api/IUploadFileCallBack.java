/*
 * Reports upload events keyed by localPath, so that a listener can tie begin, progress, success
 * and failure to the right file. Success carries the remote fsId, and failure carries a task
 * status and an error code.
 */
package com.baidu.netdisk.component.external.api;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

@CallbackParam("com.baidu.netdisk.component.filesystem.external.IUploadFileCallBack")
@Keep
public interface IUploadFileCallBack {
    void uploadBegin(String localPath, String fileName, Long date, String taskId);

    void uploadProcess(String localPath, int taskStatus, Long uploaded, Long total, Long percent);

    void uploadSuccess(String localPath, String fileName, String fsId);

    void uploadFailed(String localPath, int taskStatus, String errorCode);
}
