/*
 * Reports that the user shared an activity, identified by an int ID, through
 * ActivityRequest.shareTask. sendActivityShare wraps every key and JSON exception in an
 * IOException. As a result, performExecute sends result 1 only when shareTask returns normally and
 * otherwise passes the failure to ServiceErrorHandler.
 */
package com.baidu.netdisk.onlineactivity.service;

import android.os.Bundle;
import android.os.ResultReceiver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.onlineactivity.io.ActivityRequest;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

public class ReportActivityShareJob extends BaseReportJob {

    public static final String TAG = "ReportActivityShareJob";

    public String mUid;
    public String mBduss;

    // 活动id
    public int activityId;

    /**
     * Nullable; the success send is guarded and the error handlers receive it as is.
     */
    public ResultReceiver mReceiver;

    public ReportActivityShareJob(@Nullable ResultReceiver receiver,
                                  int id,
                                  @NonNull String bduss, @NonNull String uid) {
        super(TAG);

        this.mUid = uid;
        this.mBduss = bduss;
        this.activityId = id;
        this.mReceiver = receiver;
    }

    @Override
    public void performExecute() throws Exception {
        try {
            // 发送分享结果
            sendActivityShare();
            DebugLog.d(TAG, "report success");

            // Reached only when shareTask threw nothing.
            if (mReceiver != null) {
                mReceiver.send(1, Bundle.EMPTY);
            }
        } catch (IOException e) {
            // Also receives the wrapped key and JSON errors from sendActivityShare, with the
            // original exception as cause.
            ServiceErrorHandler.handleIOException(e, mReceiver);
        } catch (RemoteException e) {
            ServiceErrorHandler.handleRemoteException(e, mReceiver);
        }
    }

    /**
     * 上报活动分享
     */
    private void sendActivityShare() throws IOException, RemoteException {
        // Wrapping each checked exception in IOException means every failure, including a bad JSON
        // reply, reaches the receiver through one handler instead of being dropped.
        try {
            ActivityRequest request = new ActivityRequest(mBduss, mUid);
            request.shareTask(activityId);

        } catch (KeyStoreException e) {
            DebugLog.d(TAG, e.getMessage());
            throw new IOException(e);
        } catch (KeyManagementException e) {
            DebugLog.d(TAG, e.getMessage());
            throw new IOException(e);
        } catch (UnrecoverableKeyException e) {
            DebugLog.d(TAG, e.getMessage());
            throw new IOException(e);
        } catch (NoSuchAlgorithmException e) {
            DebugLog.d(TAG, e.getMessage());
            throw new IOException(e);
        } catch (JSONException e) {
            DebugLog.d(TAG, e.getMessage());
            throw new IOException(e);
        }
    }
}
