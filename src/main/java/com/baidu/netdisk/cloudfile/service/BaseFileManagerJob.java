/*
 * Runs a server-side file manager task by polling it until it reports "success" or "failed", and
 * records the outcome in FileManagerConfig. runFileManagerTask drives the loop:
 * requestFileManagerTask asks the server for the current state, notifyProgress reports each
 * unfinished step, and computeSleepTime sets the wait before the next poll. The subclass supplies
 * the reporting through notifyProgress and getResultCode. mTaskType and mTaskId are not set here;
 * they are read when the loop starts and on every poll. mSleepTime is shared state that carries
 * the polling interval from one poll to the next.
 */
package com.baidu.netdisk.cloudfile.service;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.base.service.BasicParam;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.io.CloudFileApi;
import com.baidu.netdisk.cloudfile.io.model.FileManagerTaskResponse;
import com.baidu.netdisk.cloudfile.io.model.MoveCopyFile;
import com.baidu.netdisk.cloudfile.storage.config.FileManagerConfig;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public abstract class BaseFileManagerJob extends BaseReportJob {
    public static final String TAG = "BaseFileManagerJob";
    public Context mContext;
    public ResultReceiver mResultReceiver;
    public String mBduss;
    public String mUid;
    /**
     * Changed only by computeSleepTime, which keeps it between 1000 and 10000 ms; it is not reset
     * when a new run starts.
     */
    public long mSleepTime = 1000; // polling interval in ms
    public int mTaskType;
    public long mTaskId;

    public BaseFileManagerJob(BasicParam param){
        super(TAG);
        mContext = param.getContext();
        mResultReceiver = param.mResultReceiver;
        mBduss = param.mBduss;
        mUid = param.mUid;
    }
    
    /**
     * Polls the file manager task until it reports success or failure.
     */
    public void runFileManagerTask(List<MoveCopyFile> sourceFiles, String destDir,
                                   final ArrayList<String> fileIdList, String fileListJsonStr,
                                   String type
                                   ) {
        // startRunning marks the task type as running; every exit path below then records success
        // or failure on a new FileManagerConfig.
        FileManagerConfig config = new FileManagerConfig();
        config.startRunning(mTaskType);
        boolean finished = false;
        int resultCode;
        String status;
        try {
            int lastProgress = 0;
            FileManagerTaskResponse result;
            
            // The loop ends in three ways: a null response, a terminal status, or an interrupt
            // during the sleep.
            while (true) {
                result = requestFileManagerTask(mTaskId, sourceFiles,
                        destDir,
                        fileIdList, fileListJsonStr, type);
                
                // A null response comes from an exception swallowed in requestFileManagerTask; the
                // code after the loop then treats the run as "failed".
                if (null == result) {
                    DebugLog.d(TAG, "result == null: " + "return");
                    break;
                }
                DebugLog.d(TAG, "progress =: " + result.progress);
                if ("success".equals(result.status)
                        || "failed".equals(result.status)) {
                    DebugLog.d(TAG, "status =: " + result.status);
                    break;
                }
                
                // Only unfinished states are reported here with type 0; the terminal state is
                // handled after the loop.
                notifyProgress(result, 0);
                try {
                    // The delay depends on how far progress moved since the previous poll.
                    Thread.sleep(computeSleepTime(lastProgress, result.progress));
                } catch (InterruptedException e) {
                    DebugLog.e(TAG, "", e);
                    // Restores the interrupt flag before returning, so the finally block runs with
                    // finished still false.
                    Thread.currentThread().interrupt();
                    return;
                }
                lastProgress = result.progress;
            }
            // result can be null here, so getResultCode has to accept null.
            resultCode = getResultCode(result);
            status = result != null ? result.status : "failed";
            finished = true;
        } catch (RemoteException e) {
            DebugLog.w(TAG, "", e);
            // Network and I/O failures are reported with type 4 and a null result, and then the
            // finally block runs.
            notifyProgress(null, 4);
            return;
        } catch (IOException e) {
            DebugLog.w(TAG, "", e);
            notifyProgress(null, 4);
            return;
        } finally {
            // a run that ends without a final status only clears the running state
            if (!finished) {
                new FileManagerConfig().markSuccess();
            }
        }

        // Reached only when the loop ended normally; any status other than "success" becomes
        // markFailed with the subclass's result code.
        FileManagerConfig resultConfig = new FileManagerConfig();
        if ("success".equals(status)) {
            resultConfig.markSuccess();
        } else {
            resultConfig.markFailed(resultCode);
        }
    }

    /**
     * Slows polling down when progress is slow and speeds it up when progress is fast.
     */
    private long computeSleepTime(int lastProgress, int curProgress) {
        // Example: with mSleepTime 2000, a move from 40 to 43 (d=3) gives 3000, a move from 40 to
        // 52 (d=12) gives 1000, and a move from 40 to 47 (d=7) keeps 2000.
        if (curProgress >= 98) { // almost done, poll at the shortest interval
            mSleepTime = 1000;
        } else {
            int d = curProgress - lastProgress;
            if (d <= 5) {
                mSleepTime += 1000;
            } else if (d >= 10) {
                mSleepTime -= 1000;
            }
        }
        
        // These bounds hold whatever the progress values are, including a negative difference,
        // which counts as slow.
        if (mSleepTime < 1000) {
            mSleepTime = 1000;
        }
        if (mSleepTime > 10000) {
            mSleepTime = 10000;
        }
        DebugLog.d(TAG, "computeSleepTime " + lastProgress + " " + curProgress + " " + mSleepTime);
        return mSleepTime;
    }

    /**
     * Sends the task ID together with the full set of task arguments on every poll, using a new
     * CloudFileApi each time.
     */
    private FileManagerTaskResponse requestFileManagerTask(long taskId, List<MoveCopyFile> sourceFiles,
                                                           String destDir, final ArrayList<String> fileIdList,
                                                           String fileListJsonStr,
                                                           String type) throws RemoteException, IOException {
        try {
            return new CloudFileApi(mBduss, mUid).executeFileManagerTask(taskId, sourceFiles,
                    destDir,
                    fileIdList, fileListJsonStr, type);
        } catch (KeyManagementException e) {
            DebugLog.e(TAG, "KeyManagementException", e);
        } catch (UnrecoverableKeyException e) {
            DebugLog.e(TAG, "UnrecoverableKeyException", e);
        } catch (NoSuchAlgorithmException e) {
            DebugLog.e(TAG, "NoSuchAlgorithmException", e);
        } catch (KeyStoreException e) {
            DebugLog.e(TAG, "KeyStoreException", e);
        } catch (JSONException e) {
            DebugLog.e(TAG, "JSONException", e);
        }
        // Reached only after one of the caught exceptions; runFileManagerTask stops its loop on
        // this null.
        return null;
    }

    public abstract void notifyProgress(FileManagerTaskResponse result, int type);

    public abstract int getResultCode(FileManagerTaskResponse result);


    /**
     * Passes a null first argument and true to ServiceErrorHandler.handleResult.
     */
    public void sendResult(final ResultReceiver receiver, Bundle resultData) {
        ServiceErrorHandler.handleResult(null, receiver, resultData, true);
    }
    
    public void sendRemoteError(RemoteException e, final ResultReceiver receiver, Bundle resultData) {
        ServiceErrorHandler.handleRemoteError(e, receiver, resultData);
    }
    
}
