/*
 * Grants the online offline-download privilege at most until a success is recorded, and reports
 * the outcome through a ResultReceiver. performExecute first checks a flag in PersonalConfig and,
 * if the key exists, sends code 1 without any network call. Otherwise
 * presentOfflineDownloadPrivilege builds an OfflineDownloadApi from bduss and mUid and sends the
 * request. Security and JSON exceptions are logged there and turn into false, while IOException
 * and RemoteException propagate up to performExecute. A success stores and commits the flag and
 * sends code 1, a false result sends code 2, and network or server errors go to
 * ServiceErrorHandler.
 */
package com.baidu.netdisk.share.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.share.io.OfflineDownloadApi;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

/**
 * 
 * 赠送在线离线云下载特权
 */
public class PresentOfflineDownloadPrivilegeJob extends BaseReportJob {
    /**
     * Passed to the base job through super(TAG) and used as the tag for every log call in this
     * job.
     */
    public static final String TAG = "PresentOfflineDownloadPrivilegeJob";

    public Context context;

    public Intent intent;

    public ResultReceiver receiver;

    public String bduss;

    public String mUid;

    public PresentOfflineDownloadPrivilegeJob(Context context, Intent intent, ResultReceiver receiver, String bduss, String uid) {
        super(TAG);
        this.context = context;
        this.intent = intent;
        this.receiver = receiver;
        this.bduss = bduss;
        this.mUid = uid;
    }

    @Override
    public void performExecute() {
        // Only the presence of the key is tested, not its boolean value. Any earlier successful
        // run therefore makes the job answer at once.
        if (PersonalConfig.getInstance().has("IS_PRESENT_OFFLINE_DOWNLOAD_PRIVILEGE_SUCCESS")) {
            // The receiver may be null, so every send in this job is guarded and the job can run
            // without a listener.
            if (receiver != null) {
                receiver.send(1, Bundle.EMPTY);
            }
            return;
        }

        boolean isSuccess = false;
        try {
            isSuccess = presentOfflineDownloadPrivilege();

        } catch (RemoteException e) {
            //错误码36023视为赠送成功
            if (36023 == e.getErrorCode()) {
                // Falls through to the success branch below, so this error code also stores the
                // flag and sends code 1.
                isSuccess = true;
            } else {
                // The return skips writing the flag, so a later run sends the request again.
                ServiceErrorHandler.handleRemoteException(e, receiver);
                return;
            }
        } catch (IOException e) {
            DebugLog.w(TAG, "", e);
            // As with server errors, nothing is persisted and a retry stays possible.
            ServiceErrorHandler.handleIOException(e, receiver);
            return;
        }

        if (isSuccess) {
            // The same key is read by the has() check at the top. putBoolean followed by commit is
            // the write path this class uses to make that check pass next time.
            PersonalConfig.getInstance().putBoolean("IS_PRESENT_OFFLINE_DOWNLOAD_PRIVILEGE_SUCCESS", true);
            PersonalConfig.getInstance().commit();
            if (receiver != null) {
                receiver.send(1, Bundle.EMPTY);
            }
        } else {
            if (receiver != null) {
                // Reached only when presentOfflineDownloadPrivilege returned false, that is, after
                // one of its local exceptions was logged.
                receiver.send(2, Bundle.EMPTY);
            }
        }
    }

    /**
     * 赠送在线离线云下载特权，成功返回true
     */
    private boolean presentOfflineDownloadPrivilege() throws IOException, RemoteException {
        // No response value is inspected, so the privilege counts as granted if
        // presentOfflineDownloadProduct returns without throwing.
        try {
            OfflineDownloadApi offlineDownloadApi = new OfflineDownloadApi(bduss, mUid);
            offlineDownloadApi.presentOfflineDownloadProduct();
            return true;
        } catch (KeyManagementException e) {
            DebugLog.e(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            DebugLog.e(TAG, "", e);
        } catch (UnsupportedOperationException e) {
            DebugLog.e(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            DebugLog.e(TAG, "", e);
        } catch (KeyStoreException e) {
            DebugLog.e(TAG, "", e);
        } catch (JSONException e) {
            DebugLog.e(TAG, "", e);
        }
        // Reached only after one of the caught exceptions above has been logged.
        return false;
    }
}
