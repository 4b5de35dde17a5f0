/*
 * A background job that reports operation analytics by sending a GET to a URL carried in the
 * intent. performExecute reads the URL and issues the request through
 * PopupListRequest.reportAnalytics. Remote and I/O failures go to ServiceErrorHandler with the
 * stored receiver, while key-store, TLS setup and JSON errors are only logged.
 */
package com.baidu.netdisk.operation.service;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.operation.io.PopupListRequest;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

/**
 * description: 上传运营数据的任务
 */
public class UpdateAnalyticsJob extends BaseReportJob {

    public static final String TAG = "UpdateAnalyticsJob";
    public Context context;
    public Intent intent;
    public String bduss;
    public ResultReceiver receiver;
    public String mUid;

    public UpdateAnalyticsJob(Context context, Intent intent, ResultReceiver receiver,
            String baiduId, String accessToken) {
        super("UpdateAnalyticsJob");
        this.context = context;
        this.intent = intent;
        // baiduId is kept in bduss and accessToken in mUid; executeAnalytics passes them back in
        // that order, so they reach PopupListRequest as the same arguments.
        bduss = baiduId;
        this.receiver = receiver;
        mUid = accessToken;
    }

    @Override
    public void performExecute() throws Exception {
        // The target URL travels in the EXTRA_PATH extra.
        String url = intent.getStringExtra("com.baidu.netdisk.EXTRA_PATH");
        try {
            executeAnalytics(url);
        } catch (RemoteException e) {
            DebugLog.w(TAG, "", e);
            // These two failure kinds are the only ones reported back through the receiver.
            ServiceErrorHandler.handleRemoteException(e, receiver);
        } catch (IOException e) {
            DebugLog.w(TAG, "", e);
            ServiceErrorHandler.handleIOException(e, receiver);
        }
    }

    /**
     * 上传运营数据请求
     */
    private void executeAnalytics(String url) throws RemoteException, IOException {
        // The four security exceptions and JSONException are caught and logged here, so for them
        // the job ends without notifying the receiver.
        try {
            new PopupListRequest(bduss, mUid).reportAnalytics(url);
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
    }
}
