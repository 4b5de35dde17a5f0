/*
 * Sends person edits to the cloud image service and, when the server returns a response, applies
 * the same change to the local database. Both methods build a new API client from the inherited
 * mBduss and mUid, call the server first, and write locally only on a non-null response.
 * IOException and RemoteException propagate to the caller. Key-store, TLS setup, JSON and
 * unsupported-operation failures are logged and turned into a null result. Subclasses supply
 * execute and decide how to use these helpers.
 */
package com.baidu.netdisk.cloudimage.service;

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

/**
 * 合并或更新人物，服务端成功后同步本地数据
 */
public abstract class MergeUpdatePersonJob extends CloudImageJob {
    /**
     * Log tag used by both helpers' error output.
     */
    public static final String TAG = "MergeUpdatePersonJob";

    public MergeUpdatePersonJob(String name, BasicParam param) {
        super(name, param);
    }

    /**
     * Pushes the given person through the API's updatePerson, then applies the same ImagePerson
     * through the local DAO. Returns the server response, or null if a caught exception was
     * logged.
     */
    public SimpleResponse mergePerson(ImagePerson person) throws IOException, RemoteException {
        try {
            CloudImageApi api = new CloudImageApi(mBduss, mUid);
            SimpleResponse result = api.updatePerson(person);
            // A null response skips the local write, so local data changes only after the server
            // has answered.
            if (result != null) {
                // 更新本地数据
                CloudImageDao dao = new CloudImageDao(mBduss);
                dao.updatePerson(mContext, person);
            }
            return result;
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

        // Reached only after one of the caught exceptions was logged; IOException and
        // RemoteException never get here because they propagate.
        return null;
    }

    /**
     * Asks the server to merge cluster src into dst, then rewrites local person ids from src to
     * dst. Result and error handling match mergePerson.
     */
    public SimpleResponse updatePerson(String src, String dst) throws IOException, RemoteException {
        try {
            CloudImageApi api = new CloudImageApi(mBduss, mUid);
            SimpleResponse result = api.mergeCluster(src, dst);
            if (result != null) {
                // 更新本地数据
                CloudImageDao dao = new CloudImageDao(mBduss);
                dao.mergePersonId(mContext, src, dst);
            }
            return result;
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

        return null;
    }
}
