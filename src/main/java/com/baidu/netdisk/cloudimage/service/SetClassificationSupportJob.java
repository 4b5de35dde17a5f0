/*
 * Turns face and object classification on or off for the account on the server, then brings local
 * state in line with the reply. When the server accepts, enabling clears local person data and
 * sync keys, disabling deletes all persons, the new setting is stored in PersonalConfig, and
 * mReceiver gets code 1. A false reply, or a caught key-store, TLS-setup, JSON or
 * unsupported-operation error, sends code 2. I/O and server errors go to ServiceErrorHandler
 * instead, and execute sends no code of its own.
 */
package com.baidu.netdisk.cloudimage.service;

import android.content.ContentProviderOperation;
import android.os.Bundle;

import com.baidu.netdisk.base.service.BasicParam;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudimage.io.CloudImageApi;
import com.baidu.netdisk.cloudimage.storage.db.CloudImageContract;
import com.baidu.netdisk.cloudimage.storage.db.CloudImageDao;
import com.baidu.netdisk.config.PersonalConfig;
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
 * 设置支持分类JOB类
 *
 */
public class SetClassificationSupportJob extends CloudImageJob {

    /**
     * CLASS TAG
     */
    public static final String TAG = "SetClassificationSupportJob";

    public boolean supportClassification;

    public SetClassificationSupportJob(BasicParam param, boolean supportClassification) {
        super(TAG, param);
        this.supportClassification = supportClassification;
    }

    @Override
    public void execute() throws Exception {
        boolean succeed = false;
        try {
            // Sends 0 to enable classification and 1 to disable it. Local data is changed only when
            // the flag comes back true; the flag also picks the result code.
            boolean result = new CloudImageApi(mBduss, mUid).setAdvancedFunc(mUid, supportClassification ? 0 : 1);
            if (result) {
                if (supportClassification) {
                    clearClassificationData();
                } else {
                    new CloudImageDao(mBduss).deleteAllPersons(mContext);
                    // Records when the local faces were removed, alongside the delete above.
                    PersonalConfig.getInstance().putLong("clear_personal_face_time", System.currentTimeMillis());
                }
                // Written in both branches, and only when the server accepted the change.
                PersonalConfig.getInstance().putBoolean("support_face_and_things", supportClassification);
                PersonalConfig.getInstance().commit();
            }
            // If a local step above throws an exception not caught below, execute exits with it
            // and no code is sent.
            succeed = result;
        } catch (KeyManagementException e) {
            // These errors are only logged; succeed stays false, so the receiver gets code 2.
            DebugLog.e(TAG, e.getMessage(), e);
        } catch (UnrecoverableKeyException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        } catch (UnsupportedOperationException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        } catch (NoSuchAlgorithmException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        } catch (KeyStoreException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        } catch (IOException e) {
            DebugLog.e(TAG, e.getMessage(), e);
            ServiceErrorHandler.handleIOException(e, mReceiver);
            return;
        } catch (JSONException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        } catch (RemoteException e) {
            DebugLog.e(TAG, e.getMessage(), e);
            ServiceErrorHandler.handleRemoteException(e, mReceiver);
            return;
        }

        if (mReceiver != null) {
            if (succeed) {
                mReceiver.send(1, Bundle.EMPTY);
            } else {
                mReceiver.send(2, Bundle.EMPTY);
            }
        }
    }

    /**
     * Deletes the rows at the file-person URI and the persons URI in one batch through
     * CloudImageDao. A JSON error there is only logged, and the config keys are still removed.
     * Those keys hold the person-list time, the diff cursor, and the diff and merge flags.
     */
    private void clearClassificationData() {
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
        operations.add(ContentProviderOperation.newDelete(CloudImageContract.CloudImageFileUris.getPersonUri(mBduss)).build());
        operations.add(ContentProviderOperation.newDelete(CloudImageContract.PersonUris.getPersonsUri(mBduss)).build());
        CloudImageDao cloudImageDao = new CloudImageDao(mBduss);
        try {
            cloudImageDao.flushBatch(mContext, operations);
        } catch (JSONException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        }
        PersonalConfig.getInstance().remove("get_person_list_time");
        PersonalConfig.getInstance().remove("cloud_image_diff_cursor");
        PersonalConfig.getInstance().remove("is_diff_cloud_image_success");
        PersonalConfig.getInstance().remove("has_merged_to_cloud_image");
        PersonalConfig.getInstance().commit();
    }

}
