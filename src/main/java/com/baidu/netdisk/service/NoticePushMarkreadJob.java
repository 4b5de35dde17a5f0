/*
 * Marks one push message as read through FileSystemServiceHelper and reports the outcome to the
 * ResultReceiver. Success sends code 1 with Boolean true under com.baidu.netdisk.RESULT, and any
 * other outcome sends code 2. Remote and I/O failures are logged and passed, together with the
 * receiver, to ServiceErrorHandler.
 */
package com.baidu.netdisk.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;

public class NoticePushMarkreadJob extends BaseReportJob {
    public static final String TAG = "GetNoticePushMarkreadJob";

    public Context context;
    public Intent intent;
    public ResultReceiver receiver;
    public String bduss;
    public String mUid;

    public NoticePushMarkreadJob(Context context, Intent intent, ResultReceiver receiver, String bduss, String uid) {
        super(TAG);
        this.context = context;
        this.intent = intent;
        this.receiver = receiver;
        this.bduss = bduss;
        this.mUid = uid;
    }

    @Override
    public void performExecute() {
        // The message id is taken from the EXTRA_PUSH_TYPE extra and passed on unchanged,
        // including as null when the extra is absent.
        String msgId = intent.getStringExtra("com.baidu.netdisk.EXTRA_PUSH_TYPE");
        try {
            FileSystemServiceHelper fileSystemServiceHelper = new FileSystemServiceHelper();

            boolean isSuccess = fileSystemServiceHelper.markPushMessageRead(msgId, bduss, mUid);
            // The request has already been sent at this point, so a null receiver still gets the
            // message marked but receives no reply.
            if (null == receiver) {
                return;
            }
            if (isSuccess) {
                Bundle resultData = new Bundle();
                resultData.putBoolean("com.baidu.netdisk.RESULT", isSuccess);
                receiver.send(1, resultData);
            } else {
                receiver.send(2, Bundle.EMPTY);
            }
        } catch (RemoteException e) {
            KernelLog.w(TAG, "", e);
            ServiceErrorHandler.handleRemoteException(e, receiver);
        } catch (IOException e) {
            KernelLog.w(TAG, "", e);
            ServiceErrorHandler.handleIoException(e, receiver);
        }
    }

}
