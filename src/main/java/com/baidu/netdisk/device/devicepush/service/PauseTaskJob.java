/*
 * Suspends a set of download tasks on the server and tells an optional ResultReceiver which ones.
 * performExecute reads the task id list from the intent, and pauseTasks passes it unchanged to
 * DeviceApi.suspendTasks, whose boolean becomes the result. On success the same id list is echoed
 * back with code 1 under RESULT. Otherwise code 2 is sent with a remote error code, a network
 * flag, or an empty bundle.
 */
package com.baidu.netdisk.device.devicepush.service;

import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.device.devicepush.network.api.DeviceApi;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;

import org.json.JSONException;

/**
 * 暂停下载任务
 */
public class PauseTaskJob extends BaseReportJob {

    public static final String TAG = "PauseTaskJob";
    public String mUid;
    public String mBduss;
    public ResultReceiver mReceiver;
    public Intent mIntent;

    public PauseTaskJob(Intent intent, String bduss, String uid, ResultReceiver receiver) {
        super(TAG);
        mIntent = intent;
        mBduss = bduss;
        mUid = uid;
        mReceiver = receiver;
    }

    @Override
    public void performExecute() {
        try {
            // getStringArrayListExtra yields null when the extra is absent, and the value is
            // passed to pauseTasks as is.
            ArrayList<String> taskIds = mIntent.getStringArrayListExtra("com.baidu.netdisk.device.extra.EXTRA_TASK_IDS");
            boolean result=pauseTasks(taskIds);
            if (mReceiver == null){
            	return;
            }
            if (result){
            	 Bundle bundle = new Bundle();
            	 // The returned ids are the requested list, not a list reported back by the
            	 // server.
            	 bundle.putStringArrayList("com.baidu.netdisk.RESULT", taskIds);
                 mReceiver.send(1, bundle);
            }else{
            	 mReceiver.send(2, Bundle.EMPTY);
            }
            
        } catch (RemoteException e) {
            DebugLog.w(TAG, "", e);
            if (mReceiver == null){
            	return;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("com.baidu.netdisk.ERROR", e.getErrorCode());
            // Remote failures carry their numeric error code under ERROR, unlike I/O failures,
            // which set ERROR_NETWORK instead.
            mReceiver.send(2, bundle);
        } catch (IOException e) {
            DebugLog.w(TAG, "", e);
            if (mReceiver == null){
            	return;
            }
            Bundle bundle = new Bundle();
            bundle.putBoolean("com.baidu.netdisk.ERROR_NETWORK", true);
            mReceiver.send(2, bundle);
        }

    }
    /**
     * @Title: pauseTasks
     * @Description:  暂停下载任务
     * @param taskIds 要暂停的任务id
     * @return 是否成功
     */
    private boolean pauseTasks(ArrayList<String> taskIds) throws RemoteException, IOException {
    	// Overwritten in every path, either by the answer from suspendTasks or by false when a
    	// security or JSON exception is caught.
    	boolean result=true;   
        try {
            DeviceApi deviceApi = new DeviceApi(mBduss, mUid);
            // RemoteException and IOException are not caught here; they reach performExecute,
            // which sends them with error details under code 2.
            result=deviceApi.suspendTasks(taskIds);         
        } catch (KeyManagementException e) {
            DebugLog.e(TAG, "resumeTasks api lead to KeyManagementException", e);
            result=false;
        } catch (UnrecoverableKeyException e) {
            DebugLog.e(TAG, "resumeTasks api lead to UnrecoverableKeyException", e);
            result=false;
        } catch (NoSuchAlgorithmException e) {
            DebugLog.e(TAG, "resumeTasks api lead to NoSuchAlgorithmException", e);
            result=false;
        } catch (KeyStoreException e) {
            DebugLog.e(TAG, "resumeTasks api lead to KeyStoreException", e);
            result=false;
        } catch (JSONException e) {
            DebugLog.e(TAG, "resumeTasks api lead to JSONException", e);
            result=false;
        }
      return  result;
    }
}
