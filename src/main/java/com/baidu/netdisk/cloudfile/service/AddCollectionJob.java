/*
 * Sends one add-to-collection request for a single file id and reports the outcome to a
 * ResultReceiver. performExecute creates a CloudFileApi from the stored bduss and uid and calls
 * addCollection. When the response lists successes, it marks those files as collected in the local
 * provider before notifying the receiver. The receiver gets code 1 with the response in its
 * bundle, or code 2 with an empty bundle when the response is null or one of the caught checked
 * exceptions occurs. Any other exception leaves performExecute without a send.
 */
package com.baidu.netdisk.cloudfile.service;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.cloudfile.io.CloudFileApi;
import com.baidu.netdisk.cloudfile.io.model.CollectionResponse;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.statistics.BaseReportJob;
import com.baidu.netdisk.utils.CollectionUtils2;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

/**
 * 添加收藏的任务
 *
 */
public class AddCollectionJob extends BaseReportJob {

    public static final String TAG = "AddCollectionJob";
    public Context mContext;
    public ResultReceiver mReceiver;
    public String mBduss;
    public String mUid;
    public long mFsId;

    public AddCollectionJob(Context context, ResultReceiver receiver, String bduss, String uid, long fsId) {
        super("AddCollectionJob");
        mContext = context;
        mReceiver = receiver;
        mBduss = bduss;
        mUid = uid;
        mFsId = fsId;
    }

    @Override
    public void performExecute() throws Exception {
        CloudFileApi api = new CloudFileApi(mBduss, mUid);
        try {
            CollectionResponse result = api.addCollection(mFsId);
            if (result != null) {
                // Only a non-empty successList touches the local store, so a response with no
                // successes still reaches the receiver as code 1 without any database write.
                if (CollectionUtils2.isNotEmpty(result.successList)) {
                    // The helper is built with the bduss, and setFileCollections applies the true
                    // flag to the ids in successList; this runs before send, so the receiver is
                    // notified only after the local write has returned.
                    CloudFileProviderHelper helper = new CloudFileProviderHelper(mBduss);
                    helper.setFileCollections(mContext, result.successList, true);
                }

                Bundle resultData = new Bundle();
                // putParcelable requires CollectionResponse to be Parcelable, and whoever handles
                // code 1 must read it back under this exact key.
                resultData.putParcelable("com.baidu.netdisk.RESULT", result);
                // 1: success, 2: failure
                mReceiver.send(1, resultData);

                DebugLog.d(TAG, "collection server response = " + result.toString());
            } else {
                mReceiver.send(2, Bundle.EMPTY);
            }
        } catch (KeyManagementException e) {
            DebugLog.e(TAG, e.getMessage(), e);
            mReceiver.send(2, Bundle.EMPTY);
        } catch (UnrecoverableKeyException e) {
            DebugLog.e(TAG, e.getMessage(), e);
            mReceiver.send(2, Bundle.EMPTY);
        } catch (NoSuchAlgorithmException e) {
            DebugLog.e(TAG, e.getMessage(), e);
            mReceiver.send(2, Bundle.EMPTY);
        } catch (KeyStoreException e) {
            DebugLog.e(TAG, e.getMessage(), e);
            mReceiver.send(2, Bundle.EMPTY);
        } catch (IOException e) {
            DebugLog.e(TAG, e.getMessage(), e);
            mReceiver.send(2, Bundle.EMPTY);
        } catch (JSONException e) {
            DebugLog.e(TAG, e.getMessage(), e);
            mReceiver.send(2, Bundle.EMPTY);
        } catch (RemoteException e) {
            DebugLog.e(TAG, e.getMessage(), e);
            mReceiver.send(2, Bundle.EMPTY);
        }
    }
}
