/*
 * Brings the local advertisement table up to date with the server. The stored version string under
 * KEY_ADVERTISES_TAB_VERSION (default "0") is sent through AdvertiseServiceHelper, which returns a
 * pair of a new version and a batch of ContentProviderOperations. The batch is applied to the
 * advertisement content provider, and only after that succeeds is the new version saved and
 * AdFileHelper notified. When no positive uk is stored locally, it is first taken from the user's
 * own info via getSelfInfo. The receiver gets code 1 on success and code 2 when there is no data
 * or the write fails; network errors go to ServiceErrorHandler.
 */
package com.baidu.netdisk.advertise.service;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.util.Pair;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.advertise.util.AdFileHelper;
import com.baidu.netdisk.advertise.storage.db.AdvertiseContract;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudp2p.network.api.CloudP2PApi;
import com.baidu.netdisk.cloudp2p.network.model.UserInfoBean;
import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;

import org.json.JSONException;

public class GetAdvertisesTabJob extends BaseReportJob {
    public static final String TAG = "GetAdvertisesTabJob";

    public Context context;
    public Intent intent;
    public ResultReceiver receiver;
    public String bduss;
    public String mUid;

    public GetAdvertisesTabJob(Context context, Intent intent, ResultReceiver receiver, String bduss, String mUid) {
        super("GetAdvertisesTabJob");
        this.context = context;
        this.intent = intent;
        this.receiver = receiver;
        this.bduss = bduss;
        this.mUid = mUid;
    }

    @Override
    public void performExecute() throws Exception {
        // On the first run nothing is stored yet, so "0" is sent as the last version.
        String lastUpdate = GlobalConfig.getInstance().getString(
                "KEY_ADVERTISES_TAB_VERSION", "0");

        AdvertiseServiceHelper helper = new AdvertiseServiceHelper();
        Pair<String, ArrayList<ContentProviderOperation>> operationPair = null;
        // A null posId is passed because the table request covers all positions, not one.
        String modelParam = AdFileHelper.getPosIdParam(null);
        String device = AdFileHelper.getDeviceParam(context);
        try {
            long uk = AccountUtils.getInstance().getUK();
            // no local uk yet: take it from the user's own info on the server
            if (uk <= 0) {
                // getSelfInfo returns null on any failure; uk then keeps its non-positive value,
                // and that value is sent as a string.
                Pair<ArrayList<ContentProviderOperation>, UserInfoBean> tempOperation = getSelfInfo(bduss, mUid);
                if (tempOperation != null && tempOperation.second != null) {
                    uk = tempOperation.second.mUK;
                }
            }
            int width = intent.getIntExtra("com.baidu.netdisk.advertise.extra.EXTRA_WIDTH", 0);
            int height = intent.getIntExtra("com.baidu.netdisk.advertise.extra.EXTRA_HEIGHT", 0);
            operationPair = helper.getAdvertiseTableOperations(bduss, mUid, lastUpdate,
                    modelParam, String.valueOf(uk), width, height, device);
            // The request counts as empty only if the pair is null or both of its parts are null;
            // a pair with just one null part goes on to applyBatch.
            if (operationPair == null
                    || (operationPair.first == null && operationPair.second == null)) {
                if (receiver != null) {
                    receiver.send(2, Bundle.EMPTY);
                }
                return;
            }

            try {
                // The version is saved only after applyBatch returns, so a failed write keeps the
                // old version and the next run asks from that same version again.
                context.getContentResolver().applyBatch(
                        AdvertiseContract.AUTHORITY, operationPair.second);
                GlobalConfig.getInstance().putString("KEY_ADVERTISES_TAB_VERSION", operationPair.first);
                // Without commit the new version would not be persisted.
                GlobalConfig.getInstance().commit();

                if (receiver != null) {
                    receiver.send(1, Bundle.EMPTY);
                }

                // Runs after the receiver has been told of success.
                AdFileHelper.onAdvertiseTableUpdated();
            } catch (RemoteException e) {
                DebugLog.e(TAG, "", e);
                if (receiver != null) {
                    receiver.send(2, Bundle.EMPTY);
                }
                // The write-failure count is keyed by the version that failed to apply.
                NetdiskStatisticsLogForMutilFields.getInstance().updateCount("ad_write_table_error", true, operationPair.first);
            } catch (OperationApplicationException e) {
                DebugLog.e(TAG, "", e);
                if (receiver != null) {
                    receiver.send(2, Bundle.EMPTY);
                }
                NetdiskStatisticsLogForMutilFields.getInstance().updateCount("ad_write_table_error", true, operationPair.first);
            }
        } catch (com.baidu.netdisk.network.exception.RemoteException e) {
            // Error 31403 is not logged, but it is still handed to ServiceErrorHandler like any
            // other code.
            if (e.getErrorCode() != 31403) {
                DebugLog.w(TAG, "", e);
            }
            ServiceErrorHandler.handleRemoteException(e, receiver);
        } catch (IOException e) {
            DebugLog.w(TAG, "", e);
            ServiceErrorHandler.handleIOException(e, receiver);
        }
    }

    /**
     * Returns the pair from CloudP2PApi.getSelfUserInfo; every checked failure, network and IO
     * ones included, is logged and turned into null. Only the UserInfoBean part is used by the
     * caller.
     */
    private Pair<ArrayList<ContentProviderOperation>, UserInfoBean> getSelfInfo(String bduss, String mUid) {
        try {
            CloudP2PApi api = new CloudP2PApi(bduss, mUid);
            return api.getSelfUserInfo();
        } catch (KeyManagementException e) {
            DebugLog.e(TAG, "getSelfInfo api lead to KeyManagementException", e);
        } catch (UnrecoverableKeyException e) {
            DebugLog.e(TAG, "getSelfInfo api lead to UnrecoverableKeyException", e);
        } catch (NoSuchAlgorithmException e) {
            DebugLog.e(TAG, "getSelfInfo api lead to NoSuchAlgorithmException", e);
        } catch (KeyStoreException e) {
            DebugLog.e(TAG, "getSelfInfo api lead to KeyStoreException", e);
        } catch (JSONException e) {
            DebugLog.e(TAG, "getSelfInfo api lead to JSONException", e);
        } catch (com.baidu.netdisk.network.exception.RemoteException e) {
            DebugLog.e(TAG, "getSelfInfo api lead to RemoteException", e);
        } catch (IOException e) {
            DebugLog.e(TAG, "getSelfInfo api lead to IOException", e);
        }
        return null;
    }
}
