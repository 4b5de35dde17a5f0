/*
 * Runs a metadata query for a list of paths and reports the outcome to an optional ResultReceiver.
 * performExecute calls queryMeta with the paths and true, raises any errno other than 0 or 12 as a
 * RemoteException, then sends the response under "com.baidu.netdisk.RESULT" with code 1, or code 2
 * with an empty bundle when the query returns null. Remote and IO failures are logged and handed
 * to ServiceErrorHandler with the same receiver.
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

public class GetFileMetaByPathJob extends BaseCloudFileJob {

    public static final String TAG = "GetFileMetaJob";

    public List<String> paths;

    public ResultReceiver mReceiver;

    public GetFileMetaByPathJob(@NonNull List<String> paths, @Nullable ResultReceiver receiver,
                                @NonNull String bduss, @NonNull String uid) {
        super(TAG, bduss, uid);
        this.paths = paths;
        mReceiver = receiver;
    }

    @Override
    public void performExecute() throws Exception {
        try {
            GetMetaResponse response = queryMeta(paths, true);

            // A null response is not an error here; it leads to the code 2 reply below. Errno 0
            // and 12 both let the response through.
            if (response != null && response.errno != 0 && response.errno != 12) {
                throw new RemoteException(response.errno, null);
            }

            // Without a receiver the query and the errno check still run, but a successful result
            // goes nowhere.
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
