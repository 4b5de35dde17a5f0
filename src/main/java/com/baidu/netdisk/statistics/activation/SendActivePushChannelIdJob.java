/*
 * Reports an activation event to the server and keeps the user info it returns. performExecute
 * reads the action type, channel id and bind uid from the intent and passes them, with the stored
 * bduss and uid, to reportActivation. When the response carries a non-empty uinfo, it writes that
 * value under "net_param_sk" to both PersonalConfig and NetdiskSettings, then pushes it to the P2P
 * manager. A failed request is logged and ends the job without storing anything.
 */
package com.baidu.netdisk.statistics.activation;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.baidu.netdisk.component.statistics.StatsApplicationLike;
import com.baidu.netdisk.config.NetdiskSettings;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.architecture.ApplicationLikeFactory;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.statistics.BaseReportJob;
import com.baidu.netdisk.statistics.activation.io.model.ReportUserResponse;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

/**
 * The constructor only stores its arguments; all the work happens later, when performExecute runs.
 */
public class SendActivePushChannelIdJob extends BaseReportJob {
    public static final String TAG = "SendActivePushChannelIdJob";
    public Context context;
    public Intent intent;
    public ResultReceiver receiver;
    public String bduss;
    public String mUid;

    public SendActivePushChannelIdJob(Context context, Intent intent, ResultReceiver receiver, String bduss, String muid) {
        super(TAG);
        this.context = context;
        this.intent = intent;
        this.receiver = receiver;
        this.bduss = bduss;
        this.mUid = muid;
    }

    @Override
    public void performExecute() {
        // Nothing happens without an intent that carries the action type extra; the channel id and
        // bind uid extras may be missing, and are then passed on as null.
        if (intent != null && intent.hasExtra("com.baidu.netdisk.extra.ACTIVE_ACTION_TYPE")) {
            String action = intent.getStringExtra("com.baidu.netdisk.extra.ACTIVE_ACTION_TYPE");
            String extra = intent.getStringExtra("com.baidu.netdisk.extra.EXTRA_ACTIVE_CHANNEL_ID");
            String bindUid = intent.getStringExtra("com.baidu.netdisk.extra.EXTRA_ACTIVE_BIND_UID");
            ReportUserResponse response = reportActivation(bduss, mUid, action, extra, bindUid);
            if (response != null) {
                String sk = response.uinfo;
                // A null or empty uinfo leaves the previously stored sk unchanged.
                if (!TextUtils.isEmpty(sk)) {
                    // store the returned user info as the network sk and hand it to the P2P manager
                    PersonalConfig.getInstance().putString("net_param_sk", sk);
                    PersonalConfig.getInstance().commit();
                    NetdiskSettings.getInstance().putString("net_param_sk", sk);
                    // The application-like is looked up by the simple name of
                    // StatsApplicationLike; if none is found, the sk is still stored but the P2P
                    // manager is not updated.
                    StatsApplicationLike applicationLike = (StatsApplicationLike)ApplicationLikeFactory.getApplicationLike(BaseApplication.getInstance(), StatsApplicationLike.class.getSimpleName());
                    if (applicationLike != null) {
                        applicationLike.getIP2PManager().updateSk(sk);
                    }
                }
            }
        }
    }

    /**
     * Returns the server response, or null when the request throws one of the caught checked
     * exceptions, each logged under TAG with an empty message; unchecked exceptions reach the
     * caller.
     */
    public ReportUserResponse reportActivation(String bduss, String muid, String action, String extra, String bindUid) {
        ReportUserResponse response = null;
        try {
            response = new ActivationClient(bduss, muid).reportUser(action, extra, bindUid);
        } catch (IOException e) {
            DebugLog.e(TAG, "", e);
        } catch (RemoteException e) {
            DebugLog.e(TAG, "", e);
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
        return response;
    }

}
