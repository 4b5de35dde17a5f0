/*
 * Looks up a user's VIP identity, caches its levels in AccountPrivilegeManager, and reports the
 * outcome to a ResultReceiver. performExecute calls fetchVipIdentity, which starts from a
 * placeholder bean with identity level -1. It returns that placeholder unchanged when a key, TLS,
 * encoding or JSON failure is caught, and level -1 then reports code 2 with an empty bundle.
 * Network and server errors report code 2 with an error flag or code, and any other level reports
 * code 1 with the level under RESULT.
 */
package com.baidu.netdisk.account.service;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.account.AccountPrivilegeManager;
import com.baidu.netdisk.account.io.AccountApi;
import com.baidu.netdisk.account.io.model.GetVipIdentityBean;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

/**
 * Job是否Vip
 *
 */
public class IsVipJob extends BaseReportJob {

    public static final String TAG = "IsVipJob";

    public String mBduss;

    public String mUid;

    public ResultReceiver mReceiver;

    public Context mContext;

    public IsVipJob(Context context, String bduss, String uid, ResultReceiver receiver) {
        super(TAG);

        mContext = context;
        mBduss = bduss;
        mUid = uid;
        mReceiver = receiver;
    }

    @Override
    public void performExecute() {
        GetVipIdentityBean vipIdentity;
        try {
            DebugLog.d(TAG, "isvip " + TAG);
            vipIdentity = fetchVipIdentity();
            // This is logged before the -1 check, so a placeholder result appears as isvip:-1.
            DebugLog.d(TAG, "isvip:" + vipIdentity.getIdentityLevel());
        } catch (RemoteException e) {
            DebugLog.w(TAG, "", e);
            if (mReceiver != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("com.baidu.netdisk.ERROR", e.getErrorCode());
                mReceiver.send(2, bundle);
            }
            // Each catch returns, so the level check below runs only after a fetch that did not
            // throw these exceptions.
            return;
        } catch (IOException e) {
            DebugLog.w(TAG, "", e);
            if (mReceiver != null) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("com.baidu.netdisk.ERROR_NETWORK", true);
                mReceiver.send(2, bundle);
            }
            return;
        }

        // -1 matches the placeholder from fetchVipIdentity; only other levels update the cached
        // growth level, identity level and growth value.
        if (vipIdentity.getIdentityLevel() != -1) {
            AccountPrivilegeManager.setGrowthLevel(vipIdentity.getGrowthLevel());
            AccountPrivilegeManager.setIdentityLevel(vipIdentity.getIdentityLevel());
            AccountPrivilegeManager.setGrowthValue(vipIdentity.getIdentityGrowthValue());
            if (mReceiver != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("com.baidu.netdisk.RESULT", vipIdentity.getIdentityLevel());
                mReceiver.send(1, bundle);
            }
        } else {
            if (mReceiver != null) {
                mReceiver.send(2, Bundle.EMPTY);
            }
        }
    }

    /**
     * 从REST API获取用户vip类型
     *
     * @return
     * @throws IOException
     * @throws RemoteException
     */
    private GetVipIdentityBean fetchVipIdentity() throws IOException, RemoteException {
        // The placeholder has level -1, a null second field and zero values; it is returned as-is
        // when a caught exception stops the API call.
        GetVipIdentityBean vipIdentity = new GetVipIdentityBean(-1, null, 0, 0L);

        try {
            AccountApi api = new AccountApi(mBduss, mUid);
            vipIdentity = api.getVipIdentity();
        } catch (KeyManagementException e) {
            DebugLog.e(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            DebugLog.e(TAG, "", e);
        } catch (UnsupportedOperationException e) {
            DebugLog.e(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            DebugLog.e(TAG, "", e);
        } catch (KeyStoreException e) {
            DebugLog.e(TAG, "", e);
        } catch (UnsupportedEncodingException e) {
            DebugLog.e(TAG, "", e);
        } catch (JSONException e) {
            DebugLog.e(TAG, "", e);
        }
        return vipIdentity;
    }

}
