/*
 * Fetches the face list for one file id from the cloud image API and reports it through the
 * receiver. execute calls fetchFaces, which turns key-store, TLS setup and JSON failures into a
 * logged null result. RemoteException and IOException instead propagate to execute, which hands
 * them to ServiceErrorHandler rather than sending a result itself.
 */
package com.baidu.netdisk.cloudimage.service;

import android.os.Bundle;

import com.baidu.netdisk.base.service.BasicParam;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudimage.io.CloudImageApi;
import com.baidu.netdisk.cloudimage.io.model.ImagePersonResponse;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.exception.RemoteException;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

/**
 * 获取某个人的人脸列表
 */
public class FetchFacesJob extends CloudImageJob {
    public static final String TAG = "GetFacesJob";

    public String fileId;

    /**
     * fileId is stored as given and read only by fetchFaces, so it must be set before execute
     * runs.
     */
    public FetchFacesJob(final BasicParam param, final String fileId) {
        super(TAG, param);
        this.fileId = fileId;
    }

    @Override
    public void execute() throws Exception {
        ImagePersonResponse response;
        try {
            response = fetchFaces();
        } catch (RemoteException exp) {
            // Network and server failures end the job here; the error handler, not this method,
            // decides what the receiver gets.
            ServiceErrorHandler.handleRemoteException(exp, mReceiver);
            return;
        } catch (IOException exp) {
            ServiceErrorHandler.handleIOException(exp, mReceiver);
            return;
        }

        // A null response means fetchFaces logged and swallowed a setup or parse exception; that
        // case sends code 2 with an empty bundle.
        if (response == null) {
            if (mReceiver != null) {
                mReceiver.send(2, Bundle.EMPTY);
            }
            return;
        }

        if (mReceiver != null) {
            Bundle data = new Bundle();
            // On success the person list is sent with code 1 under the shared result key.
            data.putParcelableArrayList("com.baidu.netdisk.RESULT", response.list);
            mReceiver.send(1, data);
        }
    }

    public ImagePersonResponse fetchFaces() throws RemoteException, IOException {
        try {
            CloudImageApi api = new CloudImageApi(mBduss, mUid);
            return api.getPersonFace(fileId);
        } catch (KeyManagementException e) {
            KernelLog.e(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            KernelLog.e(TAG, "", e);
        } catch (UnsupportedOperationException e) {
            KernelLog.e(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            KernelLog.e(TAG, "", e);
        } catch (KeyStoreException e) {
            KernelLog.e(TAG, "", e);
        } catch (JSONException e) {
            KernelLog.e(TAG, "", e);
        }
        return null;
    }

}
