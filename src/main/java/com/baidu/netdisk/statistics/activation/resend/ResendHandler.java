/*
 * Runs the service's queued work on its HandlerThread: retry passes, storing new records, and
 * deleting records after a successful send.
 */
package com.baidu.netdisk.statistics.activation.resend;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.netdisk.kernel.KernelLog;

/**
 * 重传功能的消息处理Handler
 */
public class ResendHandler extends Handler {
    /**
     * Used to reach resendAll, saveData, scheduleResend and dataStore.
     */
    private final ResendActiveService service;

    public ResendHandler(ResendActiveService service, Looper looper) {
        super(looper);
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case ResendActiveService.MSG_RESEND_ALL:
                /**
                 * 此处读取重传用数据，进行规则性重传调度
                 */
                service.resendAll(service.mContext);
                break;

            case ResendActiveService.MSG_ADD_DATA:
                /**
                 * 此处，保存新数据，加入调度
                 */
                if (msg.obj instanceof String) {
                    String data = (String) msg.obj;
                    ResendData transData = ResendData.fromJson(data);
                    if (null == transData) {
                        KernelLog.e(ResendActiveService.TAG, "service: add new resend data, but data cannot be past to ResendData type !");
                        break;
                    }
                    service.saveData(data);
                    // An immediate pass sends the new record without waiting for the periodic one.
                    service.scheduleResend(false);
                }
                break;

            case ResendActiveService.MSG_DELETE_DATA:

                // Posted by ResendResultReceiver on success, carrying the cache file name and the
                // exact record string to remove.
                Bundle bundle = msg.getData();
                if (bundle == null) {
                    break;
                }
                String fileName = bundle.getString(ResendActiveService.DELETE_FILE_NAME_KEY);
                String data = bundle.getString(ResendActiveService.DELETE_DATA_KEY);

                // 如果fileName 或 data 为空 跳过
                if (fileName == null || data == null) {
                    break;
                }

                KernelLog.e(ResendActiveService.TAG, "service: delete data in handler message >> " + fileName);
                // 发送成功后从缓存文件中删除该条数据.
                service.dataStore.deleteCache(fileName, data);

                break;
        }
    }
}
