/*
 * Lists share contents and sends the combined entries to the receiver as code 1 under the result
 * key. When a directory extra is present, the directory is read page by page. Otherwise the share
 * root is listed once. Directory paging continues only while preview is not 0 and each page holds
 * exactly 100 entries. A RemoteException with error code 2 during paging switches to one root
 * listing, which ends the loop. A null from either helper sends code 2 and discards any pages
 * gathered so far.
 */
package com.baidu.netdisk.share.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.share.io.ShareApi;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class GetShareListJob extends BaseReportJob {

    public static final String TAG = "GetShareListJob";

    public Context context;
    public Intent intent;
    public ResultReceiver receiver;
    public String bduss;
    public String mUid;

    public GetShareListJob(Context context, Intent intent, ResultReceiver receiver, String bduss,
            String uid) {
        super(TAG);
        this.context = context;
        this.intent = intent;
        this.receiver = receiver;
        this.bduss = bduss;
        this.mUid = uid;
    }

    @Override
    public void performExecute() {
        String dir = intent.getStringExtra("com.baidu.netdisk.EXTRA_DIRECTORY");
        String uk = intent.getStringExtra("com.baidu.netdisk.EXTRA_UK");
        if (!TextUtils.isEmpty(uk)) {
            uk = uk.trim();
        }
        String shareId = intent.getStringExtra("com.baidu.netdisk.EXTRA_SHARE_ID");
        if (!TextUtils.isEmpty(shareId)) {
            shareId = shareId.trim();
        }
        String shareSecKey = intent.getStringExtra("com.baidu.netdisk.EXTRA_PRIVAETE_KEY");
        if (!TextUtils.isEmpty(shareSecKey)) {
            shareSecKey = shareSecKey.trim();
        }
        // The default of 1 allows paging. Only an explicit 0 stops after the first page.
        int isPreview = intent.getIntExtra("com.baidu.netdisk.EXTRA_IS_PREVIEW", 1);
        String fileShareID = intent.getStringExtra("com.baidu.netdisk.EXTRA_FILE_SHARE_ID");
        // Defaults to -1 when the extra is absent, and is passed as-is to both listing calls.
        int shareType = intent.getIntExtra("com.baidu.netdisk.EXTRA_SHARE_TYPE", -1);

        ArrayList<CloudFile> result = new ArrayList<CloudFile>();
        // Pages are numbered from 1. page++ passes the current number and then advances it for the
        // next pass.
        int page = 1;
        // An empty or missing directory selects the single root listing.
        boolean isShareFiles = !TextUtils.isEmpty(dir);
        do {
            ArrayList<CloudFile> cloudFiles = null;
            try {
                if (isShareFiles) {
                    try {
                        // The first pass requests page 1, the second page 2, and so on. A failed
                        // request has still advanced the counter.
                        cloudFiles = fetchShareListPage(dir, page++, uk, shareId, bduss,
                                shareSecKey, fileShareID, shareType);
                    } catch (RemoteException e) {
                        // error code 2 falls back to listing the share root
                        if (e.getErrorCode() == 2) {
                            // The root listing is accumulated like a page and ends the listing,
                            // whatever the number of entries it returned.
                            isShareFiles = false;
                            cloudFiles = fetchShareList(uk, shareId, shareSecKey, shareType);
                        } else {
                            DebugLog.w(TAG, "", e);
                            // Any other remote error ends the job at once, reported only through
                            // the handler.
                            ServiceErrorHandler.handleRemoteException(e, receiver);
                            return;
                        }
                    }
                } else {
                    cloudFiles = fetchShareList(uk, shareId, shareSecKey, shareType);
                }
                // Null comes only from a logged security or JSON failure. Entries already
                // accumulated are not sent.
                if (cloudFiles == null) {
                    if (receiver != null) {
                        receiver.send(2, Bundle.EMPTY);
                    }
                    return;
                }

                // Example: directory pages of 100, 100 and 37 entries make three requests and
                // leave 237 entries in result.
                result.addAll(cloudFiles);

                // a full page of 100 entries means another page may follow
                if (isPreview == 0 || cloudFiles.size() != 100 || !isShareFiles) {
                    // Without a receiver the accumulated list is dropped.
                    if (receiver == null) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("com.baidu.netdisk.RESULT", result);
                    receiver.send(1, bundle);
                    return;
                }
            } catch (RemoteException e) {
                DebugLog.w(TAG, "", e);
                ServiceErrorHandler.handleRemoteException(e, receiver);
                return;
            } catch (IOException e) {
                DebugLog.w(TAG, "", e);
                ServiceErrorHandler.handleIoException(e, receiver);
                return;
            }
        } while (true);
    }

    /**
     * A null from listRoot becomes an empty list, so an empty root is sent as success. The cast
     * requires listRoot to return an ArrayList.
     */
    private ArrayList<CloudFile> fetchShareList(String uk, String shareId, String shareSecKey,
            int shareType) throws RemoteException, IOException {

        ShareApi shareApi = new ShareApi(bduss,mUid);
        try {
            List<CloudFile> cloudFiles = shareApi.listRoot(uk, shareId, shareSecKey, shareType);
            return (ArrayList<CloudFile>) (cloudFiles == null ? new ArrayList<CloudFile>()
                    : cloudFiles);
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
        return null;
    }

    /**
     * Uses the bduss argument, which performExecute fills from the field. The API result is
     * returned unchanged, so a null page is reported as code 2. The five caught exceptions are
     * logged at warning level and also yield null.
     */
    private ArrayList<CloudFile> fetchShareListPage(String dir, int page, String uk,
            String shareId, String bduss, String shareSecKey, String fileShareID, int shareType)
            throws RemoteException, IOException {
        ShareApi shareApi = new ShareApi(bduss,mUid);
        try {
            return shareApi.listPage(dir, page, uk, shareId, shareSecKey, fileShareID, shareType);
        } catch (KeyManagementException e) {
            DebugLog.w(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            DebugLog.w(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            DebugLog.w(TAG, "", e);
        } catch (KeyStoreException e) {
            DebugLog.w(TAG, "", e);
        } catch (JSONException e) {
            DebugLog.w(TAG, "", e);
        }
        return null;
    }
}
