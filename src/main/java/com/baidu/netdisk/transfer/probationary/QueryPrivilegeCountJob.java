/*
 * Background job that asks PrivilegeApiClient for the remaining download-privilege count and
 * reports it through the job's result receiver. forceRefresh is passed through unchanged as the
 * first query argument. Key-store, TLS-setup and JSON failures are only logged and leave the
 * response null, so the receiver gets code 2. IO and remote failures go to ServiceErrorHandler,
 * and the method returns without sending code 1 or 2.
 */
package com.baidu.netdisk.transfer.probationary;

import android.os.Bundle;

import com.baidu.netdisk.base.service.BasicParam;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.base.service.ServiceJob;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.transfer.business.io.PrivilegeApiClient;
import com.baidu.netdisk.transfer.business.io.model.DownloadPrivilegeResponse;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

/**
 * 查询特权剩余次数的job
 */
public class QueryPrivilegeCountJob extends ServiceJob {

    public static final String TAG = "QueryPrivilegeCountJob";

    public boolean forceRefresh;

    public QueryPrivilegeCountJob(BasicParam params, boolean forceRefresh) {
        super(TAG, params);
        this.forceRefresh = forceRefresh;
    }

    @Override
    public void performExecute() throws Exception {
        DownloadPrivilegeResponse response = null;
        try {
            PrivilegeApiClient privilegeApiClient = new PrivilegeApiClient(mBduss, mUid);

            response = privilegeApiClient.queryDownloadPrivilege(forceRefresh, false);
        } catch (KeyManagementException e) {
            DebugLog.w(TAG, e.getMessage(), e);
        } catch (UnrecoverableKeyException e) {
            DebugLog.w(TAG, e.getMessage(), e);
        } catch (NoSuchAlgorithmException e) {
            DebugLog.w(TAG, e.getMessage(), e);
        } catch (KeyStoreException e) {
            DebugLog.w(TAG, e.getMessage(), e);
        } catch (JSONException e) {
            DebugLog.w(TAG, e.getMessage(), e);
        } catch (IOException e) {
            DebugLog.w(TAG, e.getMessage(), e);
            ServiceErrorHandler.handleIOException(e, mResultReceiver);
            return;
        } catch (RemoteException e) {
            DebugLog.w(TAG, e.getMessage(), e);
            ServiceErrorHandler.handleRemoteException(e, mResultReceiver);
            return;
        }

        // With no receiver there is nobody to tell, so even a successful result is dropped.
        if (mResultReceiver == null) {
            return;
        }

        if (null == response) {
            // 2：查询失败
            mResultReceiver.send(2, Bundle.EMPTY);
        } else {
            // The count travels under the RESULT key with code 1; a count of 3 arrives at the
            // receiver as getInt of that key returning 3.
            Bundle bundle = new Bundle();
            bundle.putInt("com.baidu.netdisk.RESULT", response.getCount());

            // 1：查询成功
            mResultReceiver.send(1, bundle);
        }
    }
}
