package com.baidu.netdisk.statistics.activation;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.statistics.BaseReportJob;
import com.baidu.netdisk.statistics.activation.resend.ResendData;
import com.baidu.netdisk.statistics.activation.resend.ResendSender;
import com.baidu.netdisk.utils.DateFormatUtils;

/**
 * Sends one daily-active report (ACTION_SEND_ACTIVE). On success the day is stored under the
 * action type, which is how DailyActiveManager reports each type once a day; a report that fails
 * without a receiver is handed to the resend cache, and one with a receiver (a resend) answers it.
 */
public class SendActiveJob extends BaseReportJob {
    public static final String TAG = "SendActiveJob";
    private final Context context;
    private final Intent intent;
    private final ResultReceiver receiver;
    private final String bduss;
    private final String uid;

    public SendActiveJob(Context context, Intent intent, ResultReceiver receiver, String bduss, String uid) {
        super(TAG);
        this.context = context;
        this.intent = intent;
        this.receiver = receiver;
        this.bduss = bduss;
        this.uid = uid;
    }

    @Override
    public void performExecute() {
        String action = intent.getStringExtra("com.baidu.netdisk.extra.ACTIVE_ACTION_TYPE");
        long timestamp = intent.getLongExtra("com.baidu.netdisk.extra.EXTRA_REPORT_TIMESTAMP", System.currentTimeMillis());
        boolean sent = false;
        try {
            sent = new ActivationClient(bduss, uid).activate(action, timestamp);
        } catch (Exception e) {
            DebugLog.w(TAG, "", e);
        }
        if (sent && action != null) {
            PersonalConfig.getInstance().putString(action, DateFormatUtils.formatDay(timestamp));
            PersonalConfig.getInstance().commit();
        }
        if (receiver != null) {
            receiver.send(sent ? ServiceErrorHandler.RESULT_SUCCESS : ServiceErrorHandler.RESULT_FAILED, null);
        } else if (!sent) {
            ResendData data = new ResendData();
            data.setType(ResendData.TYPE_DEFAULT);
            data.setAction(action);
            data.setBduss(bduss);
            data.setUid(uid);
            data.setTimeStamp(timestamp);
            ResendSender.sendResendData(context, data);
        }
    }
}
