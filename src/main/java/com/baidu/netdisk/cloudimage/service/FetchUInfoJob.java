/*
 * Queries the user's cloud image status, stores it in per-user config and reports it.
 * getPrepareStatus turns every failure into -1. execute uses that -1 both to skip the config write
 * and to send code 2 instead of the status.
 */
package com.baidu.netdisk.cloudimage.service;

import android.os.Bundle;

import com.baidu.netdisk.base.service.BasicParam;
import com.baidu.netdisk.cloudimage.io.CloudImageApi;
import com.baidu.netdisk.cloudimage.io.model.UInfo;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.exception.RemoteException;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

/**
 * 查询云图状态
 */
public class FetchUInfoJob extends CloudImageJob {
    public static final String TAG = "GetUInfoJob";

    public FetchUInfoJob(BasicParam param) {
        super(TAG, param);
    }

    @Override
    public void execute() throws Exception {
        int status = getPrepareStatus(mBduss, mUid);
        // On failure the stored value is left as it was, so a previous status survives a failed
        // query.
        if (-1 != status) {
            PersonalConfig.getInstance().putInt("cloud_image_prepare_status", status);
            PersonalConfig.getInstance().commit();
        }

        // The config is written before this check, so a job without a receiver still refreshes the
        // stored status.
        if (mReceiver == null) {
            return;
        }

        if (-1 == status) {
            mReceiver.send(2, Bundle.EMPTY);
        } else {
            Bundle data = new Bundle();
            data.putInt("com.baidu.netdisk.RESULT", status);
            mReceiver.send(1, data);
        }
    }

    public int getPrepareStatus(String bduss, String uid) {
        try {
            CloudImageApi api = new CloudImageApi(bduss, uid);
            UInfo uInfo = api.getUInfo();
            if (uInfo != null) {
                // The reported status is the bitwise AND of both fields; for example, status 3 and
                // extatus 1 give 1.
                return uInfo.status & uInfo.extatus;
            }
        } catch (KeyManagementException e) {
            KernelLog.e(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            KernelLog.e(TAG, "", e);
        } catch (UnsupportedOperationException e) {
            KernelLog.e(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            KernelLog.e(TAG, "", e);
        } catch (KeyStoreException e) {
            KernelLog.e(TAG, "", e);
        } catch (IOException e) {
            KernelLog.e(TAG, "", e);
        } catch (JSONException e) {
            KernelLog.e(TAG, "", e);
        } catch (RemoteException e) {
            KernelLog.e(TAG, "", e);
        }
        // Reached when uInfo is null or when any of the listed exceptions was logged.
        return -1;
    }

}
