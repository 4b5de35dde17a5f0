/*
 * Base for the personal-info jobs. The constructor copies context, receiver, bduss and uid out of
 * a BasicParam and creates a helper. performExecute drops the job if the account changed since it
 * was queued, or if nobody is logged in and the subclass does not allow anonymous runs. Otherwise
 * it runs the subclass's execute and passes RemoteException and IOException to ServiceErrorHandler
 * to report through the receiver.
 */
package com.baidu.netdisk.share.personalinfo.service;

import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.service.BasicParam;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;

public abstract class PersonalInfoJob extends BaseReportJob {
    public Context mContext ;
    public ResultReceiver mReceiver;
    public String mBduss;
    public String mUid;

    public PersonalPageServiceHelper serviceHelper;

    public PersonalInfoJob(String name, BasicParam param) {
        super(name);
        mContext = param.getContext();
        mReceiver = param.mResultReceiver;
        mBduss = param.mBduss;
        mUid = param.mUid;
        serviceHelper = new PersonalPageServiceHelper(mContext);
    }

    @Override
    public void performExecute() throws Exception {
        // A job built with one bduss is skipped when the current account's bduss differs, for
        // example after a logout or an account switch; a null mBduss bypasses this check.
        boolean isJobCancel = mBduss != null && !mBduss.equals(AccountUtils.getInstance().getBduss());
        // Job cancel
        if (isJobCancel) {
            DebugLog.d(name, "job cancel");
            return;
        }

        if (!AccountUtils.getInstance().isLogin() && !allowAnonymous()) {
            DebugLog.d(name, "job cancel");
            return;
        }

        // Exception types other than these two propagate out of performExecute.
        try {
            execute();
        } catch (RemoteException e) {
            DebugLog.w(name, "", e);
            // With no receiver the error is only logged.
            if (mReceiver == null) {
                return;
            }
            ServiceErrorHandler.handleRemoteException(e, mReceiver);
        } catch (IOException e) {
            DebugLog.w(name, "", e);
            if (mReceiver == null) {
                return;
            }
            ServiceErrorHandler.handleIOException(e, mReceiver);
        }
    }

    public abstract void execute() throws Exception;

    // Whether the job may run without a logged-in account
    public boolean allowAnonymous() {
        return false;
    }
}
