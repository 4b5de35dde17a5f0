/*
 * Runs one bind status query on the service executor and persists the outcome in PersonalConfig.
 * performExecute calls the API through requestBindStatus, then takes either the server's free,
 * bind, package and message flags or the previously stored ones. It writes them and commits, may
 * reset pending download tasks, and finally notifies the optional result receiver.
 */
package com.baidu.netdisk.singkil.job;

import android.os.Bundle;

import com.baidu.netdisk.base.service.BasicParam;
import com.baidu.netdisk.base.service.ServiceJob;
import com.baidu.netdisk.component.caller.FDBaseApiHelper;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.kernel.network.ConnectivityState;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.singkil.SingkilApi;
import com.baidu.netdisk.singkil.SingkilConstants;
import com.baidu.netdisk.singkil.SingkilHelper;
import com.baidu.netdisk.singkil.module.SingkilResponse;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

/**
 * 送卡中流绑定状态查询任务类
 */
public class SingkilBindQueryJob extends ServiceJob {

    public static final String TAG = "SingkilBindQueryJob";

    /**
     * Forwarded unchanged as the query's track parameter.
     */
    public int track;

    public SingkilBindQueryJob(BasicParam cloudParams, int track) {
        super(TAG, cloudParams);
        this.track = track;
    }

    @Override
    public void performExecute() throws Exception {
        // res stays null when the API throws RemoteException (including a non-zero errno from the
        // parser) or an exception swallowed in requestBindStatus; an IOException leaves
        // performExecute before anything is stored.
        SingkilResponse res = null;
        try {
            res = requestBindStatus();
            if (res != null) {
                DebugLog.debug(TAG, "initResult:" + res + " freeisp:" + res.freeisp
                        + " haspackage:" + res.haspackage);
            }
        } catch (RemoteException e) {
            DebugLog.error(TAG, e.getMessage(), e);
        }

        // Read before the puts below, so the reset check compares against the value stored by the
        // previous query.
        final int oldFreeStatus = PersonalConfig.getInstance().getInt("singkil_free_status",
                SingkilConstants.STATUS_DISABLED);
        int newFreeStatus = SingkilConstants.STATUS_DISABLED;
        int bindStatus = SingkilConstants.DEFAULT_OFF;
        int hasPackage = SingkilConstants.DEFAULT_OFF;
        int newNeedToShowSignMsg = SingkilConstants.DEFAULT_ZERO;

        // Only checkerrno 0 counts as success; a response with any other checkerrno takes the
        // fallback branch just like a null one.
        if (res != null && res.checkerrno == 0) {
            newFreeStatus = res.freeisp;
            bindStatus = res.bindStatus;
            hasPackage = res.haspackage;
            SingkilHelper.recordStatus(SingkilConstants.VALUE_NO);
            newNeedToShowSignMsg = res.needh5;
        } else {
            // The fallback writes back earlier stored values, e.g. a stored free status of 1 stays
            // 1, but the message flag is not restored and becomes 0.
            newFreeStatus = PersonalConfig.getInstance().has("singkil_free_status") ? PersonalConfig
                    .getInstance().getInt("singkil_free_status", SingkilConstants.STATUS_DISABLED)
                    : SingkilConstants.STATUS_DISABLED;
            bindStatus = PersonalConfig.getInstance().has("singkil_card_bind_status") ? PersonalConfig
                    .getInstance().getInt("singkil_card_bind_status",
                            SingkilConstants.DEFAULT_OFF) : SingkilConstants.DEFAULT_OFF;
            hasPackage = PersonalConfig.getInstance().has("singkil_has_package_status") ? PersonalConfig
                    .getInstance().getInt("singkil_has_package_status",
                            SingkilConstants.DEFAULT_OFF) :
                    SingkilConstants.DEFAULT_OFF;
            SingkilHelper.recordStatus(SingkilConstants.VALUE_YES);
        }

        PersonalConfig.getInstance().putInt("singkil_free_status", newFreeStatus);
        PersonalConfig.getInstance().putInt("singkil_card_bind_status", bindStatus);
        PersonalConfig.getInstance().putInt("need_to_show_message", newNeedToShowSignMsg);

        // The package flag is updated only off Wi-Fi, so a query made on Wi-Fi leaves the stored
        // value untouched.
        if (!ConnectivityState.isWifiConnected(mContext)) {
            PersonalConfig.getInstance().putInt("singkil_has_package_status", hasPackage);
        }

        PersonalConfig.getInstance().commit();

        // 原免流状态为0，且查询无结果或freeisp为1时，刷新下载任务
        if (oldFreeStatus == SingkilConstants.STATUS_DISABLED
                && (res == null || SingkilConstants.STATUS_ENABLED == res.freeisp)) {
            // Example: a stored status of 0 plus a failed request (res null) triggers the reset;
            // stored 0 plus freeisp 1 also does, even when checkerrno was non-zero.
            FDBaseApiHelper.createDownloadTaskManager().resetPendingRunningTasks();
        }

        if (mResultReceiver == null) {
            return;
        }
        // Code 1 with an empty bundle is sent on both the success and the fallback path.
        mResultReceiver.send(1, Bundle.EMPTY);
    }

    /**
     * JSONException and the key and TLS setup exceptions are logged and become null;
     * RemoteException and IOException propagate to performExecute.
     */
    private SingkilResponse requestBindStatus() throws RemoteException, IOException {
        SingkilApi api = new SingkilApi(mBduss, mUid);
        try {
            return api.queryBindStatus(track);
        } catch (JSONException e) {
            DebugLog.error(TAG, e.getMessage(), e);
        } catch (KeyManagementException e) {
            DebugLog.error(TAG, e.getMessage(), e);
        } catch (UnrecoverableKeyException e) {
            DebugLog.error(TAG, e.getMessage(), e);
        } catch (NoSuchAlgorithmException e) {
            DebugLog.error(TAG, e.getMessage(), e);
        } catch (KeyStoreException e) {
            DebugLog.error(TAG, e.getMessage(), e);
        }
        return null;
    }
}
