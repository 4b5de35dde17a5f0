/*
 * Screens each incoming intent before subclass work and hands the surviving ones to handleAction.
 * It reads the bduss, action and result receiver from the intent's extras and cancels the intent
 * if the bduss belongs to another account, or if no one is logged in and supportEmptyBdussAction
 * does not exempt the action. Otherwise it forwards the intent with its uid extra. The JobExecutor
 * and the optional INotifiable are only stored here, for subclasses to use.
 */
package com.baidu.netdisk.base.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import androidx.annotation.Nullable;

import com.baidu.netdisk.executor.job.JobExecutor;
import com.baidu.netdisk.kernel.component.caller.AccountApiInvoker;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.kernel.service.INotifiable;
import com.baidu.netdisk.kernel.service.ISchedulerService;

/**
 * @Description:scheduledService基类
 */
public abstract class BaseScheduledService implements ISchedulerService {
    public static final String TAG = "BaseScheduledService";
    public JobExecutor jobExecutor;
    
    public INotifiable notifiable;
    
    public BaseScheduledService(JobExecutor jobExecutor) {
        this.jobExecutor = jobExecutor;
        notifiable = null;
    }

    public BaseScheduledService(JobExecutor jobExecutor, @Nullable INotifiable notifiable) {
        this.jobExecutor = jobExecutor;
        this.notifiable = notifiable;
    }
    
    @Override
    public void onHandleIntent(Intent intent, Context context) {
        String bduss = intent.getStringExtra("com.baidu.netdisk.extra.BDUSS");
        String action = intent.getAction();
        // an intent carrying another account's bduss is stale
        boolean isDirtyData = (bduss != null && !bduss.equals(AccountApiInvoker.getBduss()));
        ResultReceiver resultReceiver = intent.getParcelableExtra("com.baidu.netdisk.extra.RESULT_RECEIVER");
        
        // An intent without a bduss extra is never dirty, so it is cancelled only when logged out.
        // For example, logged out with the default supportEmptyBdussAction (false) cancels every
        // action.
        if (isDirtyData || (!AccountApiInvoker.isLogin() && !supportEmptyBdussAction(action))) {
            DebugLog.d(TAG, action + " cancel");
            if (resultReceiver != null) {
                // On the cancel path the waiting caller gets code 2 and an empty bundle. A null
                // receiver simply gets nothing.
                resultReceiver.send(2, Bundle.EMPTY);
            }
            
            return;
        }

        DebugLog.d(TAG, "trace onHandleIntent:" + action);
        handleAction(intent,bduss, intent.getStringExtra("com.baidu.netdisk.extra.UID"), action, resultReceiver, context);
    }

    public abstract void handleAction(Intent intent, String bduss, String uid, String action, ResultReceiver resultReceiver, Context context);


    /**
     * The default exempts no action, so all actions are cancelled while logged out. Subclasses
     * override this to let chosen actions run without a login.
     */
    public boolean supportEmptyBdussAction(String action) {
        return false;
    }
}
