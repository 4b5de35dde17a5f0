/*
 * Sends a one-time activation report for P2P sharing and saves a flag in GlobalConfig once it
 * succeeds. performExecute checks that flag, reads the MAC address from the intent and calls
 * activateDevice. activateDevice builds an ActivationClient from bduss and uid. Security and JSON
 * exceptions are logged there and count as failure. Remote and I/O exceptions go back up to
 * performExecute, which hands them to ServiceErrorHandler with the receiver.
 */
package com.baidu.netdisk.statistics.activation;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

public class SendP2PShareActivateJob extends BaseReportJob {
    public static final String TAG = "SendP2PShareActivateJob";
    public String bduss;
    public ResultReceiver receiver;
    public Intent intent;
    public Context context;
    public String mUid;

    public SendP2PShareActivateJob(Context context, ResultReceiver receiver, Intent intent, String bduss, String uid) {
        super(TAG);
        this.context = context;
        this.receiver = receiver;
        this.bduss = bduss;
        this.intent = intent;
        this.mUid = uid;
    }

    @Override
    public void performExecute() {

        // The flag is only written after a successful activation, so once it is set every later
        // job returns here without contacting the server.
        if (GlobalConfig.getInstance().getBoolean("KEY_P2PSHARE_IS_ACTIVIED")) {
            DebugLog.d(TAG, "sendP2PShareActivate::  取消发送");
            return;
        }

        // getStringExtra yields null when the extra is absent, and that null is passed unchanged
        // to the client.
        String mac = intent.getStringExtra("com.baidu.netdisk.extra.EXTRA_MAC_ADDRESS");
        try {
            if (activateDevice(bduss, mUid, mac)) {
                // The commit makes the flag persist across runs. A false result leaves it unset,
                // so a later job tries again.
                GlobalConfig.getInstance().putBoolean("KEY_P2PSHARE_IS_ACTIVIED", true);
                GlobalConfig.getInstance().commit();
            }
            DebugLog.d(TAG, " sendP2PShareActivate()");
        } catch (RemoteException e) {
            DebugLog.w(TAG, "", e);
            // The receiver goes to the error handler only for remote and I/O errors. Security and
            // JSON errors are logged inside activateDevice and never reach it.
            ServiceErrorHandler.handleRemoteException(e, receiver);
        } catch (IOException e) {
            DebugLog.w(TAG, "", e);
            ServiceErrorHandler.handleIoException(e, receiver);
        }
    }

    /**
     * 网盘移动设备激活上报
     */
    public boolean activateDevice(String bduss, String uid, String mac) throws
            RemoteException, IOException {
        // Stays false when one of the caught setup or parsing exceptions is thrown, so those cases
        // look like a refused activation rather than an error.
        boolean result = false;
        try {
            ActivationClient client = new ActivationClient(bduss, uid);
            result = client.activate(mac);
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
