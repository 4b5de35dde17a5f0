/*
 * Sends one person's cover update to the cloud-image server and, once a response comes back,
 * writes the same person to the local database and returns it to the caller. execute calls
 * requestFaces, which turns key-store, TLS-setup, unsupported-operation and JSON failures into a
 * null result. I/O and server errors are not caught here, so they leave execute as exceptions.
 * Result codes go to mReceiver: 1 with the person attached, 2 when no response was obtained.
 */
package com.baidu.netdisk.cloudimage.service;

import android.os.Bundle;

import com.baidu.netdisk.base.service.BasicParam;
import com.baidu.netdisk.cloudimage.io.CloudImageApi;
import com.baidu.netdisk.cloudimage.io.model.ImagePerson;
import com.baidu.netdisk.cloudimage.io.model.SimpleResponse;
import com.baidu.netdisk.cloudimage.storage.db.CloudImageDao;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

public class GetFacesJob extends CloudImageJob {

    /**
     * CLASS TAG
     */
    public static final String TAG = "GetFacesJob";

    public ImagePerson person;

    public GetFacesJob(BasicParam param, ImagePerson person) {
        super(TAG, param);
        this.person = person;
    }

    @Override
    public void execute() throws Exception {
        SimpleResponse response = requestFaces();
        if (response == null) {
            if (mReceiver != null) {
                //数据缺失
                mReceiver.send(2, Bundle.EMPTY);
            }
            return;
        }
        // Only a non-null response matters here; its contents are not inspected, and the local row
        // is updated from the person object given to the constructor.
        new CloudImageDao(mBduss).updatePerson(mContext, person);
        if (mReceiver != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("com.baidu.netdisk.RESULT", person);
            mReceiver.send(1, bundle);
        }
    }

    /**
     * 请求
     *
     * @return 服务器返回的结果，失败时为null
     * @throws IOException     请求过程可能出现的异常
     * @throws RemoteException 服务器返回的错误
     */
    private SimpleResponse requestFaces() throws IOException, RemoteException {
        try {
            return new CloudImageApi(mBduss, mUid).updatePersonCover(person);
        } catch (KeyManagementException e) {
            DebugLog.e(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            DebugLog.e(TAG, "", e);
        } catch (UnsupportedOperationException e) {
            DebugLog.e(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            DebugLog.e(TAG, "", e);
        } catch (KeyStoreException e) {
            DebugLog.e(TAG, "", e);
        } catch (JSONException e) {
            DebugLog.e(TAG, "", e);
        }
        // Reached only after one of the caught exceptions above has been logged.
        return null;
    }

}
