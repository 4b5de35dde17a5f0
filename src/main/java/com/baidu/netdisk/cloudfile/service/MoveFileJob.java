/*
 * Moves the selected files into a target directory through CloudFileApi's custom-file operation,
 * scoped to one device id, and replaces the remote step of the parent move job. Key-store,
 * key-manager, algorithm and JSON failures are logged and the method returns null. A
 * RemoteException is always rethrown to the caller. When its error code is 131, the server's
 * message is also shown as a toast.
 */
package com.baidu.netdisk.cloudfile.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.baidu.netdisk.base.service.BasicParam;
import com.baidu.netdisk.cloudfile.io.CloudFileApi;
import com.baidu.netdisk.cloudfile.io.model.FileManagerResult;
import com.baidu.netdisk.cloudfile.io.model.MoveCopyFile;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.exception.RemoteException;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Inherits the file list, upload token, captcha type, failure count and task key from MoveJob;
 * adds only the device id and a context.
 */
public class MoveFileJob extends MoveJob {
    public static final String TAG = "MoveXPanCustomizeFileJob";
    /**
     * Passed as the first argument of every operateCustomizeFiles call.
     */
    public String mDeviceId;
    public static final String OPERATION_MOVE = "move";
    /**
     * Used only to build the toast for error 131.
     */
    public Context mContext;

    public MoveFileJob(Context context, BasicParam param, ArrayList<MoveCopyFile> list, String uploadToken, String captchaType,
                       int failedTimes, String deviceId, String taskKey) {
        super(param, list, uploadToken, captchaType, failedTimes, taskKey);
        this.mDeviceId = deviceId;
        this.mContext = context;
    }

    /**
     * Sends a move request with the literal "move" operation, using mBduss and mUid.
     */
    @Override
    public FileManagerResult doRemoteMoveCopy(List<MoveCopyFile> selectedFiles, String targetDir, int overWrite) throws RemoteException, IOException {
        try {
            return new CloudFileApi(mBduss, mUid).operateCustomizeFiles(mDeviceId, OPERATION_MOVE, selectedFiles, targetDir, overWrite);
        } catch (KeyManagementException e) {
            KernelLog.e(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            KernelLog.e(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            KernelLog.e(TAG, "", e);
        } catch (KeyStoreException e) {
            KernelLog.e(TAG, "", e);
        } catch (JSONException e) {
            KernelLog.e(TAG, "", e);
        } catch (RemoteException e) {
            // error 131: show the server's message to the user on the main thread, then rethrow
            if (e.getErrorCode() == 131) {
                final String message = e.getServerErrorMessage();
                // A Toast must be shown from a thread with a Looper, so it is posted to the main
                // looper instead of being shown from the calling thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                    }
                });
            }
            // Rethrown whatever the error code, so the toast is extra feedback and does not
            // replace the caller's handling.
            throw e;
        }
        // Reached only after one of the logged exceptions above.
        return null;
    }
}
