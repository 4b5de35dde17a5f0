/*
 * Computes folder sizes on the server for a list of paths: performExecute submits one size task,
 * then pollSizeResult queries it until its status is "failed" or "success". Between queries it
 * sleeps for the time computeSleepTime gives. The outcome goes to the ResultReceiver from
 * BasicParam as code 1 with the size list, or as code 2 on failure. Network and I/O errors are
 * passed to ServiceErrorHandler. A null or empty path list does nothing and sends no result.
 */
package com.baidu.netdisk.cloudfile.service;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.baidu.netdisk.base.service.BasicParam;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.io.CloudFileApi;
import com.baidu.netdisk.cloudfile.io.model.GetDirectorySizeTaskResponse;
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
 * 文件夹大小任务
 */
public class DirectorySizeJob extends BaseReportJob{
    public static final String TAG = "GetDirectorySizeJob";
    public Context mContext;
    public ResultReceiver mResultReceiver;
    public String mBduss;
    public String mUid;
    /**
     * Stored as the caller's list, and all its paths are submitted together as one task.
     */
    public ArrayList<String> mPaths;

    public DirectorySizeJob(BasicParam basicParam, ArrayList<String> path) {
        super(TAG);
        mContext = basicParam.getContext();
        mResultReceiver = basicParam.mResultReceiver;
        mBduss = basicParam.mBduss;
        mUid = basicParam.mUid;
        mPaths = path;
    }

    @Override
    public void performExecute() {
        if(mPaths != null && mPaths.size()>=1){
            String taskId = null;
            try {
                // An empty or null task id, including the null that submitSizeTask returns on
                // key-store or JSON errors, is reported as code 2.
                taskId = submitSizeTask(mPaths);
                if (TextUtils.isEmpty(taskId)){
                    if(mResultReceiver!=null){
                        mResultReceiver.send(2, Bundle.EMPTY);
                    }
                    return;
                }
            } catch (RemoteException e) {
                DebugLog.w(TAG, "", e);
                ServiceErrorHandler.handleRemoteException(e, mResultReceiver);
                return;
            } catch (IOException e) {
                DebugLog.w(TAG, "", e);
                ServiceErrorHandler.handleIOException(e, mResultReceiver);
                return;
            }

            if (!TextUtils.isEmpty(taskId)) {
                pollSizeResult(taskId);
            }

        }
    }


    /**
     * 轮询任务结果
     * @param taskId 任务id
     */
    private void pollSizeResult(String taskId) {
        try{

            // progress holds the previous poll's percentage so computeSleepTime can compare it
            // with the new one; it starts at 0.
            int progress = 0;
            long sleepTime = 0;
            while(true){
                // Each iteration builds a new API client and queries once; the loop ends only on a
                // terminal status, a null response, an interrupt or an exception.
                GetDirectorySizeTaskResponse rsp = queryTaskResponse(taskId);
                // 请求失败
                if(rsp == null){
                    DebugLog.d(TAG, " DS DBG result null");
                    if(mResultReceiver!=null){
                        mResultReceiver.send(2, Bundle.EMPTY);
                    }
                    return;
                }
                // 请求成功
                DebugLog.d(TAG, " DS DBG progress:" + rsp.progress);
                DebugLog.d(TAG, " DS DBG status:" + rsp.status);
                if("failed".equals(rsp.status)){
                    // 请求成功，失败，结束
                    if(mResultReceiver!=null){
                        mResultReceiver.send(2, Bundle.EMPTY);
                    }
                    return;
                }else if("success".equals(rsp.status)){
                    // 请求成功，成功，通知前台显示结果
                    if(mResultReceiver != null){
                        Bundle result = new Bundle();
                        // The size list is passed under the key com.baidu.netdisk.EXTRA_DIR_SIZE;
                        // with no receiver the result is dropped.
                        result.putParcelableArrayList("com.baidu.netdisk.EXTRA_DIR_SIZE",rsp.list);
                        mResultReceiver.send(1,result);
                    }
                    return;
                }else {
                    // 请求成功，进行中，sleep后重试
                    try{
                        // Any status other than failed or success, including a null status, is
                        // treated as still running.
                        sleepTime = computeSleepTime(progress,rsp.progress);
                        Thread.sleep(sleepTime);
                    }catch(final InterruptedException e){
                        // An interrupt ends polling and keeps the thread's interrupt status.
                        DebugLog.e(TAG, "", e);
                        Thread.currentThread().interrupt();
                        return;
                    }
                    progress = rsp.progress;
                }
            }
        } catch (RemoteException e) {
            DebugLog.w(TAG, "", e);
            ServiceErrorHandler.handleRemoteException(e, mResultReceiver);
            return;
        } catch (IOException e) {
            DebugLog.w(TAG, "", e);
            ServiceErrorHandler.handleIOException(e, mResultReceiver);
            return;
        }
    }

    /**
     * Returns null when client setup or JSON parsing fails, which pollSizeResult reports as code
     * 2.
     */
    private GetDirectorySizeTaskResponse queryTaskResponse(String taskId) throws RemoteException, IOException {
        try {
            CloudFileApi api = new CloudFileApi(mBduss, mUid);
            GetDirectorySizeTaskResponse rsp = api.queryTaskResponse(taskId);
            return rsp;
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
        return null;
    }


    /**
     * Returns null on key-store or JSON errors; network and I/O errors propagate to
     * performExecute.
     */
    private String submitSizeTask(ArrayList<String> paths) throws RemoteException, IOException  {
        try {
            CloudFileApi api = new CloudFileApi(mBduss, mUid);
            String taskId  = api.submitSizeTask(paths);
            return taskId;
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
        return null;
    }

    /**
     * 根据进度和变化值计算sleep时间
     * @param preProgress 上次进度
     * @param progress 本次进度
     * @return sleep时间
     */
    private long computeSleepTime(int preProgress, int progress) {

        // sleep时间限制在1s到10s之间
        long sleepTime;
        // Worked through: going from 0 to 3 (diff 3) gives 1000, 0 to 12 gives -1000, 0 to 7 gives
        // 0, and 98 or more gives 1000. The clamp below then raises the last two cases to 1000, so
        // every case here sleeps one second.
        if (progress < 98) {
            int diff = progress - preProgress;
            if (diff <= 5) {
                sleepTime = 1000;
            } else if (diff >= 10) {
                sleepTime = -1000;
            } else {
                sleepTime = 0;
            }
        } else {
            sleepTime = 1000;
        }

        sleepTime = sleepTime < 1000 ? 1000 : sleepTime;
        sleepTime = sleepTime > 10000 ? 10000 : sleepTime;

        DebugLog.d(TAG," DS DBG computeSleepTime " + preProgress + " " + progress + " " + sleepTime);

        return sleepTime;
    }
 }
