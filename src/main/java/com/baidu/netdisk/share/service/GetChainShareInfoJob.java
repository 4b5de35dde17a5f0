/*
 * Looks up one share's details and reports them to a ResultReceiver, either by short link or by
 * share id and uk. performExecute reads the intent extras, picks a lookup path, and lets both
 * helpers build a ShareApi from the stored bduss and uid. Remote and IO failures are handed to
 * ServiceErrorHandler. Key-store, TLS-setup and JSON failures are only logged and leave a null
 * response, which is reported as code 2 with an empty bundle. A response that reports an
 * extraction-code error is also sent as code 2, but with the share fields and its errno.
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
import com.baidu.netdisk.share.io.model.ChainShareResponse;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

public class GetChainShareInfoJob extends BaseReportJob {

    public static final String TAG = "GetChainShareInfoJob";

    public Context mContext;
    public String mBduss;
    public String mUid;
    public ResultReceiver mReceiver;
    public Intent mIntent;

    public GetChainShareInfoJob(Context context, Intent intent, ResultReceiver receiver, String bduss, String uid) {
        super(TAG);
        this.mContext = context;
        this.mIntent = intent;
        this.mReceiver = receiver;
        this.mBduss = bduss;
        this.mUid = uid;
    }

    @Override
    public void performExecute() throws Exception {
        ChainShareResponse chainShareResponse = null;
        try {
            String shortUrl = mIntent.getStringExtra("com.baidu.netdisk.EXTRA_CHAIN_SHORT_URL");
            String chainShortUrlSource = mIntent.getStringExtra("com.baidu.netdisk.EXTRA_CHAIN_SHORT_LINK_SOURCE");
            // A non-empty short URL takes precedence, and the id extras are then never read. A
            // null or "" short URL falls through to the id lookup.
            if (!TextUtils.isEmpty(shortUrl)) {
                chainShareResponse = fetchChainShareByShortUrl(shortUrl, chainShortUrlSource);
            } else {
                String uk = mIntent.getStringExtra("com.baidu.netdisk.EXTRA_UK");
                // Extras may be absent, so trimming is guarded. A null uk or share id is passed on
                // to the API unchanged.
                if (uk != null) {
                    uk = uk.trim();
                }
                String shareId = mIntent.getStringExtra("com.baidu.netdisk.EXTRA_SHARE_ID");
                if (shareId != null) {
                    shareId = shareId.trim();
                }
                // The secret key is passed on untrimmed, unlike uk and share id.
                String chainShortSecKey = mIntent.getStringExtra("com.baidu.netdisk.EXTRA_CHAIN_SEC_KEY");
                chainShareResponse = fetchChainShareById(shareId, uk, chainShortSecKey);
            }
        } catch (RemoteException e) {
            DebugLog.w(TAG, "", e);
            // The handler gets mReceiver even when it is null. The method returns early, so no
            // second result is sent.
            ServiceErrorHandler.handleRemoteException(e, mReceiver);
            return;
        } catch (IOException e) {
            DebugLog.w(TAG, "", e);
            ServiceErrorHandler.handleIoException(e, mReceiver);
            return;
        }

        // With no receiver the fetched response is simply dropped. The network call has still been
        // made.
        if (mReceiver == null){
            return;
        }
        if (chainShareResponse == null) {
            mReceiver.send(2, Bundle.EMPTY);
        } else {
            final Bundle resultData = new Bundle();
            resultData.putString("com.baidu.netdisk.share.extra.SHARE_ID", chainShareResponse.shareId);
            resultData.putString("com.baidu.netdisk.share.extra.SHARE_UK", chainShareResponse.uk);
            resultData.putLong("com.baidu.netdisk.share.extra.SHARE_CTIME", chainShareResponse.cTime);
            resultData.putInt("com.baidu.netdisk.share.extra.SHARE_FILE_COUNT", chainShareResponse.fileCount);
            resultData.putLong("com.baidu.netdisk.share.extra.SHARE_EXPIRED_TIME", chainShareResponse.expiredType);

            // Even on an extraction-code error the share fields are filled, so the caller gets
            // them together with the errno under the error key.
            if (chainShareResponse.isExtractionCodeErr()) {
                resultData.putInt("com.baidu.netdisk.ERROR",
                        chainShareResponse.errno);
                mReceiver.send(2, resultData);
            } else {
                mReceiver.send(1, resultData);
            }
        }
    }

    /**
     * Returns null instead of throwing for the five caught security and JSON exceptions.
     * RemoteException and IOException propagate to performExecute, which reports them through
     * ServiceErrorHandler.
     */
    private ChainShareResponse fetchChainShareByShortUrl(String shortUrl, String chainShortUrlSource)
            throws RemoteException, IOException {
        ChainShareResponse response = null;
        ShareApi shareApi = new ShareApi(mBduss,mUid);
        try {
            response = shareApi.getShortUrlInfo(shortUrl, chainShortUrlSource);
        } catch (KeyManagementException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        } catch (UnrecoverableKeyException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        } catch (NoSuchAlgorithmException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        } catch (KeyStoreException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        } catch (JSONException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        }

        return response;
    }

    /**
     * Same error contract as fetchChainShareByShortUrl, but it queries share info by share id, uk
     * and secret key.
     */
    private ChainShareResponse fetchChainShareById(String shareId, String uk,String chainShortSecKey)
            throws RemoteException, IOException {
        ChainShareResponse response = null;
        ShareApi shareApi = new ShareApi(mBduss,mUid);
        try {
            response = shareApi.getShareInfo(shareId, uk,chainShortSecKey);
        } catch (KeyManagementException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        } catch (UnrecoverableKeyException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        } catch (NoSuchAlgorithmException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        } catch (KeyStoreException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        } catch (JSONException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        }

        return response;
    }

}
