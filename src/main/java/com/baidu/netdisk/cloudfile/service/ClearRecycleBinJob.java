/*
 * Clears the whole recycle bin for the bduss the job was built with, unless the current account no
 * longer matches it. The local recycle-bin state is set to 1 before the server call and set back
 * to 0 when errno ends at the sentinel, which covers failures and verification requests. Captcha
 * token and type come from the intent and are passed on to clearAll. FileManagerConfig.markSuccess
 * runs on the early exit and, through the finally block, after every request attempt.
 */
package com.baidu.netdisk.cloudfile.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudfile.io.model.RecycleBinFileListResponse;
import com.baidu.netdisk.cloudfile.storage.config.FileManagerConfig;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.model.VerifyParam;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.statistics.BaseReportJob;
import com.baidu.recyclebin.RecycleBinApi;
import com.baidu.recyclebin.RecycleBinProviderHelper;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

public class ClearRecycleBinJob extends BaseReportJob {

    public static final String TAG = "ClearRecycleBinJob";

    public Context context;

    public Intent intent;

    public ResultReceiver receiver;

    public String bduss;

    public String mUid;

    /**
     * Sentinel for "no usable server result"; the reset at the end of performExecute depends on
     * it.
     */
    public static final int ERRNO_UNSET = -1;

    public ClearRecycleBinJob(Context context, Intent intent, ResultReceiver receiver,
                              String bduss, String uid) {
        super(TAG);
        this.context = context;
        this.intent = intent;
        this.receiver = receiver;
        this.bduss = bduss;
        this.mUid = uid;
    }

    @Override
    public void performExecute() {

        DebugLog.d(TAG, "ClearRecycleBinJob");

        // When the stored bduss differs from the current account's, no request is made and nothing
        // is sent to the receiver; only markSuccess runs.
        if (!bduss.equals(AccountUtils.getInstance().getBduss())) {
            DebugLog.d(TAG, "action cancel");
            new FileManagerConfig().markSuccess();
            return;
        }

        String vcodeToken = intent
                .getStringExtra("com.baidu.netdisk.cloudfile.extra.TOKEN");
        String vcode = intent
                .getStringExtra("com.baidu.netdisk.cloudfile.extra.CAPTCHA_TYPE");

        int errno = ERRNO_UNSET;
        try {
            // The state is set before the request so it is in place while the server call runs;
            // the check after the try block undoes it when needed.
            new RecycleBinProviderHelper(bduss).updateState(null, 1);
            RecycleBinFileListResponse response = listRecycleBin(vcodeToken, vcode);
            // A fallback response from listRecycleBin carries errno -1, which equals ERRNO_UNSET,
            // so crypto and JSON failures also lead to the state reset.
            errno = response.errno;
            if (receiver != null) {
                // On a verification request, the challenge fields and errno go out under code 1,
                // and errno is put back to the sentinel so the local state returns to 0. With a
                // null receiver, errno keeps the server value.
                if (response.needVcode()) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("key_verify_result",
                            new VerifyParam(
                                    response.mCType,
                                    response.mCKey,
                                    response.mVerifyDialogTips));
                    bundle.putInt("com.baidu.netdisk.ERROR", response.errno);
                    receiver.send(1, bundle);
                    errno = ERRNO_UNSET;
                } else {
                    receiver.send(1, Bundle.EMPTY);
                }
            }
        } catch (RemoteException e) {
            DebugLog.e(TAG, e.getMessage(), e);
            CloudFileServiceHelper2.handleRemoteException(e, receiver);
        } catch (IOException e) {
            DebugLog.e(TAG, e.getMessage(), e);
            CloudFileServiceHelper2.handleIOException(e, receiver);
        } finally {
            new FileManagerConfig().markSuccess();
        }
        // For example, a server errno of 0 skips this branch and leaves state 1 in place.
        if (errno == ERRNO_UNSET) {
            // Reset the state set above when the request failed or needs verification
            new RecycleBinProviderHelper(bduss).updateState(null, 0);
        }
    }

    /**
     * Turns key-store, TLS setup and JSON errors into a built response with errno -1 instead of
     * throwing, while remote and IO errors still reach performExecute.
     */
    private RecycleBinFileListResponse listRecycleBin(String token, String captchaType) throws RemoteException, IOException {
        try {
            RecycleBinApi api = new RecycleBinApi(bduss, mUid);
            return api.clearAll(token, captchaType);
        } catch (KeyManagementException | UnrecoverableKeyException | NoSuchAlgorithmException | KeyStoreException | JSONException e) {
            DebugLog.e(TAG, "", e);
            RecycleBinFileListResponse response = new RecycleBinFileListResponse();
            response.errno = -1;
            return response;
        }
    }
}
