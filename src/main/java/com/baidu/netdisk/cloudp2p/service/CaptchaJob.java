package com.baidu.netdisk.cloudp2p.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.cloudp2p.network.api.CloudP2PApi;
import com.baidu.netdisk.cloudp2p.network.model.GetCaptchaResponse;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

/**
 * @brief 获取验证码作业
 */
public class CaptchaJob extends CloudP2PJob {
    public static final String TAG = "GetCaptchaJob";

    /**
     * @param context    The Context to work in.
     * @param intent     The Intent was passed to the service.
     * @param receiver   The ResultReceiver to notify user who started this job of the result.
     * @param bduss      The bduss of the user who started this job.
     * @param uid       The uid of the user who started this job.
     */
    public CaptchaJob(final Context context, final Intent intent, final ResultReceiver receiver,
                      final String bduss, final String uid) {
        super(TAG, context, intent, receiver, bduss, uid);
    }

    @Override
    public void performExecute() {
        super.performExecute();
        // This is null when the extra is absent, and it is passed to the API unchanged.
        String prod = intent.getStringExtra("com.baidu.netdisk.cloundp2p.extra.EXTRA_PROD");

        try {
            // The request is made before the receiver check, so it runs even when nobody listens
            // for the result.
            GetCaptchaResponse captchaInfo = getCaptcha(bduss, mUid, prod);

            if (receiver == null) {
                return;
            }

            // A null response comes only from a key, algorithm or JSON failure, and it becomes
            // result code 2.
            if (captchaInfo != null) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("com.baidu.netdisk.RESULT", captchaInfo);
                receiver.send(1, bundle);
            } else {
                receiver.send(2, Bundle.EMPTY);
            }
        } catch (RemoteException e) {
            // Network and server errors go through the helper instead of producing code 2.
            DebugLog.w(TAG, "", e);
            CloudP2PServiceHelper.handleRemoteException(e, receiver);
        } catch (IOException e) {
            DebugLog.w(TAG, "", e);
            CloudP2PServiceHelper.handleIoException(e, receiver);
        }
    }

    /**
     * 请求验证码
     *
     * @return 验证码结果，接口出错时为 null
     * @throws RemoteException
     * @throws IOException
     */
    private GetCaptchaResponse getCaptcha(String bduss, String uid, String prod)
            throws RemoteException, IOException {
        try {
            CloudP2PApi api = new CloudP2PApi(bduss, uid);
            return api.getCaptcha(prod);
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
        // Every caught exception ends here, so null means the API failed before giving a response.
        return null;
    }
}
