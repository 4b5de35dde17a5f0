/*
 * Runs a metadata query for a list of file ids and reports the outcome to an optional
 * ResultReceiver. performExecute queries through the base job, raises any errno other than 0 or 12
 * as a RemoteException, then sends the response under the key "com.baidu.netdisk.RESULT" with code
 * 1, or code 2 with an empty bundle when the query returns null. Remote and IO failures are logged
 * and passed to ServiceErrorHandler together with the same receiver.
 */
package com.baidu.netdisk.plugins.service;

import android.os.Bundle;
import android.os.ResultReceiver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.io.model.GetMetaResponse;
import com.baidu.netdisk.cloudfile.service.BaseCloudFileJob;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;

import java.io.IOException;
import java.util.List;

public class GetFileMetaByIdJob extends BaseCloudFileJob {

    public static final String TAG = "GetFileMetaByIdJob";

    public List<String> fids;

    public ResultReceiver mReceiver;

    public GetFileMetaByIdJob(@NonNull List<String> fids, @Nullable ResultReceiver receiver,
                              @NonNull String bduss, @NonNull String uid) {
        super(TAG, bduss, uid);
        this.fids = fids;
        mReceiver = receiver;
    }

    @Override
    public void performExecute() throws Exception {
        try {
            GetMetaResponse response = queryMetaSimple(fids);

            // A null response skips this check and falls through to the code 2 reply. Both 0 and
            // 12 count as success, so the response is delivered.
            if (response != null && response.errno != 0 && response.errno != 12) {
                throw new RemoteException(response.errno, null);
            }

            // Without a receiver the query still runs and a bad errno is still thrown, but a
            // successful result is dropped.
            if (mReceiver == null) {
                return;
            }

            if (response != null) {
                Bundle data = new Bundle(1);
                data.putParcelable("com.baidu.netdisk.RESULT", response);
                mReceiver.send(1, data);
            } else {
                mReceiver.send(2, Bundle.EMPTY);
            }
        } catch (RemoteException e) {
            DebugLog.w(TAG, "", e);
            ServiceErrorHandler.handleRemoteError(e, mReceiver);
        } catch (IOException e) {
            DebugLog.w(TAG, "", e);
            ServiceErrorHandler.handleIOError(e, mReceiver);
        }
    }
}
