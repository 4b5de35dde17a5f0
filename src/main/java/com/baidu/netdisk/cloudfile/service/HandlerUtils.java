package com.baidu.netdisk.cloudfile.service;

import android.os.ResultReceiver;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;

import java.io.IOException;

/**
 * 回收站任务把失败结果回传给调用方
 */
public class HandlerUtils {

    /** 服务端返回错误：错误码随结果回传 */
    public static void sendRecycleBinRemoteError(RemoteException e, ResultReceiver receiver) {
        ServiceErrorHandler.handleRemoteException(e, receiver);
    }

    /** 网络错误 */
    public static void sendRecycleBinIoError(IOException e, ResultReceiver receiver) {
        ServiceErrorHandler.handleIoException(e, receiver);
    }
}
