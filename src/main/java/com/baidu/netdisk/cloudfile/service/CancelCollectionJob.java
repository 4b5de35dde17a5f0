/*
 * Cancels the collections named in the ids string through CloudFileApi and reports the outcome to
 * the ResultReceiver. Ids the server accepted are written to the local provider first, so local
 * data is updated even when some ids failed. After that, any entry in the fail list turns the
 * whole job into code 2 with an error value; otherwise code 1 carries the parcelled response. A
 * null response and each checked exception caught here also end as code 2 with an empty bundle.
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

public class CancelCollectionJob extends BaseReportJob {

    public static final String TAG = "CancelCollectionJob";

    public Context mContext;

    public ResultReceiver mReceiver;

    public String mBduss;

    public String mUid;

    public String mCollectionIds;

    public CancelCollectionJob(Context context, ResultReceiver receiver,
                               String bduss, String uid, String collectionIds) {
        super(TAG);
        mContext = context;
        mReceiver = receiver;
        mBduss = bduss;
        mUid = uid;
        mCollectionIds = collectionIds;
    }

    @Override
    public void performExecute() throws Exception {
        CloudFileApi cloudFileApi = new CloudFileApi(mBduss, mUid);
        try {
            CollectionResponse response = cloudFileApi.cancelCollection(mCollectionIds);
            if (response != null) {
                DebugLog.d(TAG, "collection server response = " + response.toString());
                // Local records are updated for the accepted ids, with the false flag, before
                // failures are checked. For 3 ids where 2 succeed and 1 fails, the 2 are still
                // written locally and the receiver then gets code 2.
                if (CollectionUtils2.isNotEmpty(response.successList)) {
                    CloudFileProviderHelper helper = new CloudFileProviderHelper(mBduss);
                    helper.setFileCollections(mContext, response.successList, false);
                }
                // One failed id is enough to report code 2 with error 10002 and return early, so
                // the response itself is never sent on a partial failure.
                if (CollectionUtils2.isNotEmpty(response.failList)) {
                    Bundle resultCode = new Bundle();
                    resultCode.putInt("com.baidu.netdisk.ERROR", 10002);
                    mReceiver.send(2, resultCode);
                    return;
                }
                // Reached only when no failures were listed; the whole response goes to the
                // receiver under the RESULT key with code 1.
                Bundle resultData = new Bundle();
                resultData.putParcelable("com.baidu.netdisk.RESULT", response);
                mReceiver.send(1, resultData);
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
