package com.baidu.netdisk.component.filesystem.external;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.CallBack;

/**
 * 上传任务的回调
 */
@Keep
@CallBack("com.baidu.netdisk.component.filesystem.external.IUploadFileCallBack")
public interface IUploadFileCallBack {
    /**
     * 上传任务创建成功。
     */
    void uploadBegin(String taskInfo, String uriString, Long md5, String fileName);

    /**
     * 上传任务成功
     */
    void uploadSuccess(String taskInfo, String fsId, String path);

    /**
     * 上传任务失败
     * @param errno  失败的错误码
     * @param errorMessage 失败的错误信息
     */
    void uploadFailed(String taskInfo, int errno, String errorMessage);

    /**
     * 上传任务进度
     * @param status  任务处于的状态
     */
    void uploadProcess(String taskInfo, int status, Long uploadProgress, Long uploadedSize, Long uploadSize);
}
