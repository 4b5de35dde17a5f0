/*
 * Submits a user's feedback about a file in the background. The constructor stores the session
 * values, reason, file identifiers, description and contact, and performExecute passes them to
 * FeedbackVideoApi.submitFeedback in one call. There is no receiver, so the outcome only reaches
 * the debug log. Listed network, key-store and JSON failures are logged and swallowed; any other
 * exception leaves performExecute.
 */
package com.baidu.netdisk.appeal.job;

import android.content.Context;

import androidx.annotation.NonNull;

import com.baidu.netdisk.appeal.model.FeedbackInfoResponse;
import com.baidu.netdisk.appeal.model.FeedbackVideoApi;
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
 * 反馈视频job
 */
public class FeedbackVideoJob extends BaseReportJob {
    public static final String TAG = "FeedbackVideoJob";
    public Context mContext;
    public String mUid;
    public String mBduss;
    public String mReason;
    public String mFsid;
    public String mPath;
    public String mDescription;
    public String mContact;

    /**
     * The NonNull annotations state that none of the values may be null; the constructor itself
     * does no checking.
     */
    public FeedbackVideoJob(@NonNull Context context, @NonNull String bduss, @NonNull String uid, @NonNull String reason,
                            @NonNull String fsid, @NonNull String path, @NonNull String description, @NonNull String contact) {
        super(TAG);
        mUid = uid;
        mBduss = bduss;
        mReason = reason;
        mFsid = fsid;
        mPath = path;
        mDescription = description;
        mContact = contact;
        mContext = context;
    }


    @Override
    public void performExecute() throws Exception {
        DebugLog.d(TAG, "performExecute " + TAG);
        FeedbackInfoResponse feedbackInfoResponse = null;
        try {
            // The uid goes both to the client constructor with the bduss and again as the first
            // submitFeedback argument.
            FeedbackVideoApi feedbackVideoApi = new FeedbackVideoApi(mBduss, mUid);
            feedbackInfoResponse = feedbackVideoApi.submitFeedback(mUid, mReason, mFsid, mPath, mDescription, mContact);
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
        // The response stays null if one of the caught exceptions occurred, and nothing is
        // reported back to a caller either way.
        DebugLog.d(TAG, "consume result:" + feedbackInfoResponse);
    }
}
