/*
 * Asks the server whether the account's space was recycled and sends code 1 for true or 2 for
 * false, with no payload. The time of each check that gets an answer is saved in PersonalConfig
 * before the receiver is told. checkSpaceRecycled turns crypto and JSON errors into a
 * RemoteException with code -1, so those failures go to ServiceErrorHandler the same way server
 * and IO errors do, and no timestamp is written for them.
 */
package com.baidu.netdisk.cloudfile.service;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.io.CloudFileApi;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

public class QuerySpaceRecycledJob extends BaseReportJob {

    public static final String TAG = "QuerySpaceRecycledJob";

    public Context context;

    public ResultReceiver receiver;

    public String bduss;
    public String mUid;

    public QuerySpaceRecycledJob(Context context, ResultReceiver receiver,
                                 String bduss, String uid) {
        super(TAG);
        this.context = context;
        this.receiver = receiver;
        this.bduss = bduss;
        this.mUid = uid;
    }

    @Override
    public void performExecute() throws Exception {
        try {
            // If this throws, the timestamp below is not stored, so only checks that got an answer
            // count as the last check.
            boolean recycled = checkSpaceRecycled();
            // Remember when this check last ran
            PersonalConfig.getInstance().putLong("last_check_space_recycled_time",
                    System.currentTimeMillis());
            PersonalConfig.getInstance().commit();
            receiver.send(recycled ? 1
                    : 2, Bundle.EMPTY);

        } catch (RemoteException e) {
            // Both handlers get the receiver and report the failure to it; runtime exceptions are
            // not caught here and leave performExecute.
            ServiceErrorHandler.handleRemoteException(e, receiver);

        } catch (IOException e) {
            ServiceErrorHandler.handleIOException(e, receiver);
        }
    }

    /**
     * Returns the API answer directly. Each crypto or JSON exception is only logged and falls
     * through to the throw at the end, so the caller never sees a false result for these errors,
     * only a RemoteException with code -1 and an empty message.
     */
    private boolean checkSpaceRecycled() throws RemoteException, IOException {
        try {
            CloudFileApi cloudFileApi = new CloudFileApi(bduss, mUid);
            return cloudFileApi.querySpaceRecycled();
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
        throw new RemoteException(-1, "");
    }
}
