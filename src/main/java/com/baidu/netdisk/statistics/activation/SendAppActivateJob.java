package com.baidu.netdisk.statistics.activation;

import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.statistics.BaseReportJob;

/**
 * Reports the app's activation (ACTION_SEND_APP_ACTIVATE) with its install times and device keys.
 */
public class SendAppActivateJob extends BaseReportJob {
    public static final String TAG = "SendAppActivateJob";
    private final ResultReceiver receiver;
    private final String bduss;
    private final String uid;

    public SendAppActivateJob(Context context, ResultReceiver receiver, String bduss, String uid) {
        super(TAG);
        this.receiver = receiver;
        this.bduss = bduss;
        this.uid = uid;
    }

    @Override
    public void performExecute() {
        boolean sent = false;
        try {
            sent = new ActivationClient(bduss, uid).activate("app_activate", System.currentTimeMillis());
        } catch (Exception e) {
            DebugLog.w(TAG, "", e);
        }
        if (receiver != null) {
            receiver.send(sent ? ServiceErrorHandler.RESULT_SUCCESS : ServiceErrorHandler.RESULT_FAILED, null);
        }
    }
}
