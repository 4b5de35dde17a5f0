/*
 * Fetches duration metadata for video paths listed in an intent extra and returns it through a
 * ResultReceiver. performExecute checks that the extra is present, reads the path list and calls
 * getVideoDurationMetas. That method builds a CloudFileApi from the stored credentials. Results go
 * back under code 1 as a parcelable list; a missing extra or a null result goes back as code 2
 * with an empty bundle. Network and IO exceptions go to ServiceErrorHandler.
 */
package com.baidu.netdisk.cloudfile.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.io.CloudFileApi;
import com.baidu.netdisk.cloudfile.io.model.VideoDurationMetas;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class GetPcsVideoDurationMetaJob extends BaseReportJob {

    public static final String TAG = "GetPcsVideoDurationMetaJob";

    public Context context;

    public Intent intent;

    public ResultReceiver receiver;

    public String bduss;

    public String mUid;

    public GetPcsVideoDurationMetaJob(final Context context, final Intent intent, final ResultReceiver receiver,
                                      String bduss, String mUid) {
        super(TAG);
        this.context = context;
        this.intent = intent;
        this.receiver = receiver;
        this.bduss = bduss;
        this.mUid = mUid;
    }

    @Override
    public void performExecute() {
        // Only the presence of the key is checked; its value's type is checked by the getter
        // below.
        if (!intent.hasExtra("com.baidu.netdisk.EXTRA_PATH")) {
            if (receiver == null) {
                return;
            }
            receiver.send(2, Bundle.EMPTY);
        } else {
            try {
                // getStringArrayListExtra can yield null if the extra holds something else; that
                // null is passed on to the API as it is.
                ArrayList<String> paths = intent.getStringArrayListExtra("com.baidu.netdisk.EXTRA_PATH");
                ArrayList<VideoDurationMetas> results = getVideoDurationMetas(paths);
                // The API call has already happened by this point, so a null receiver only
                // suppresses the reply.
                if (receiver == null) {
                    return;
                }
                if (results != null) {
                    // Logs the whole result list at debug level before it is sent.
                    DebugLog.d(TAG, "getPcsVideoResolutionMeta:" + results.toString());
                    Bundle result = new Bundle();
                    result.putParcelableArrayList("com.baidu.netdisk.RESULT", results);
                    receiver.send(1, result);
                } else {
                    receiver.send(2, Bundle.EMPTY);
                }
            } catch (RemoteException e) {
                DebugLog.w(TAG, "", e);
                ServiceErrorHandler.handleRemoteException(e, receiver);
            } catch (IOException e) {
                DebugLog.w(TAG, "", e);
                ServiceErrorHandler.handleIOException(e, receiver);
            }
        }
    }

    /**
     * Security and JSON exceptions are logged and reduced to null, which performExecute reports as
     * code 2. Remote and IO exceptions are rethrown to the caller.
     */
    private ArrayList<VideoDurationMetas> getVideoDurationMetas(List<String> paths)
            throws RemoteException, IOException {
        try {
            CloudFileApi api = new CloudFileApi(bduss, mUid);
            return api.getVideoDurationMetas(paths);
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
        return null;
    }

}
