/*
 * Background job that refreshes the stored strengthen-app list only when the server reports a
 * version different from the one saved in GlobalConfig. performExecute calls fetchVersion first.
 * isVersionUpdated then either stops the job early, having already reported to the receiver, or
 * lets it continue. Next, applyAppList fetches the list for the intent's type and applies it as
 * one batch. The version is saved only after a successful batch, and the receiver gets code 1 with
 * the operation count, or code 2 on failure.
 */
package com.baidu.netdisk.strengthenapp.service;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.statistics.BaseReportJob;
import com.baidu.netdisk.strengthenapp.io.StrengthenAppApi;
import com.baidu.netdisk.strengthenapp.storage.StrengthenAppContract;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;

import org.json.JSONException;

public class GetStrengthenAppListJob extends BaseReportJob {
    public static final String TAG = "GetStrengthenAppListJob";

    /**
     * Sentinel returned by fetchVersion when no usable version was obtained. It matches the
     * default used when logging the stored version.
     */
    public static final int NO_VERSION = -1;

    public Context context;
    public Intent intent;
    public ResultReceiver receiver;

    public String bduss;
    public String mUid;

    public GetStrengthenAppListJob(final Context context, final Intent intent,
            final ResultReceiver receiver, final String bduss, String uid) {
        super(TAG);

        this.context = context;
        this.intent = intent;
        this.receiver = receiver;
        this.bduss = bduss;
        this.mUid = uid;
    }

    @Override
    public void performExecute() {

        String type = intent.getStringExtra(StrengthenAppExtras.EXTRA_STRENGTHEN_APP_TYPE);

        try {
            long version = fetchVersion(bduss, mUid);
            DebugLog.v(TAG, "Strengthen : version is :" + version);
            DebugLog.v(TAG, "Strengthen : local version is :" + GlobalConfig.getInstance().getLong(
                    "strengthen_app_version", -1));
            // The job stops here both when no version could be fetched and when the stored version
            // already matches. In either case isVersionUpdated has already notified the receiver.
            if (!isVersionUpdated(version, "strengthen_app_version", receiver)) {
                return;
            }

            DebugLog.v(TAG, "Strengthen : new ! version is :" + version);

            int result = applyAppList(type, bduss, mUid);
            if (result >= 0) {
                DebugLog.v(TAG, "Strengthen : geted ! :" + result);

                // Because the version is saved only after a successful write, a failed write
                // leaves the old version in place and the next request fetches again.
                GlobalConfig.getInstance().putLong("strengthen_app_version", version);
                GlobalConfig.getInstance().commit();
            }

            if (null == receiver) {
                return;
            }

            if (result >= 0) {
                Bundle resultData = new Bundle();
                // For example, a list that produced 12 operations sends code 1 with RESULT set to
                // 12.
                resultData.putInt("com.baidu.netdisk.RESULT", result);
                receiver.send(1, resultData);
            } else {
                receiver.send(2, Bundle.EMPTY);
            }
        } catch (RemoteException rExp) {
            DebugLog.w(TAG, "", rExp);
            ServiceErrorHandler.handleRemoteException(rExp, receiver);
        } catch (IOException exception) {
            DebugLog.w(TAG, "", exception);
            ServiceErrorHandler.handleIOException(exception, receiver);
        }
    }

    /**
     * Returns true only for a real version that differs from the stored one. For NO_VERSION it
     * sends code 2. For an unchanged version it sends code 1 with an empty bundle, so the caller
     * sees success but gets no RESULT count.
     */
    private boolean isVersionUpdated(long version, String versionKey, ResultReceiver receiver) {
        if (version == NO_VERSION) {
            if (null != receiver) {
                receiver.send(2, Bundle.EMPTY);
            }
            return false;
        }
        // Any difference counts, not just a higher number: a stored 5 and a fetched 3 still
        // trigger a refresh.
        if (version != GlobalConfig.getInstance().getLong(versionKey)) {
            return true;
        }
        if (null != receiver) {
            receiver.send(1, Bundle.EMPTY);
        }
        return false;
    }


    /**
     * 获取版本
     */
    public long fetchVersion(String bduss, String uid) throws RemoteException, IOException {
        // Asks the API for the latest version with arguments 3 and 0. A null answer and any key or
        // JSON exception collapse to NO_VERSION, while RemoteException and IOException propagate
        // to performExecute.
        Long version;
        try {
            StrengthenAppApi appApi = new StrengthenAppApi(bduss, uid);
            version = appApi.getLatestVersion(3, 0);
            if (null == version) {
                return NO_VERSION;
            }
            return version.longValue();
        } catch (KeyManagementException e) {
            DebugLog.w(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            DebugLog.w(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            DebugLog.w(TAG, "", e);
        } catch (KeyStoreException e) {
            DebugLog.w(TAG, "", e);
        } catch (JSONException e) {
            DebugLog.w(TAG, "", e);
        }
        return NO_VERSION;
    }

    /**
     * 实际批量获取所有应用
     */
    public int applyAppList(String type, String bduss, String uid) throws RemoteException, IOException {
        try {
            StrengthenAppApi appApi = new StrengthenAppApi(bduss, uid);
            // The list size becomes the reported count, so an empty list still counts as success
            // with 0.
            ArrayList<ContentProviderOperation> cpos = appApi.getAppList(type);
            context.getContentResolver().applyBatch(StrengthenAppContract.AUTHORITY,
                    cpos);
            return cpos.size();
        } catch (OperationApplicationException e) {
            DebugLog.e(TAG, "", e);
        } catch (android.os.RemoteException e) {
            DebugLog.e(TAG, "", e);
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
        return -1;
    }
}
