/*
 * Performs the same intent screening as the job-based base class, but holds a TaskExecutor
 * instead. It reads the bduss, action and result receiver extras and cancels stale or logged-out
 * intents unless supportEmptyBdussAction exempts the action. It then forwards the intent with its
 * uid extra to the subclass's handleAction.
 */
package com.baidu.netdisk.base.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import androidx.annotation.Nullable;

import com.baidu.netdisk.executor.task.TaskExecutor;
import com.baidu.netdisk.kernel.component.caller.AccountApiInvoker;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.kernel.service.INotifiable;
import com.baidu.netdisk.kernel.service.ISchedulerService;

/**
 * @Description:taskService的基类
 */
public abstract class BaseTaskScheduledService implements ISchedulerService {
    public static final String TAG = "BaseTaskScheduledService";
    public TaskExecutor taskExecutor;
    
    public INotifiable notifiable;
    
    public BaseTaskScheduledService(TaskExecutor taskExecutor) {
        this.taskExecutor = taskExecutor;
        notifiable = null;
    }

    public BaseTaskScheduledService(TaskExecutor taskExecutor, @Nullable INotifiable notifiable) {
        this.taskExecutor = taskExecutor;
        this.notifiable = notifiable;
    }
    
    @Override
    public void onHandleIntent(Intent intent, Context context) {
        String bduss = intent.getStringExtra("com.baidu.netdisk.extra.BDUSS");
        String action = intent.getAction();
        // an intent carrying another account's bduss is stale
        boolean isDirtyData = (bduss != null && !bduss.equals(AccountApiInvoker.getBduss()));
        ResultReceiver resultReceiver = intent.getParcelableExtra("com.baidu.netdisk.extra.RESULT_RECEIVER");
        
        // && binds tighter than ||, so this unparenthesised condition has the same meaning as in
        // the job-based class. It is dirty data, or else logged out with a non-exempt action.
        if (isDirtyData || !AccountApiInvoker.isLogin() && !supportEmptyBdussAction(action)) {
            DebugLog.d(TAG, action + " cancel");
            if (resultReceiver != null) {
                // Code 2 with an empty bundle tells a waiting caller the action was cancelled.
                // Without a receiver the cancellation is only logged.
                resultReceiver.send(2, Bundle.EMPTY);
            }
            return;
        }

        DebugLog.d(TAG, "trace onHandleIntent:" + action);
        handleAction(intent, bduss, intent.getStringExtra("com.baidu.netdisk.extra.UID"), action, resultReceiver, context);
    }

    public abstract void handleAction(Intent intent, String bduss, String uid, String action, ResultReceiver resultReceiver, Context context);

    
    /**
     * Returning false means no action may run while logged out. Override it to exempt specific
     * actions.
     */
    public boolean supportEmptyBdussAction(String action) {
        return false;
    }
}
