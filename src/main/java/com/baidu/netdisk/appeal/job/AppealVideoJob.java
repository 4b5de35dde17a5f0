/*
 * Runs a background check of an appeal for one file and reports the outcome to a caller through a
 * ResultReceiver. The constructor only stores the session values and file identifiers;
 * performExecute builds the API client from the bduss and uid, asks it to check the fsid and path,
 * then turns the response into a result code. Listed network, key-store and JSON errors are logged
 * and swallowed, so they reach the receiver as a failure instead of escaping the job.
 */
package com.baidu.netdisk.appeal.job;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.appeal.model.AppealInfoResponse;
import com.baidu.netdisk.appeal.model.AppealVideoApi;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

/**
 * 申诉视频job
 *
 */
public class AppealVideoJob extends BaseReportJob {
    public static final String TAG = "AppealVideoJob";
    public Context mContext;
    public ResultReceiver mReceiver;
    public String mFsid;
    public String mPath;
    public String mUid;
    public String mBduss;

    /**
     * Nothing is checked here; a null receiver makes the job run the check without reporting
     * anything.
     */
    public AppealVideoJob(Context context, String fsid, String path,
                          ResultReceiver receiver, String bduss, String uid) {
        super(TAG);
        mReceiver = receiver;
        mFsid = fsid;
        mPath = path;
        mUid = uid;
        mBduss = bduss;
        mContext = context;
    }


    @Override
    public void performExecute() throws Exception {
        DebugLog.d(TAG, "performExecute " + TAG);
        AppealInfoResponse appealInfoResponse = null;
        // Each caught type below only logs, leaving appealInfoResponse null; any other exception
        // still propagates out of performExecute.
        try {
            AppealVideoApi videoApi = new AppealVideoApi(mBduss, mUid);
            appealInfoResponse = videoApi.checkAppeal(mFsid, mPath);
            DebugLog.d(TAG, " appealInfoResponse " + appealInfoResponse.toString());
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
        // With no receiver there is nobody to notify, so the job ends after the request.
        if (mReceiver == null) {
            return;
        }
        Bundle result = new Bundle();
        DebugLog.d(TAG, "consume result:" + appealInfoResponse);
        // Code 2 covers both a failed request (null response) and a server error (errno 5, for
        // example, still sends 2); only errno 0 sends 1. Both branches store the response under
        // the same key, so code 2 may arrive with a null parcelable.
        if (appealInfoResponse == null || appealInfoResponse.errno != 0) {
            result.putParcelable("com.baidu.netdisk.RESULT", appealInfoResponse);
            mReceiver.send(2, result);
        } else {
            result.putParcelable("com.baidu.netdisk.RESULT", appealInfoResponse);
            mReceiver.send(1, result);
        }
    }
}
