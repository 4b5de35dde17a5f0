/*
 * Wraps the file-metadata request for jobs that carry one account's credentials. Each query builds
 * a fresh VideoDurationRequest from the stored bduss and uid. Key-store, TLS-setup and JSON
 * exceptions are logged and turned into a null result, while RemoteException and IOException go up
 * to the caller. Callers therefore have to handle both a thrown error and a null response.
 */
package com.baidu.netdisk.cloudfile.service;

import com.baidu.netdisk.cloudfile.io.VideoDurationRequest;
import com.baidu.netdisk.cloudfile.io.model.GetMetaResponse;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.List;

import org.json.JSONException;

/**
 * Subclasses supply the job body and call queryMeta or queryMetaSimple with the credentials fixed
 * at construction.
 */
public abstract class BaseCloudFileJob extends BaseReportJob {
    
    public static final String TAG = "BaseCloudFileJob";
    /**
     * Credentials are passed unchanged into every VideoDurationRequest this job creates.
     */
    public String bduss;
    public String mUid;

    public BaseCloudFileJob(String name, String bduss, String uid) {
        super(name);
        this.bduss = bduss;
        this.mUid = uid;
    }
    
    /**
     * Returns the metadata for the given paths, or null when one of the caught exceptions ends the
     * request early.
     */
    public GetMetaResponse queryMeta(List<String> paths, boolean identifyImage)
            throws RemoteException, IOException {
        GetMetaResponse result = null;
        try {
            // A new request object is built on every call, so no request state is kept between
            // queries.
            VideoDurationRequest request = new VideoDurationRequest(bduss, mUid);
            result = request.getFileMeta(paths, identifyImage);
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
        return result;
    }

    /**
     * Works like queryMeta but calls getFileMetaSimple, always with false as the second argument.
     */
    public GetMetaResponse queryMetaSimple(List<String> paths)
            throws RemoteException, IOException {
        GetMetaResponse result = null;
        try {
            VideoDurationRequest request = new VideoDurationRequest(bduss, mUid);
            result = request.getFileMetaSimple(paths, false);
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
        return result;
    }

}
