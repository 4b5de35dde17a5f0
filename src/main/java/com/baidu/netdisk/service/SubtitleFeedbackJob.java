/*
 * Submits subtitle feedback by passing the callback URL from the intent, together with the stored
 * bduss and uid, to FileSystemServiceHelper.submitSubtitleFeedback.
 */
package com.baidu.netdisk.service;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;

public class SubtitleFeedbackJob extends BaseReportJob {

    public Context context;
    public Intent intent;
    public ResultReceiver receiver;

    public String bduss;
    public String mUid;

    public static final String TAG = "GetSubtitleFeedbackJob";
    
    public SubtitleFeedbackJob(Context context, Intent intent, ResultReceiver receiver, String bduss, String uid) {
        super(TAG);
        this.context = context;
        this.intent = intent;
        this.receiver = receiver;
        this.bduss = bduss;
        this.mUid = uid;
    }

    @Override
    public void performExecute() {
        // The callback URL extra is forwarded unchecked and is null if the intent lacks it.
        String callback = intent.getStringExtra("com.baidu.netdisk.EXTRA_SUBTITLE_CALLBACK_URL");

        // performExecute sends nothing to the receiver on success; the receiver is used only when
        // a remote or I/O exception is logged and handed to ServiceErrorHandler.
        try {
            FileSystemServiceHelper service = new FileSystemServiceHelper();
            service.submitSubtitleFeedback(callback, bduss, mUid);
        } catch (RemoteException e) {
            KernelLog.w(TAG, "", e);
            ServiceErrorHandler.handleRemoteException(e, receiver);
        } catch (IOException e) {
            KernelLog.w(TAG, "", e);
            ServiceErrorHandler.handleIoException(e, receiver);
        }
    }
}
