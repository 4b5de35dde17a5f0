/*
 * Fetches the account's storage quota and sends the Quota object back through a ResultReceiver.
 * performExecute picks one of two API calls based on the intent extras. If either the safe_box or
 * the cal_quota int extra is nonzero, it uses getQuotaByFlags. Otherwise it uses getQuota with the
 * is_need_quota flag and an optional app id. Both helpers turn security and JSON exceptions into a
 * null quota, which is reported as code 2. Remote and IO exceptions are handed to
 * CloudFileServiceHelper2.
 */
package com.baidu.netdisk.cloudfile.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.cloudfile.io.CloudFileApi;
import com.baidu.netdisk.cloudfile.io.model.Quota;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

public class GetQuotaJob extends BaseReportJob {

    public static final String TAG = "GetQuotaJob";

    public Context context;

    public ResultReceiver receiver;

    public String bduss;

    public String mUid;

    /**
     * Intent extra keys read by performExecute; the first two are ints and select the flag-based
     * request when either is nonzero.
     */
    public static final String safeBoxKey = "safe_box";
    public static final String calQuotaKey = "cal_quota";

    public static final String isNeedQuotaKey = "is_need_quota";
    public static final String appIdExtraKey = "EXTRA_APPID";

    /**
     * May be null; every read in performExecute checks this before touching extras.
     */
    public Intent mIntent;

    public GetQuotaJob(final Context context, Intent intent, final ResultReceiver receiver, String bduss,
                       String mUid) {
        super(TAG);

        this.context = context;
        this.receiver = receiver;
        this.bduss = bduss;
        this.mUid = mUid;
        this.mIntent = intent;
    }

    @Override
    public void performExecute() {
        try {
            Quota quota = null;
            // Either flag being nonzero chooses this branch. For example, safe_box 1 and cal_quota
            // 0 leads to getQuotaByFlags(1, 0), while both at 0 falls through to the plain quota
            // request.
            if (mIntent != null && (mIntent.getIntExtra(safeBoxKey, 0) != 0
                    || mIntent.getIntExtra(calQuotaKey, 0) != 0)) {
                quota = getQuotaByFlags(mIntent.getIntExtra(safeBoxKey, 0),
                        mIntent.getIntExtra(calQuotaKey, 0));
            } else {
                String appId = null;
                // isNeedQuota defaults to true both when there is no intent and when the extra is
                // absent; only an explicit false turns it off.
                boolean isNeedQuota = (mIntent == null || mIntent.getBooleanExtra(isNeedQuotaKey, true)) ? true : false;
                if (mIntent != null) {
                    // appId stays null when there is no intent or no EXTRA_APPID string.
                    appId = mIntent.getStringExtra(appIdExtraKey);
                }
                quota = getQuota(isNeedQuota, appId);
            }

            // Checked only after the request, so the quota call still runs without a receiver.
            if (receiver == null) {
                return;
            }

            if (quota == null) {
                receiver.send(2, Bundle.EMPTY);
            } else {
                Bundle result = new Bundle();
                result.putParcelable("com.baidu.netdisk.RESULT", quota);
                receiver.send(1, result);
            }
        } catch (RemoteException e) {
            DebugLog.w(TAG, "", e);
            // These handlers come from CloudFileServiceHelper2, not from ServiceErrorHandler as in
            // the other jobs.
            CloudFileServiceHelper2.handleRemoteException(e, receiver);
        } catch (IOException e) {
            DebugLog.w(TAG, "", e);
            CloudFileServiceHelper2.handleIOException(e, receiver);
        }
    }

    /**
     * Builds a fresh CloudFileApi on each call from the stored bduss and mUid. Any caught security
     * or JSON exception leaves the method returning null.
     */
    private Quota getQuota(boolean isNeedQuota, String appId) throws RemoteException, IOException {
        try {
            CloudFileApi api = new CloudFileApi(bduss, mUid);
            return api.getQuota(isNeedQuota, appId);
        } catch (KeyManagementException e) {
            DebugLog.e(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            DebugLog.e(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            DebugLog.e(TAG, "", e);
        } catch (KeyStoreException e) {
            DebugLog.e(TAG, "", e);
        } catch (JSONException e) {
            DebugLog.e(TAG, "", e);
        }
        return null;
    }

    /**
     * Passes the two raw int flags through unchanged, and follows the same null-on-failure pattern
     * as getQuota.
     */
    private Quota getQuotaByFlags(int safeFlag, int calFlag) throws RemoteException, IOException {
        try {
            CloudFileApi api = new CloudFileApi(bduss, mUid);
            return api.getQuotaByFlags(safeFlag, calFlag);
        } catch (KeyManagementException e) {
            DebugLog.e(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            DebugLog.e(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            DebugLog.e(TAG, "", e);
        } catch (KeyStoreException e) {
            DebugLog.e(TAG, "", e);
        } catch (JSONException e) {
            DebugLog.e(TAG, "", e);
        }
        return null;
    }
}
