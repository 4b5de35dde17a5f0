/*
 * Runs one background request that asks the server to consume a single speed-up use for the
 * current account level, then reports the outcome through the caller's ResultReceiver.
 * TransferService builds the job with the caller's bduss and uid and queues it on its JobExecutor.
 * performExecute calls TransferApi and maps the response to result code 1 for success or 2 for
 * failure.
 */
package com.baidu.netdisk.transfer.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.account.AccountPrivilegeManager;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.statistics.BaseReportJob;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.transfer.io.TransferApi;
import com.baidu.netdisk.transfer.io.model.ConsumeIncreaseSpeedResponse;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

public class ConsumeIncreaseSpeedJob extends BaseReportJob {

    public static final String TAG = "ConsumeIncreaseSpeedJob";

    public Context mContext;

    public Intent mIntent;

    public ResultReceiver mReceiver;

    public String mBduss;

    public String mUid;

    public ConsumeIncreaseSpeedJob(Context context, Intent intent,
            ResultReceiver receiver, String bduss, String uid) {
        super("ConsumeIncreaseSpeedJob");
        mContext = context;
        mIntent = intent;
        mReceiver = receiver;
        mBduss = bduss;
        mUid = uid;
    }

    @Override
    public void performExecute() throws Exception {
        DebugLog.d(TAG, "consume increase speed once");
        // Stays null when any of the listed exceptions is caught, so each such failure reaches the
        // code-2 branch below instead of propagating out of the job.
        ConsumeIncreaseSpeedResponse response = null;
        try {
            TransferApi api = new TransferApi(mBduss, mUid);
            response = api.consumeIncreaseSpeed(AccountPrivilegeManager.getLevel());
        } catch (KeyManagementException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        } catch (UnrecoverableKeyException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        } catch (NoSuchAlgorithmException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        } catch (KeyStoreException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        } catch (JSONException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        } catch (IOException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        } catch (RemoteException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        }
        DebugLog.d(TAG, "consume result:" + response);
        // Success sends this newly created, empty Bundle, while failure sends Bundle.EMPTY, so the
        // receiver gets no extra data either way.
        Bundle result = new Bundle();
        // Only a response with mErrorCode 0 counts as success; a null response, or one with for
        // example mErrorCode 31, sends code 2 and logs the probationary_failed event.
        if (response != null && response.mErrorCode == 0) {
            if (mReceiver != null) {
                mReceiver.send(1, result);
            }
        } else {
            // A null receiver only skips the notification; the failure statistic below is still
            // logged.
            if (mReceiver != null) {
                mReceiver.send(2, Bundle.EMPTY);
            }
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("probationary_failed");
        }
    }
}
