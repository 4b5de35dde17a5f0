/*
 * Asks the server for the offline task list and reports only success or failure to an optional
 * ResultReceiver. performExecute reads from the intent whether existing tasks should be cleared.
 * getTaskList passes that flag to DeviceApi.listTasks in a single request for the first
 * TASK_PAGE_SIZE tasks, and the boolean it returns becomes the result. Code 1 carries an empty
 * bundle, and code 2 carries a remote error code, a network flag, or nothing when listTasks
 * returned false or a security or JSON exception was caught.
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

import org.json.JSONException;

/**
 * 拉取离线任务列表
 */
public class ListTaskJob extends BaseReportJob {

    public static final String TAG = "ListTaskJob";
    public String mUid;
    public String mBduss;
    public ResultReceiver mReceiver;
    public Intent mIntent;
    /**
     * Only one page starting at offset 0 is requested, so at most this many tasks are asked for
     * per run.
     */
    public static final int TASK_PAGE_SIZE = 1000;
    
    public ListTaskJob(Intent intent, String bduss, String uid, ResultReceiver receiver) {
        super(TAG);
        mIntent = intent;
        mBduss = bduss;
        mUid = uid;
        mReceiver = receiver;
    }

    @Override
    public void performExecute() {    	 
    	try {
            // Defaults to true when the caller does not set the extra, so existing tasks are
            // cleared unless the caller says otherwise.
            boolean clearTask=mIntent.getBooleanExtra("com.baidu.netdisk.device.extra.EXTRA_CLEAR_TASK", true);
            boolean result=getTaskList(clearTask);
            if (mReceiver == null){
            	return;
            }
            if (result){
                mReceiver.send(1, Bundle.EMPTY);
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
     * @Title: getTaskList
     * @Description: 拉取离线任务列表
     * @param clearTask 是否清除已有任务
     * @return true 成功 false 失败
     */
    private boolean getTaskList(boolean clearTask) throws RemoteException, IOException {
    	// The initial true is always replaced, either by the answer from listTasks or by false in
    	// one of the catch blocks.
    	boolean result=true;
        try {
            DeviceApi deviceApi = new DeviceApi(mBduss, mUid);
            result = deviceApi.listTasks(0, TASK_PAGE_SIZE, clearTask);	           
        } catch (KeyManagementException e) {
            DebugLog.e(TAG, "getTaskList api lead to KeyManagementException", e);
            result=false;
        } catch (UnrecoverableKeyException e) {
            DebugLog.e(TAG, "getTaskList api lead to UnrecoverableKeyException", e);
            result=false;
        } catch (NoSuchAlgorithmException e) {
            DebugLog.e(TAG, "getTaskList api lead to NoSuchAlgorithmException", e);
            result=false;
        } catch (KeyStoreException e) {
            DebugLog.e(TAG, "getTaskList api lead to KeyStoreException", e);
            result=false;
        } catch (JSONException e) {
            DebugLog.e(TAG, "getTaskList api lead to JSONException", e);
            result=false;
        }
        return result;
    }
}
