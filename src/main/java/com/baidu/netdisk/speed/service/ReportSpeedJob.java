/*
 * Reports that the speed-up privilege was consumed for one video and tells an optional
 * ResultReceiver whether the report succeeded. The constructor stores the credentials plus source
 * type, fs id, md5 and path. performExecute passes these to FreePrivilegeInfoApi.reportSpeedVideo.
 * It sends code 1 with an empty bundle when the call returns true, and code 2 otherwise. Any
 * caught checked exception is logged and counted as failure.
 */
package com.baidu.netdisk.speed.service;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.speed.io.modle.FreePrivilegeInfoApi;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

public class ReportSpeedJob extends BaseReportJob {
    public static final String TAG = "FreePrivilegeInfoJob";
    public ResultReceiver mReceiver;
    public String mBduss;
    public String mUid;
    public Context mContext;
    public String mSourceType;
    public String mFsid;
    public String mPath;
    public String mMd5;

    /**
     * The parameter order differs from the field order: md5 comes between fsid and videoPath, and
     * uKey is stored as mUid.
     */
    public ReportSpeedJob(Context context, String sourceType, String fsid, String md5, String videoPath, ResultReceiver callback, String bduss, String uKey) {
        super(TAG);
        mReceiver = callback;
        mBduss = bduss;
        mUid = uKey;
        mContext = context;
        mFsid = fsid;
        mPath = videoPath;
        mSourceType = sourceType;
        mMd5 = md5;
    }

    @Override
    public void performExecute() throws Exception {
        DebugLog.d(TAG, "performExecute SpeedReportJob");
        // Boxed so that a caught exception leaves it null, which is distinct from a false returned
        // by the server call.
        Boolean consumeResult = null;
        try {
            consumeResult = new FreePrivilegeInfoApi(mBduss, mUid).reportSpeedVideo(mSourceType, mFsid, mMd5, mPath);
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
        DebugLog.d(TAG, "consume result:" + consumeResult);
        // Both null and false send code 2, so the receiver cannot tell a thrown exception from a
        // refused report. The null check comes first, so a null value is never unboxed.
        if (consumeResult != null && consumeResult) {
            if (mReceiver != null ) {
                mReceiver.send(1, Bundle.EMPTY);
            }
        } else {
            if (mReceiver != null) {
                mReceiver.send(2, Bundle.EMPTY);
            }
        }
    }


}
