package com.baidu.netdisk.account.service;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import com.baidu.netdisk.base.service.BaseScheduledService;
import com.baidu.netdisk.component.annotation.router.RouterServiceScheduler;
import com.baidu.netdisk.executor.job.JobExecutor;
import com.baidu.netdisk.kernel.service.INotifiable;

/**
 * 账号模块的后台请求：AccountServiceLauncher发出的action（组件名"account"）交给对应的job执行
 */
@RouterServiceScheduler(moduleName = AccountServiceLauncher.SERVICE_NAME)
public class AccountService extends BaseScheduledService {
    public static final String TAG = "AccountService";

    public AccountService(JobExecutor jobExecutor) {
        super(jobExecutor);
    }

    public AccountService(JobExecutor jobExecutor, INotifiable notifiable) {
        super(jobExecutor, notifiable);
    }

    /**
     * 未列出的action不处理，也不回调
     */
    @Override
    public void handleAction(Intent intent, String bduss, String uid, String action, ResultReceiver receiver,
                             Context context) {
        if (Actions.ACTION_IS_VIP.equals(action)) {
            jobExecutor.submit(new IsVipJob(context, bduss, uid, receiver));
        } else if (Actions.ACTION_GET_VIP_OVERDUE_MSG.equals(action)) {
            jobExecutor.submit(new GetVipOverdueInfoJob(intent, context, bduss, uid, receiver, notifiable));
        } else if (Actions.ACTION_GET_ACCOUNT_THIRD_INFO.equals(action)) {
            jobExecutor.submit(new GetAccountThirdInfoJob(context, receiver, bduss, uid));
        } else if (Actions.ACTION_GET_EXERCISE_WHEN_PRIVILEGE_CHANGED.equals(action)) {
            jobExecutor.submit(new GetExerciseWhenPrivilegeChangedJob(action, context, receiver, bduss, uid));
        } else if (Actions.ACTION_CHECK_REAL_NAME_CERTIFICATION.equals(action)) {
            jobExecutor.submit(new CheckRealNameCertificationJob(context, bduss, uid, intent, receiver));
        } else if (Actions.ACTION_GET_VIP_CENTER_CONFIG.equals(action)) {
            jobExecutor.submit(new GetVipCenterConfigJob(bduss, uid, receiver));
        } else if (Actions.ACTION_GET_VIP_CARD.equals(action)) {
            jobExecutor.submit(new GetVipCardJob(context, bduss, uid, receiver));
        } else if (Actions.ACTION_GET_ACCOUNT_REMINDER.equals(action)) {
            jobExecutor.submit(new GetAccountReminderJob(context, bduss, uid, receiver));
        } else if (Actions.ACTION_OVERDUE_SET_READ.equals(action)) {
            jobExecutor.submit(new SetOverdueReadJob(context, bduss));
        } else if (Actions.ACTION_DELETE_QUOTA_TIP.equals(action)) {
            jobExecutor.submit(new DeleteQuotaTipJob(context, bduss, intent));
        }
    }
}
