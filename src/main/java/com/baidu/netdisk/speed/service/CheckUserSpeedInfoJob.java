/*
 * Asks the server for the user's speed-up privilege info for one video and reports the outcome to
 * an optional ResultReceiver. The constructor only stores the credentials, source type and md5;
 * the executor then calls performExecute. That method builds a FreePrivilegeInfoApi from bduss and
 * uid and calls getPrivilegeInfo. When errno is 0 it sends code 1 with the response under
 * "com.baidu.netdisk.RESULT"; otherwise it sends code 2 with an empty bundle.
 */
package com.baidu.netdisk.speed.service;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.speed.io.modle.FreePrivilegeInfoApi;
import com.baidu.netdisk.speed.io.modle.FreePrivilegeInfoResponse;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

public class CheckUserSpeedInfoJob extends BaseReportJob {
    public static final String TAG = "FreePrivilegeInfoJob";
    public ResultReceiver mReceiver;
    public String mBduss;
    public String mUid;
    public Context mContext;
    public String mSourceType;
    public String mMd5;

    /**
     * uKey is stored as mUid and later passed with bduss to the API. When callback is null, the
     * outcome is only logged.
     */
    public CheckUserSpeedInfoJob(Context context, String sourceType, String md5, ResultReceiver callback, String bduss, String uKey) {
        super(TAG);
        mReceiver = callback;
        mBduss = bduss;
        mUid = uKey;
        mContext = context;
        mMd5 = md5;
        mSourceType = sourceType;
    }

    @Override
    public void performExecute() throws Exception {
        DebugLog.d(TAG, "performExecute checkUserSpeedInfo");
        FreePrivilegeInfoResponse response = null;
        // Each caught checked exception is logged and leaves response null, so it ends in the
        // failure branch. Any other exception propagates out of performExecute.
        try {
            response = new FreePrivilegeInfoApi(mBduss, mUid).getPrivilegeInfo(mSourceType, mMd5);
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
        DebugLog.d(TAG, "consume result:" + response);
        // A response with a nonzero errno also counts as failure. For example, errno 1 sends code
        // 2, and the response object is not delivered.
        if (response != null && response.errno == 0) {
            if (mReceiver != null) {
                Bundle resultData = new Bundle();
                resultData.putParcelable("com.baidu.netdisk.RESULT", response);
                mReceiver.send(1, resultData);
            }
        } else {
            if (mReceiver != null) {
                mReceiver.send(2, Bundle.EMPTY);
            }
        }
    }


}
