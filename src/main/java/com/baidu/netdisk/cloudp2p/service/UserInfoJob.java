package com.baidu.netdisk.cloudp2p.service;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Pair;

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
 * @brief 获取用户信息作业。在此作业中获取用户信息。
 */
public class UserInfoJob extends CloudP2PJob {

    public static final String TAG = "GetUserInfoJob";

    /**
     * @param context  The Context to work in.
     * @param intent   The Intent was passed to the service.
     * @param receiver The ResultReceiver to notify user who started this job of the result.
     * @param bduss    The bduss of the user who started this job.
     * @param uid      The uid of the user who started this job.
     */
    public UserInfoJob(final Context context, final Intent intent, final ResultReceiver receiver,
                       final String bduss, final String uid) {
        super(TAG, context, intent, receiver, bduss, uid);
    }

    @Override
    public void performExecute() {
        super.performExecute();

        // This is null when the extra is absent, and it is passed to the API as is.
        long[] uids = intent.getLongArrayExtra("com.baidu.netdisk.cloundp2p.extra.EXTRA_USER_LIST");
        // Relation data is requested only when the caller sets this extra to true.
        boolean needRelation = intent.getBooleanExtra("com.baidu.netdisk.cloundp2p.extra.EXTRA_NEED_RELATION",
                false);

        try {
            // Only the second element reaches the receiver. The ContentProviderOperation list is
            // dropped here.
            Pair<ArrayList<ContentProviderOperation>, UserInfoBean> pair = getUserInfo(bduss, mUid, uids, needRelation);
            // A null pair means the API failed and gives code 2. A non-null pair whose second
            // element is null still yields code 1 with a null result.
            if (pair != null) {
                Bundle bundle = new Bundle(1);
                bundle.putParcelable("com.baidu.netdisk.RESULT", pair.second);

                receiver.send(1, bundle);
            } else {
                receiver.send(2, Bundle.EMPTY);
            }
        } catch (RemoteException e) {
            // Network and server errors go through the helper instead of producing code 2.
            DebugLog.w(TAG, "", e);
            CloudP2PServiceHelper.handleRemoteException(e, receiver);
        } catch (IOException e) {
            DebugLog.w(TAG, "", e);
            CloudP2PServiceHelper.handleIoException(e, receiver);
        }
    }

    /**
     * 获取用户信息
     *
     * @param bduss The bduss of the user who started this job.
     * @param uid   The uid of the user who started this job.
     * @param uids  The list of user uid
     * @return 结果，如果结果为null, 则是接口出错
     * @throws RemoteException
     * @throws IOException
     */
    public Pair<ArrayList<ContentProviderOperation>, UserInfoBean> getUserInfo
    (String bduss, String uid, long[] uids, boolean needRelation)
            throws RemoteException, IOException {
        // A new API object is built for each call with the given bduss and uid.
        try {
            CloudP2PApi api = new CloudP2PApi(bduss, uid);
            return api.getUserInfoByUid(uids, needRelation);
        } catch (KeyManagementException e) {
            DebugLog.e(TAG, "getUserInfo api lead to KeyManagementException", e);
        } catch (UnrecoverableKeyException e) {
            DebugLog.e(TAG, "getUserInfo api lead to UnrecoverableKeyException", e);
        } catch (NoSuchAlgorithmException e) {
            DebugLog.e(TAG, "getUserInfo api lead to NoSuchAlgorithmException", e);
        } catch (KeyStoreException e) {
            DebugLog.e(TAG, "getUserInfo api lead to KeyStoreException", e);
        } catch (JSONException e) {
            DebugLog.e(TAG, "getUserInfo api lead to JSONException", e);
        }
        // Null here means one of the caught key, algorithm or JSON exceptions. RemoteException and
        // IOException reach the caller.
        return null;
    }
}
