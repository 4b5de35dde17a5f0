/*
 * Looks up one user by the uk string from the intent and reports the first returned entry to the
 * ResultReceiver. performExecute wraps the uk in a one-element array and passes it to
 * getUserInfoFromUk. That method builds a CloudP2PApi from the bduss and uid and returns null on
 * key, keystore or JSON errors. Code 1 carries the UserInfoBean, code 2 covers a null or empty
 * list, and remote and I/O errors go to CloudP2PServiceHelper.
 */
package com.baidu.netdisk.cloudp2p.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.cloudp2p.network.api.CloudP2PApi;
import com.baidu.netdisk.cloudp2p.network.model.UserInfoBean;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;

import org.json.JSONException;

/**
 * @brief 根据uk获取用户信息
 */
public class UserInfoFromUkJob extends CloudP2PJob {
    public static final String TAG = "GetUserInfoFromUkJob";

    /**
     * @param context  The Context to work in.
     * @param intent   The Intent was passed to the service.
     * @param receiver The ResultReceiver to notify user who started this job of the result.
     * @param bduss    The bduss of the user who started this job.
     * @param uid      The uid of the user who started this job.
     */
    public UserInfoFromUkJob(final Context context, final Intent intent, final ResultReceiver receiver,
                             final String bduss, final String uid) {
        super(TAG, context, intent, receiver, bduss, uid);
    }

    @Override
    public void performExecute() {
        super.performExecute();
        String uk = intent.getStringExtra("com.baidu.netdisk.cloundp2p.extra.EXTRA_UK");
        // Without a uk the job ends with no request and no message, so a caller waiting on the
        // receiver gets nothing.
        if (uk == null) {
            return;
        }
        try {
            // Query type 0 is fixed here, and only the first element of the returned list is used
            // below.
            ArrayList<UserInfoBean> userInfo = getUserInfoFromUk(bduss, mUid, new String[]{uk}, 0);

            // The request still runs when no receiver is set, but its result is dropped.
            if (receiver == null) {
                return;
            }

            UserInfoBean entity = null;
            // A null list from a failed call and an empty list both leave entity null and lead to
            // code 2.
            if (userInfo != null && !userInfo.isEmpty()) {
                entity = userInfo.get(0);
            }

            if (entity != null) {
                Bundle bundle = new Bundle(1);

                bundle.putParcelable("com.baidu.netdisk.RESULT", entity);
                receiver.send(1, bundle);
            } else {
                receiver.send(2, Bundle.EMPTY);
            }
        } catch (RemoteException e) {
            DebugLog.w(TAG, "", e);
            // receiver may be null here, since the request that threw runs before the receiver
            // check.
            CloudP2PServiceHelper.handleRemoteException(e, receiver);
        } catch (IOException e) {
            DebugLog.w(TAG, "", e);
            CloudP2PServiceHelper.handleIoException(e, receiver);
        }
    }

    /**
     * Returns the API's list for the given uks and query type, or null after logging a key,
     * keystore or JSON error. RemoteException and IOException pass to the caller.
     */
    public ArrayList<UserInfoBean> getUserInfoFromUk(String bduss, String uid, String[] uks, int queryType)
            throws RemoteException, IOException {
        try {
            CloudP2PApi api = new CloudP2PApi(bduss, uid);
            return api.getUserInfoByName(uks, queryType);
        } catch (KeyManagementException e) {
            DebugLog.e(TAG, "getUserInfoFromUk api lead to KeyManagementException", e);
        } catch (UnrecoverableKeyException e) {
            DebugLog.e(TAG, "getUserInfoFromUk api lead to UnrecoverableKeyException", e);
        } catch (NoSuchAlgorithmException e) {
            DebugLog.e(TAG, "getUserInfoFromUk api lead to NoSuchAlgorithmException", e);
        } catch (KeyStoreException e) {
            DebugLog.e(TAG, "getUserInfoFromUk api lead to KeyStoreException", e);
        } catch (JSONException e) {
            DebugLog.e(TAG, "getUserInfoFromUk api lead to JSONException", e);
        }
        return null;
    }
}
