/*
 * Looks up whether an external app is authorized and reports the answer to a ResultReceiver. It
 * reads the app, action and categories from the intent and asks OpenApi for an AuthResult. On
 * success the authenticated flag is refreshed from the local apps table and the result is sent
 * with code 1 under the RESULT key. On failure it sends code 2 with a server error number, a
 * network flag for IOException, or an empty bundle. With no receiver, nothing is reported.
 */
package com.baidu.netdisk.open.service.callback;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.open.model.AppInfo;
import com.baidu.netdisk.open.model.AuthResult;
import com.baidu.netdisk.open.network.OpenApi;
import com.baidu.netdisk.open.storage.OpenContract;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;

import org.json.JSONException;

public class AuthenticateJob extends BaseReportJob {
    public static final String TAG = "AuthenticateJob";
    public Context mContext;
    public Intent mIntent;
    public String mBduss;
    public String mUid;
    public ResultReceiver mReceiver;

    public AuthenticateJob(Context context, Intent intent, String bduss, String uid, ResultReceiver receiver) {
        super(AuthenticateJob.class.getSimpleName());

        mContext = context;
        mIntent = intent;
        mBduss = bduss;
        mUid = uid;
        mReceiver = receiver;
    }

    @Override
    public void performExecute() throws Exception {
        // Starts null, so any exception caught below that does not return leaves it null and ends
        // in the empty code-2 reply.
        AuthResult result = null;
        try {
            AppInfo openApp = mIntent.getParcelableExtra("com.baidu.netdisk.open.extra.OPEN_APP");
            String action = mIntent.getStringExtra("com.baidu.netdisk.open.extra.ACTION");
            ArrayList<Integer> categories = mIntent.getIntegerArrayListExtra("com.baidu.netdisk.open.extra.CATEGORIES");

            result = new OpenApi(mBduss, mUid)
                    .fetchAuthResult(openApp, action, categories);
        } catch (KeyManagementException e) {
            DebugLog.warn(TAG, TAG, e);
        } catch (UnrecoverableKeyException e) {
            DebugLog.warn(TAG, TAG, e);
        } catch (NoSuchAlgorithmException e) {
            DebugLog.warn(TAG, TAG, e);
        } catch (KeyStoreException e) {
            DebugLog.warn(TAG, TAG, e);
        } catch (JSONException e) {
            DebugLog.warn(TAG, TAG, e);
        } catch (RemoteException e) {
            // This is the netdisk network RemoteException, not the Android one; its error code is
            // forwarded and the method returns before any result handling.
            DebugLog.warn(TAG, TAG, e);

            if (mReceiver == null) {
                return;
            }

            Bundle resultData = new Bundle();
            int errno = e.getErrorCode();
            resultData.putInt("com.baidu.netdisk.ERROR", errno);
            mReceiver.send(2, resultData);
            return;
        } catch (IOException e) {
            // Connection failures send a boolean network flag instead of an error number, so the
            // receiver can tell them apart from server errors.
            DebugLog.warn(TAG, "", e);

            if (mReceiver == null) {
                return;
            }

            Bundle resultData = new Bundle();
            resultData.putBoolean("com.baidu.netdisk.ERROR_NETWORK", true);
            mReceiver.send(2, resultData);
            return;
        } catch (Exception e) {
            // Any other failure is only logged and falls through with a null result.
            DebugLog.warn(TAG, TAG, e);
        }

        if (mReceiver == null) {
            return;
        }

        // A null result also covers fetchAuthResult returning null without throwing.
        if (result == null) {
            mReceiver.send(2, Bundle.EMPTY);
        } else {
            // Done before sending so the parcelled result carries the locally stored flag rather
            // than only the server's.
            updateAuthenticationState(result);

            Bundle resultData = new Bundle(1);
            resultData.putParcelable("com.baidu.netdisk.RESULT", result);
            mReceiver.send(1, resultData);
        }
    }

    /**
     * 已授权、未授权
     */
    private void updateAuthenticationState(AuthResult result) {
        ContentResolver resolver = mContext.getContentResolver();
        // Looks up the apps row by the result's openAppId; if no row matches, isAuthenticated
        // keeps the value fetchAuthResult set.
        Cursor cursor = resolver.query(OpenContract.Apps.CONTENT_URI,
                new String[] { "is_authenticated" }, "app_id=?",
                new String[] { result.openAppId }, null);

        if (cursor == null) {
            return;
        }

        try {
            if (cursor.moveToFirst()) {
                // Only a stored 1 counts as authenticated; 0 or any other number sets false.
                result.isAuthenticated = cursor.getInt(0) == 1;
            }
        } catch (Exception e) {
        } finally {
            cursor.close();
        }
    }
}
