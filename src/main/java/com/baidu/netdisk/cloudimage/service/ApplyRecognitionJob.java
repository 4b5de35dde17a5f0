/*
 * Asks the cloud image service to enable UID push for one account and reports the outcome through
 * an optional ResultReceiver. The constructor copies the session and receiver out of a BasicParam.
 * performExecute runs the request through applyRecognition, then sends code 1 for true and code 2
 * for false. Remote and IO failures skip those codes and go to ServiceErrorHandler with the
 * receiver. Unlike the CloudImageJob subclasses, it runs without comparing its session to the
 * logged-in account.
 */
package com.baidu.netdisk.cloudimage.service;

import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.base.service.BasicParam;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudimage.io.CloudImageApi;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

public class ApplyRecognitionJob extends BaseReportJob {
    public static final String TAG = "ApplyRecognitionJob";
    public String mBduss;
    public String mUid;
    public ResultReceiver mResultReceiver;

    /**
     * Only the session and receiver are taken from the param, and the name passed to super matches
     * TAG.
     */
    public ApplyRecognitionJob(BasicParam param) {
        super("ApplyRecognitionJob");
        this.mBduss = param.mBduss;
        this.mUid = param.mUid;
        this.mResultReceiver = param.mResultReceiver;
    }

    @Override
    public void performExecute() throws Exception {
        try {
            // Codes go out only when a receiver was supplied; with none, the outcome is dropped
            // without any message.
            boolean success = applyRecognition();
            if (this.mResultReceiver != null) {
                if (success) {
                    this.mResultReceiver.send(1, Bundle.EMPTY);
                } else {
                    this.mResultReceiver.send(2, Bundle.EMPTY);
                }
            }
        } catch (RemoteException e) {
            DebugLog.d(TAG, "error=" + e.getMessage());
            ServiceErrorHandler.handleRemoteException(e, this.mResultReceiver);
        } catch (IOException e2) {
            DebugLog.d(TAG, "error=" + e2.getMessage());
            ServiceErrorHandler.handleIOException(e2, this.mResultReceiver);
        }
    }

    /**
     * Key, TLS and JSON failures are logged and turned into false, so only RemoteException and
     * IOException reach performExecute.
     */
    private boolean applyRecognition() throws RemoteException, IOException {
        try {
            new CloudImageApi(this.mBduss, this.mUid).enableUidPush();
            return true;
        } catch (KeyManagementException e) {
            DebugLog.e(TAG, "", e);
            return false;
        } catch (UnrecoverableKeyException e2) {
            DebugLog.e(TAG, "", e2);
            return false;
        } catch (NoSuchAlgorithmException e3) {
            DebugLog.e(TAG, "", e3);
            return false;
        } catch (KeyStoreException e4) {
            DebugLog.e(TAG, "", e4);
            return false;
        } catch (JSONException e5) {
            DebugLog.e(TAG, "", e5);
            return false;
        }
    }
}
