/*
 * Serves as the shared base for cloud P2P background jobs. Each job keeps the context, intent,
 * result receiver, bduss and uid it was created with. performExecute calls refreshAccountInfo.
 * That method fetches self info through getSelfInfo only while AccountUtils reports no positive
 * server time, then passes the returned bean to AccountUtils. It sends a local broadcast once that
 * refresh succeeds. Remote and IO errors end as log entries, not thrown exceptions.
 */
package com.baidu.netdisk.cloudp2p.service;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;
import android.util.Pair;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudp2p.network.api.CloudP2PApi;
import com.baidu.netdisk.cloudp2p.network.model.UserInfoBean;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;

import org.json.JSONException;

public abstract class CloudP2PJob extends BaseReportJob {
    public static final String TAG = "CloudP2PJob";
    public Context context;

    public Intent intent;

    public ResultReceiver receiver;

    public String bduss;

    public String mUid;

    public CloudP2PJob(String tag, Context context, Intent intent, ResultReceiver receiver, String bduss, String uid) {
        super(tag);
        this.context = context;
        this.intent = intent;
        this.receiver = receiver;
        this.bduss = bduss;
        this.mUid = uid;
    }

    /**
     * 服务器时间无效时重新拉取个人信息，刷新成功后发送广播
     *
     */
    private void refreshAccountInfo() {
        // Stays false unless a fetched bean was applied successfully, so every other path returns
        // before the broadcast.
        boolean result = false;
        try {

            long localTime = AccountUtils.getInstance().getServerTimeMillis();

            // A server time of zero or less counts as not yet known; any positive value skips the
            // fetch and leaves result false.
            if (localTime <=0 ) {
                Pair<ArrayList<ContentProviderOperation>, UserInfoBean> pair = getSelfInfo(bduss, mUid);
                if (pair != null && pair.second != null) {
                    result = AccountUtils.getInstance().refreshAccountUsedInfo(context,
                                pair.second.toCloudUserInfoBean());
                    // Ban info is stored whenever a bean came back, even when
                    // refreshAccountUsedInfo returned false.
                    AccountUtils.getInstance().setBanInfo(pair.second.getPersonalInfoBanInfo());
                }
            }
            // Also reached with result false when the pair or its bean is null, so listeners only
            // hear about a successful refresh.
            if (!result) return;

            LocalBroadcastManager.getInstance(context).sendBroadcast(
                    new Intent("com.baidu.netdisk.ACTION_GET_SELF_INFO"));
        } catch (RemoteException e) {
            DebugLog.w(TAG, "", e);
        }catch (IOException e){
            DebugLog.w(TAG, "", e);
        }
    }


    /**
     * Returns the API result, or null after logging when key setup or JSON parsing fails.
     * RemoteException and IOException are not caught here and reach the caller, which
     * refreshAccountInfo logs.
     */
    public Pair<ArrayList<ContentProviderOperation>, UserInfoBean> getSelfInfo(String bduss, String uid) throws RemoteException, IOException {
        try {
            CloudP2PApi api = new CloudP2PApi(bduss, uid);
            return api.getSelfUserInfo();
        } catch (KeyManagementException e) {
            DebugLog.e(TAG, "getSelfInfo api lead to KeyManagementException",e);
        } catch (UnrecoverableKeyException e) {
            DebugLog.e(TAG, "getSelfInfo api lead to UnrecoverableKeyException",e);
        } catch (NoSuchAlgorithmException e) {
            DebugLog.e(TAG, "getSelfInfo api lead to NoSuchAlgorithmException",e);
        } catch (KeyStoreException e) {
            DebugLog.e(TAG, "getSelfInfo api lead to KeyStoreException",e);
        }catch (JSONException e){
            DebugLog.e(TAG, "getSelfInfo api lead to JSONException",e);
        }
        return null;
    }



    @Override
    public void performExecute() {
        refreshAccountInfo();
    }
}
