/*
 * Creates a share link for a list of files and returns it through a ResultReceiver. performExecute
 * reads the share settings from intent extras and passes them to createShareLink. That method
 * calls ShareApi.setShareSettings with bduss and mUid and returns its Bundle. A non-empty
 * "key_link" is repacked with the password and other response fields and sent with code 1, while a
 * null result or an empty link sends code 2. Security, encoding and JSON exceptions become a null
 * result in createShareLink, whereas RemoteException and IOException go to ServiceErrorHandler.
 */
package com.baidu.netdisk.share.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.share.io.ShareApi;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 获取分享链接
 */
public class ShareLinkJob extends BaseReportJob {

    public static final String TAG = "ShareJob";

    public Context context;

    public Intent intent;

    public ResultReceiver receiver;

    public String bduss;

    public String mUid;

    public ShareLinkJob(Context context, Intent intent, ResultReceiver receiver, String bduss, String uid) {
        super(TAG);
        this.context = context;
        this.intent = intent;
        this.receiver = receiver;
        this.bduss = bduss;
        mUid = uid;
    }

    @Override
    public void performExecute() {
        // Without EXTRA_PATH there is nothing to share, so code 2 is sent at once (when a receiver
        // exists) and no request is made.
        if (!intent.hasExtra(ShareService.EXTRA_PATH)) {
            if (receiver == null) {
                return;
            }

            receiver.send(2, Bundle.EMPTY);
            return;
        }

        // Defaults apply when an extra is absent: source 3, period 0, view count 0 and share type
        // -1. These values are forwarded unchanged to ShareApi.
        int videoSource = intent.getIntExtra(ShareService.EXTRA_SHARE, 3);
        ArrayList<String> hashs = intent.getStringArrayListExtra(ShareService.EXTRA_PATH);
        int period = intent.getIntExtra(ShareService.EXTRA_PERIOD, 0);
        int die = intent.getIntExtra(ShareService.EXTRA_SHARE_VIEW_COUNT, 0);
        // A missing receivers extra becomes an empty list, so the API always gets a list object
        // for this argument.
        ArrayList<String> acccounts = intent.hasExtra(ShareService.EXTRA_SHARE_RECEIVERS)?
                intent.getStringArrayListExtra(ShareService.EXTRA_SHARE_RECEIVERS) :
                new ArrayList<String>();
        String password = intent.hasExtra(ShareService.EXTRA_PASSWORD)?
                intent.getStringExtra(ShareService.EXTRA_PASSWORD) :
                null;
        int fromType = intent.getIntExtra(ShareService.EXTRA_SHARE_TYPE, -1);

        Bundle result = null;
        try {
            result = createShareLink(hashs, videoSource, acccounts, password, period,
                    fromType, die);
            // The link is still created when there is no receiver; only the reporting step is
            // skipped.
            if (receiver == null) {
                return;
            }

            // Success requires a non-empty link. A null Bundle, or one whose "key_link" is missing
            // or empty, is reported as failure with code 2.
            if (result != null && !TextUtils.isEmpty(result.getString("key_link"))) {
                Bundle data = new Bundle();
                // The link travels under Intent.EXTRA_TEXT rather than under its response key.
                data.putString(Intent.EXTRA_TEXT, result.getString("key_link"));

                // The password is echoed back only when one was supplied, so the caller gets it
                // alongside the link.
                if (!TextUtils.isEmpty(password)) {
                    data.putString(ShareService.EXTRA_PASSWORD, password);
                }
                // Keys missing from the response fall back to Bundle's defaults: false, null, 0L
                // and 0 respectively.
                data.putBoolean("com.baidu.netdisk.RESULT", result.getBoolean("key_premis"));
                data.putString("key_qrcode_adress", result.getString("key_qrcode_adress"));
                data.putLong("key_expiretime", result.getLong("key_expiretime"));
                data.putInt("key_imagetype", result.getInt("key_imagetype"));

                receiver.send(1, data);
            } else {
                receiver.send(2, Bundle.EMPTY);
            }
        } catch (RemoteException e) {
            DebugLog.w(TAG, "", e);
            // The handler receives the receiver as is, which may be null here.
            ServiceErrorHandler.handleRemoteException(e, receiver);
        } catch (IOException e) {
            DebugLog.w(TAG, "", e);
            ServiceErrorHandler.handleIOException(e, receiver);
        }
    }

    /**
     * 用于生成分享链接
     */
    private Bundle createShareLink(List<String> fileList, int videoSource, List<String> acccounts, String password, int period, int from, int die)
            throws RemoteException, IOException {
        try {
            ShareApi shareApi = new ShareApi(bduss, mUid);
            // Whatever Bundle the API returns, including null, is passed straight to
            // performExecute.
            return shareApi.setShareSettings(fileList, videoSource, acccounts, password, period, from, die);
        } catch (KeyManagementException e) {
            DebugLog.e(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            DebugLog.e(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            DebugLog.e(TAG, "", e);
        } catch (KeyStoreException e) {
            DebugLog.e(TAG, "", e);
        } catch (UnsupportedEncodingException e) {
            DebugLog.e(TAG, "", e);
        } catch (JSONException e) {
            DebugLog.e(TAG, "", e);
        }
        // Returned only after one of the caught exceptions has been logged. performExecute then
        // reports code 2.
        return null;
    }

}
