/*
 * Sends an immediate statistics report whose type comes from the intent, optionally with a list of
 * extra string values. performExecute checks the intent and type, then calls sendStats. sendStats
 * builds an ActivationClient from bduss and mUid and forwards both values. The boolean result is
 * only logged. Security and JSON exceptions are logged inside sendStats and count as failure.
 * Remote and I/O exceptions go to ServiceErrorHandler with a null receiver.
 */
package com.baidu.netdisk.statistics.activation;

import android.content.Intent;
import android.text.TextUtils;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class SendStatsToServerImmediatelyJob extends BaseReportJob {
    public static final String TAG = "SendStatsToServerImmediatelyJob";
    public String bduss;
    public String mUid;
    public Intent intent;

    public SendStatsToServerImmediatelyJob(Intent intent, String bduss, String uid) {
        super(TAG);
        this.intent = intent;
        this.bduss = bduss;
        this.mUid = uid;
    }

    @Override
    public void performExecute() throws Exception {
        // A null intent, or a type that is missing or empty, ends the job with nothing sent and
        // nothing reported.
        if (intent == null) {
            return;
        }
        String type = null;
        if (intent.hasExtra("com.baidu.netdisk.extra.EXTRA_SEND_STATS_IMMEDIATELY_TYPE")) {
            type = intent.getStringExtra("com.baidu.netdisk.extra.EXTRA_SEND_STATS_IMMEDIATELY_TYPE");
        }

        if (TextUtils.isEmpty(type)) {
            return;
        }

        DebugLog.d(TAG, "go into SendStatsToServerImmediatelyJob " + type);

        // Stays null when the extra is absent, and that null is handed to client.sendStats as is.
        ArrayList<String> typeOtherList = null;
        if (intent.hasExtra("com.baidu.netdisk.extra.EXTRA_SEND_STATS_IMMEDIATELY_OTHER")) {
            typeOtherList = intent.getStringArrayListExtra("com.baidu.netdisk.extra.EXTRA_SEND_STATS_IMMEDIATELY_OTHER");
        }

        try {
            boolean result = sendStats(type, typeOtherList);
            // The outcome is only logged. Nothing is stored and nothing is retried, so a failed
            // send is dropped.
            if (result) {
                DebugLog.i(TAG, "stats send success !" + type);
            } else {
                DebugLog.i(TAG, "stats send failed !" + type);
            }
        } catch (RemoteException e) {
            DebugLog.w(TAG, "", e);
            // The receiver is null because this job has no caller receiver to notify.
            ServiceErrorHandler.handleRemoteException(e, null);
        } catch (IOException e) {
            DebugLog.w(TAG, "", e);
            ServiceErrorHandler.handleIoException(e, null);
        }
    }

    private boolean sendStats(String type, List<String> typeOtherList) throws RemoteException, IOException {
        // Stays false when a caught key-store, TLS-setup or JSON exception is thrown, so the
        // caller sees an ordinary failure rather than an exception.
        boolean result = false;
        try {
            ActivationClient client = new ActivationClient(bduss, mUid);
            result = client.sendStats(type, typeOtherList);
        } catch (KeyManagementException e) {
            DebugLog.e(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            DebugLog.e(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            DebugLog.e(TAG, "", e);
        } catch (KeyStoreException e) {
            DebugLog.e(TAG, "", e);
        } catch (JSONException e) {
            DebugLog.e(TAG, "", e);
        }
        return result;
    }
}
