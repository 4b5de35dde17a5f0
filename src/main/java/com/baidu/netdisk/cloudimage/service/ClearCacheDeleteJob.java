/*
 * Asks the cloud image service to clear the account's thumbnail cache and passes the parsed reply
 * to the receiver. deleteCloudImageCache makes the clearThumbnail request and turns key, TLS, JSON
 * and UnsupportedOperationException failures into a logged null. execute catches RemoteException
 * and IOException from that call and passes them with the receiver to ServiceErrorHandler.
 * Otherwise a null reply gives code 2, and a non-null one gives code 1 with the reply stored as a
 * Serializable.
 */
package com.baidu.netdisk.cloudimage.service;

import android.os.Bundle;

import com.baidu.netdisk.base.service.BasicParam;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudimage.io.CloudImageApi;
import com.baidu.netdisk.cloudimage.io.parser.ClearCacheDeletelResult;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

public class ClearCacheDeleteJob extends CloudImageJob {
    public static final String TAG = "ClearCacheDeleteJob";

    public ClearCacheDeleteJob(BasicParam param) {
        super("ClearCacheDeleteJob", param);
    }

    @Override // com.baidu.netdisk.cloudimage.service.CloudImageJob
    public void execute() throws Exception {
        ClearCacheDeletelResult result;
        try {
            result = deleteCloudImageCache();
        } catch (RemoteException e) {
            ServiceErrorHandler.handleRemoteException(e, this.mReceiver);
            return;
        } catch (IOException e2) {
            ServiceErrorHandler.handleIOException(e2, this.mReceiver);
            return;
        }
        // When no receiver was supplied, the request still runs and its reply is dropped.
        if (this.mReceiver != null) {
            if (result == null) {
                this.mReceiver.send(2, Bundle.EMPTY);
                return;
            }
            Bundle b = new Bundle(1);
            // The reply is stored under the same result key that CheckThumbnailStatusJob uses.
            b.putSerializable("com.baidu.netdisk.RESULT", result);
            this.mReceiver.send(1, b);
        }
    }

    /**
     * Only RemoteException and IOException propagate; every other listed failure yields null.
     */
    public ClearCacheDeletelResult deleteCloudImageCache() throws RemoteException, IOException {
        try {
            return new CloudImageApi(this.mBduss, this.mUid).clearThumbnail();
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
