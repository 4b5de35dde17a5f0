/*
 * Asks the server once for the unzip status of a single file and reports the answer to an optional
 * ResultReceiver. performExecute reads the FSID and PATH extras and calls queryUnzipStatus, which
 * builds an UnzipStatusApi from the stored bduss and uid. A response becomes code 1 with a boolean
 * RESULT; no response becomes code 2 with an empty bundle. RemoteException and IOException are
 * logged and passed to ServiceErrorHandler together with the receiver, while the security,
 * encoding and JSON exceptions of the query are logged and turn into a null response.
 */
package com.baidu.netdisk.preview.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.preview.io.UnzipStatusApi;
import com.baidu.netdisk.preview.io.model.QueryUnzipStatusResponse;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

/**
 * 查询解压状态
 */
public class QueryUnzipStatusJob extends BaseReportJob {
    public static final String TAG = "QueryUnzipStatusJob";

    public String mUid;
    public Context context;
    public Intent intent;
    public ResultReceiver receiver;

    public String bduss;

    /**
     * Every argument is kept as given. The intent must carry the FSID and PATH extras that
     * performExecute reads, and receiver may be null.
     */
    public QueryUnzipStatusJob(Context context, Intent intent, ResultReceiver receiver, final String bduss, String uid) {
        super(TAG);
        this.context = context;
        this.intent = intent;
        this.receiver = receiver;
        this.bduss = bduss;
        this.mUid = uid;
    }

    @Override
    public void performExecute() throws Exception {
        try {
            String fsid = intent.getStringExtra("com.baidu.netdisk.extra.FSID");
            String path = intent.getStringExtra("com.baidu.netdisk.extra.PATH");
            QueryUnzipStatusResponse result = queryUnzipStatus(fsid, path);
            // The query has already run at this point, so a job with no receiver still makes the
            // request and only skips the reply.
            if (receiver == null) {
                return;
            }
            if (result != null) {
                Bundle bundle = new Bundle();
                // RESULT is true only when status is exactly 1. A status of 0 or 2 still sends
                // code 1, but with false.
                bundle.putBoolean("com.baidu.netdisk.RESULT", result.status == 1);
                receiver.send(1, bundle);
            } else {
                receiver.send(2, Bundle.EMPTY);
            }
        } catch (RemoteException e) {
            DebugLog.e(TAG, e.getMessage(), e);
            ServiceErrorHandler.handleRemoteException(e, receiver);
        } catch (IOException e) {
            DebugLog.e(TAG, e.getMessage(), e);
            ServiceErrorHandler.handleIOException(e, receiver);
        }
    }

    /**
     * Each call builds a new UnzipStatusApi. IOException and RemoteException pass up to
     * performExecute. The listed checked exceptions, and the runtime
     * UnsupportedOperationException, are logged with an empty message, and control falls through
     * to the null return.
     */
    private QueryUnzipStatusResponse queryUnzipStatus(String fsid, String path) throws IOException, RemoteException {
        try {
            return new UnzipStatusApi(bduss, mUid).queryUnzipStatus(fsid, path);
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
        } catch (UnsupportedEncodingException e) {
            DebugLog.e(TAG, "", e);
        } catch (JSONException e) {
            DebugLog.e(TAG, "", e);
        }
        return null;
    }

}
