/*
 * Runs a background report job that asks the server for the permission configuration and hands the
 * outcome to a ResultReceiver. The constructor stores the account identifiers, the receiver and a
 * source value. performExecute then builds a PermissionConfigRequest from the identifiers and
 * fetches with the source value. A non-null response is put into a Bundle and sent with code 1. A
 * null response, or any of the seven caught checked exceptions, sends code 2 with an empty Bundle.
 */
package com.baidu.netdisk.ui.permission.model;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

public class ListPermissionsJob extends BaseReportJob {

    public static final String TAG = "ListPermissionsJob";

    public Context mContext;
    // 结果回调
    public ResultReceiver mReceiver;
    // 账户身份信息
    public String mBduss;
    public String mUid;
    /**
     * Passed unchanged to fetchPermissionConfig; the job does not read it anywhere else.
     */
    public int mFrom;

    public ListPermissionsJob(Context context, ResultReceiver receiver,
                              String bduss, String uid, int from) {
        super("ListPermissionsJob");

        this.mContext = context;
        this.mReceiver = receiver;
        this.mBduss = bduss;
        this.mUid = uid;
        this.mFrom = from;

    }

    @Override
    public void performExecute() throws Exception {
        listPermissions();
    }

    /**
     * 请求服务器获取权限配置
     */
    private void listPermissions() {
        // A new request is built on every run from the stored account values, so changing mBduss
        // or mUid before execution changes the request's inputs.
        PermissionConfigRequest request = new PermissionConfigRequest(mBduss, mUid);
        try {
            ListPermissionsResponse response = request.fetchPermissionConfig(mFrom);
            if (response != null) {
                Bundle bundle = new Bundle();
                // The receiver reads the response back from this key; putParcelable only compiles
                // because ListPermissionsResponse is Parcelable.
                bundle.putParcelable("com.baidu.netdisk.RESULT", response);

                mReceiver.send(1, bundle);

                DebugLog.d(TAG, "Permission-NetDisk -> server response = " + response.toString());
            } else {
                mReceiver.send(2, Bundle.EMPTY);
            }
        } catch (KeyManagementException e) {
            // Each checked failure below is logged and reported with code 2, the same as a null
            // response. Unchecked exceptions are not caught here and leave performExecute.
            DebugLog.e(TAG, e.getMessage(), e);
            mReceiver.send(2, Bundle.EMPTY);
        } catch (UnrecoverableKeyException e) {
            DebugLog.e(TAG, e.getMessage(), e);
            mReceiver.send(2, Bundle.EMPTY);
        } catch (NoSuchAlgorithmException e) {
            DebugLog.e(TAG, e.getMessage(), e);
            mReceiver.send(2, Bundle.EMPTY);
        } catch (KeyStoreException e) {
            DebugLog.e(TAG, e.getMessage(), e);
            mReceiver.send(2, Bundle.EMPTY);
        } catch (IOException e) {
            DebugLog.e(TAG, e.getMessage(), e);
            mReceiver.send(2, Bundle.EMPTY);
        } catch (JSONException e) {
            DebugLog.e(TAG, e.getMessage(), e);
            mReceiver.send(2, Bundle.EMPTY);
        } catch (RemoteException e) {
            DebugLog.e(TAG, e.getMessage(), e);
            mReceiver.send(2, Bundle.EMPTY);
        }
    }

}
