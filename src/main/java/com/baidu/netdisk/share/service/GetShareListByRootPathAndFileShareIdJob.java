/*
 * Fetches the file list of one share entry, identified by uk, share id, file share id and secret
 * key from the intent, and sends it to the receiver. A list, even an empty one, is sent as code 1
 * under the root-list key. A null list, which comes from a logged security or JSON failure, is
 * sent as code 2 with an empty bundle. Remote and IO failures go to ServiceErrorHandler instead of
 * a result code.
 */
package com.baidu.netdisk.share.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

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

public class GetShareListByRootPathAndFileShareIdJob extends BaseReportJob {

    public static final String TAG = "GetShareListByRootPathAndFileShareIdJob";
    public Context context;
    public Intent intent;
    public ResultReceiver receiver;
    public String bduss;
    public String mUid;

    public GetShareListByRootPathAndFileShareIdJob(Context context, Intent intent,
            ResultReceiver receiver, String bduss, String uid) {
        super(TAG);
        this.context = context;
        this.intent = intent;
        this.receiver = receiver;
        this.bduss = bduss;
        this.mUid = uid;
    }

    @Override
    public void performExecute() {
        String currentUK = intent.getStringExtra("com.baidu.netdisk.EXTRA_UK");
        String shareId = intent.getStringExtra("com.baidu.netdisk.EXTRA_SHARE_ID");
        String fileShareId = intent.getStringExtra("com.baidu.netdisk.EXTRA_FILE_SHARE_ID");
        // The extra key is read exactly as spelled here, so a sender must use the same string.
        String shareSecKey = intent.getStringExtra("com.baidu.netdisk.EXTRA_PRIVAETE_KEY");

        try {
            ArrayList<CloudFile> cloudFiles =
                    fetchShareFileList(currentUK, shareId, fileShareId, shareSecKey);
            // When the receiver is null the request is still made, and its result is discarded.
            if (receiver != null) {
                if (cloudFiles != null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("com.baidu.netdisk.EXTRA_GET_SHARE_FILE_LIST_BY_ROOT",
                            cloudFiles);
                    receiver.send(1, bundle);
                } else {
                    receiver.send(2, Bundle.EMPTY);
                }
            }
        } catch (RemoteException e) {
            DebugLog.w(TAG, "", e);
            // No code-1 or code-2 result follows. The handler is the only report for this failure.
            ServiceErrorHandler.handleRemoteException(e, receiver);
        } catch (IOException e) {
            DebugLog.w(TAG, "", e);
            ServiceErrorHandler.handleIoException(e, receiver);
        }
    }

    /**
     * Translates the API call into three outcomes: a list on success, null after a logged security
     * or JSON exception, and a thrown RemoteException or IOException for the caller.
     */
    private ArrayList<CloudFile> fetchShareFileList(String currentUK, String shareId,
            String fileShareId, String shareSecKey) throws RemoteException, IOException {
        ShareApi shareApi = new ShareApi(bduss, mUid);
        try {
            List<CloudFile> cloudFiles =
                    shareApi.listDlnaFiles(currentUK, shareId, fileShareId, shareSecKey);
            // A null from the API becomes an empty list, so an empty share is reported as success
            // rather than failure. The cast requires listDlnaFiles to return an ArrayList.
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
        // Reached only after one of the five caught exceptions. The null makes performExecute send
        // code 2.
        return null;
    }
}
