/*
 * Handles the outcome of one resent report: it ends that in-flight send, keeps retries scheduled,
 * and on success asks the service to drop the record from its cache file.
 */
package com.baidu.netdisk.statistics.activation.resend;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.ResultReceiver;

import com.baidu.netdisk.kernel.KernelLog;

/**
 * 重传结果接收器
 */
public class ResendResultReceiver extends ResultReceiver {
    final ResendActiveService service;
    private final String fileName;
    /**
     * The exact string read from the cache, so deleteCache can match the stored record.
     */
    private final String dataString;

    public ResendResultReceiver(ResendActiveService service, Handler handler, String fileName, String dataString) {
        super(handler);
        this.service = service;
        this.fileName = fileName;
        this.dataString = dataString;
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        // Success or failure, each result ends one in-flight send.
        service.runningCount--;
        if (service.runningCount == 0) {
            // 当前线程已经重传完毕，延时时间片， 继续调度，清除遗留.
            service.scheduleResend(true);
        }
        // 重传成功
        if (1 == resultCode) {
            // resendAll may have quit the thread after the send started, so it is recreated before
            // the delete is posted.
            service.ensureHandlerThread();
            Message msg = Message.obtain();
            Bundle data = new Bundle();
            data.putString(ResendActiveService.DELETE_FILE_NAME_KEY, fileName);
            data.putString(ResendActiveService.DELETE_DATA_KEY, dataString);
            msg.what = ResendActiveService.MSG_DELETE_DATA;
            msg.setData(data);
            if (null != service.handler) {
                service.handler.sendMessage(msg);
            }
        }
        KernelLog.w(ResendActiveService.TAG, "service: >>> resend  task "
                + (1 == resultCode ? "success" : "fail")
                + " ,data = " + dataString);
    }
}
