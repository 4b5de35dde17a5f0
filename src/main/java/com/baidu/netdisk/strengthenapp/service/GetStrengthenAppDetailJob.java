/*
 * Background job that fetches the detail record for one strengthen-app item, writes it to the
 * content provider and reports the outcome through the caller's ResultReceiver. performExecute
 * reads the item id from the intent and calls applyDetail with type 1, then maps true to result
 * code 1 and false to code 2. RemoteException and IOException go to ServiceErrorHandler instead.
 * applyDetail builds a StrengthenAppApi from the account credentials and applies the single
 * returned operation as a one-element batch.
 */
package com.baidu.netdisk.strengthenapp.service;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.statistics.BaseReportJob;
import com.baidu.netdisk.strengthenapp.io.StrengthenAppApi;
import com.baidu.netdisk.strengthenapp.storage.StrengthenAppContract;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;

import org.json.JSONException;

public class GetStrengthenAppDetailJob extends BaseReportJob {
    public static final String TAG = "GetStrengthenAppDetailJob";

    /**
     * All fields are public and set once in the constructor. The job reads them while running:
     * context in applyDetail and the rest in performExecute.
     */
    public Context context;
    public Intent intent;
    public ResultReceiver receiver;

    public String bduss;
    public String mUid;

    public GetStrengthenAppDetailJob(final Context context, final Intent intent,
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

        // A missing EXTRA_ID yields id 0, which is still passed to applyDetail.
        int id = intent.getIntExtra(StrengthenAppExtras.EXTRA_ID, 0);
        try {
            boolean result = applyDetail(id, 1, bduss, mUid);
            // The fetch and the database write happen even when there is no receiver; only the
            // reporting is skipped.
            if (null == receiver) {
                return;
            }

            if (result) {
                receiver.send(1, Bundle.EMPTY);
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

    public boolean applyDetail(final int id, int type, String bduss, String uid) throws RemoteException,
            IOException {
        try {
            StrengthenAppApi appApi = new StrengthenAppApi(bduss, uid);
            // A null operation skips the write and returns false, which performExecute turns into
            // code 2.
            ContentProviderOperation operation = appApi.getAppDetail(id, type);
            if (null == operation) {
                return false;
            }

            // The single operation is wrapped in a list so it can go through applyBatch under
            // StrengthenAppContract.AUTHORITY.
            ArrayList<ContentProviderOperation> operations = new ArrayList<>(1);
            operations.add(operation);
            context.getContentResolver().applyBatch(StrengthenAppContract.AUTHORITY, operations);
            return true;
        } catch (KeyManagementException exp) {
            DebugLog.e(TAG, exp.getMessage(), exp);
        } catch (UnrecoverableKeyException exp) {
            DebugLog.e(TAG, exp.getMessage(), exp);
        } catch (NoSuchAlgorithmException exp) {
            DebugLog.e(TAG, exp.getMessage(), exp);
        } catch (KeyStoreException exp) {
            DebugLog.e(TAG, exp.getMessage(), exp);
        } catch (JSONException exp) {
            DebugLog.e(TAG, exp.getMessage(), exp);
        } catch (android.os.RemoteException exp) {
            DebugLog.e(TAG, exp.getMessage(), exp);
        } catch (OperationApplicationException exp) {
            DebugLog.e(TAG, exp.getMessage(), exp);
        }

        return false;
    }
}
