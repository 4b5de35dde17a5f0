/*
 * Runs one prefetch request on a job executor and reports the fetched content to a ResultReceiver.
 * performExecute skips all work when no receiver is given. Otherwise it calls fetchResult, which
 * creates a PreLoadWebDataApi for the stored account and requests the stored URL. Success is sent
 * with result code 1, and remote and I/O failures go to ServiceErrorHandler with the same
 * receiver.
 */
package com.baidu.netdisk.prepullwebdata.service;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.executor.job.ExecutorJob;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.prepullwebdata.api.PreLoadWebDataApi;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

/**
 * H5预加载个性化数据的任务
 *
 */


public class PreLoadWebDataJob extends ExecutorJob {
    public static final String TAG = "PreLoadWebDataJob";

    /**
     * May be null, and in that case performExecute returns before any network request is made.
     */
    public ResultReceiver mReceiver;
    public Context mContext;
    public String mBduss;
    public String mUid;
    public String mUrl;
    /**
     * Preload id from the intent, sent back unchanged in the result bundle so the receiver can
     * tell replies apart.
     */
    public String index;
    public boolean isPost;

    /**
     * 创建一个requestJob
     *
     * @param mContext  context
     * @param uid       uid
     */
    public PreLoadWebDataJob(@NonNull Context mContext,
                             @Nullable ResultReceiver receiver,
                             @NonNull String bduss,
                             @NonNull String uid,
                             @NonNull String url,
                             @NonNull String index,
                             boolean isPost) {
        super(TAG);
        this.mContext = mContext;
        mReceiver = receiver;
        mBduss = bduss;
        mUid = uid;
        mUrl = url;
        this.index = index;
        this.isPost = isPost;
    }

    @Override
    public void performExecute() throws Exception {
        try {
            if (mReceiver == null) {
                return;
            }

            // For security-setup and JSON errors, fetchResult yields an empty string instead of
            // throwing. Such failures therefore still reach the receiver with code 1 and empty
            // content.
            String jsonInfo = fetchResult();
            DebugLog.d(TAG, "index::" + index + " result::" + jsonInfo);

            // The capacity of 2 matches the two entries: RESULT holds the content, and
            // RESULT_SUCCESS holds the index rather than a flag.
            Bundle resultData = new Bundle(2);
            resultData.putString("com.baidu.netdisk.RESULT", jsonInfo);
            resultData.putString("com.baidu.netdisk.RESULT_SUCCESS", index);
            mReceiver.send(1, resultData);
        } catch (RemoteException e) {
            DebugLog.e(TAG, e.getMessage(), e);
            ServiceErrorHandler.handleRemoteException(e, mReceiver);
        } catch (IOException e) {
            DebugLog.e(TAG, e.getMessage(), e);
            ServiceErrorHandler.handleIOException(e, mReceiver);
        }
    }

    /**
     * Builds a new API object on each call. Key-management, key-store, algorithm and JSON
     * exceptions are logged as warnings and swallowed, so the method returns an empty string.
     * RemoteException and IOException pass to the caller.
     */
    private String fetchResult() throws RemoteException, IOException {
        PreLoadWebDataApi preLoadWebDataApi = null;
        try {
            preLoadWebDataApi = new PreLoadWebDataApi(mBduss, mUid);
            return preLoadWebDataApi.requestData(mUrl, isPost);
        } catch (KeyManagementException e) {
            DebugLog.w(TAG, "enableShare", e);
        } catch (UnrecoverableKeyException e) {
            DebugLog.w(TAG, "enableShare", e);
        } catch (NoSuchAlgorithmException e) {
            DebugLog.w(TAG, "enableShare", e);
        } catch (KeyStoreException e) {
            DebugLog.w(TAG, "enableShare", e);
        } catch (JSONException e) {
            DebugLog.w(TAG, "enableShare", e);
        }

        return "";
    }


}
