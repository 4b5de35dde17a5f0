/*
 * Queries the thumbnail status of the account's cloud images and passes the parsed result to the
 * receiver. execute calls queryThumbnailStatus, which turns key, TLS, JSON and
 * UnsupportedOperationException failures into null. execute catches RemoteException and
 * IOException itself and passes them to ServiceErrorHandler, so CloudImageJob.performExecute never
 * handles them. A null result sends code 2; any other result sends code 1 with the result
 * serialized in the bundle.
 */
package com.baidu.netdisk.cloudimage.service;

import android.os.Bundle;

import com.baidu.netdisk.base.service.BasicParam;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudimage.io.CloudImageApi;
import com.baidu.netdisk.cloudimage.io.parser.CheckThumbnailResult;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

public class CheckThumbnailStatusJob extends CloudImageJob {
    public static final String TAG = "CheckThumbnailStatusJob";

    public CheckThumbnailStatusJob(BasicParam param) {
        super("CheckThumbnailStatusJob", param);
    }

    @Override // com.baidu.netdisk.cloudimage.service.CloudImageJob
    public void execute() throws Exception {
        CheckThumbnailResult result;
        try {
            result = queryThumbnailStatus();
        } catch (RemoteException e) {
            ServiceErrorHandler.handleRemoteException(e, this.mReceiver);
            return;
        } catch (IOException e2) {
            ServiceErrorHandler.handleIOException(e2, this.mReceiver);
            return;
        }
        // Without a receiver, the status is still fetched and then discarded.
        if (this.mReceiver != null) {
            if (result == null) {
                this.mReceiver.send(2, Bundle.EMPTY);
                return;
            }
            // A capacity of 1 fits the single entry, which callers read back under the key
            // com.baidu.netdisk.RESULT.
            Bundle b = new Bundle(1);
            b.putSerializable("com.baidu.netdisk.RESULT", result);
            this.mReceiver.send(1, b);
        }
    }

    /**
     * A null return means a failure that has already been logged, not an empty status.
     */
    public CheckThumbnailResult queryThumbnailStatus() throws RemoteException, IOException {
        try {
            return new CloudImageApi(this.mBduss, this.mUid).checkThumbnailStatus();
        } catch (KeyManagementException e) {
            DebugLog.e(TAG, "", e);
            return null;
        } catch (UnrecoverableKeyException e2) {
            DebugLog.e(TAG, "", e2);
            return null;
        } catch (UnsupportedOperationException e3) {
            DebugLog.e(TAG, "", e3);
            return null;
        } catch (NoSuchAlgorithmException e4) {
            DebugLog.e(TAG, "", e4);
            return null;
        } catch (KeyStoreException e5) {
            DebugLog.e(TAG, "", e5);
            return null;
        } catch (JSONException e6) {
            DebugLog.e(TAG, "", e6);
            return null;
        }
    }
}
