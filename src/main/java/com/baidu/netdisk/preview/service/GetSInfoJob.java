/*
 * Runs one SInfo lookup as a background job. It reads a path and type from the intent and queries
 * through PreviewServiceHelper with the stored bduss and uid. It then reports through the
 * ResultReceiver: code 1 with the parcelable response in the bundle, or code 2 with an empty
 * bundle. Remote and I/O failures are logged and handed to ServiceErrorHandler with the same
 * receiver.
 */
package com.baidu.netdisk.preview.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.preview.io.model.QuerySInfoResponse;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;

public class GetSInfoJob extends BaseReportJob {
    
    public static final String TAG = "GetSInfoJob";
    
    public Context context;
    public Intent intent;
    public ResultReceiver receiver;
    
    public String bduss;
    public String mUid;

    public GetSInfoJob(Context context, Intent intent, ResultReceiver receiver, String bduss, String uid) {
        super(TAG);
        this.context = context;
        this.intent = intent;
        this.receiver = receiver;
        this.bduss = bduss;
        mUid = uid;
    }

    @Override
    public void performExecute() {
        // These are the same keys getSInfo in UnzipServiceDelegate writes; a missing type falls
        // back to 0 and a missing path gives null.
        String path = intent.getStringExtra("com.baidu.netdisk.extra.PATH");
        int type = intent.getIntExtra("com.baidu.netdisk.extra.TYPE", 0);
        try {
            PreviewServiceHelper helper = new PreviewServiceHelper();
            QuerySInfoResponse response = helper.querySInfo(bduss, mUid, path, type);
            // The query has already run by now, so a null receiver only drops the result; it does
            // not skip the network call.
            if (null == receiver) {
                return;
            }

            if (null != response) {
                // 种子内文件数过多时按失败处理
                if (null != response.torrentInfo && null != response.torrentInfo.files && (response.torrentInfo.files.size() > 1000)) {
                    // More than 1000 file entries counts as failure: 1001 entries sends 2, while
                    // exactly 1000 still sends 1 with the response.
                    receiver.send(2, Bundle.EMPTY);
                }
                else {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("com.baidu.netdisk.RESULT", response);
                    receiver.send(1, bundle);
                }
            }
            else {
                receiver.send(2, Bundle.EMPTY);
            }
        } catch (RemoteException e) {
            DebugLog.w(TAG, "", e);
            ServiceErrorHandler.handleRemoteException(e, receiver);
        } catch (IOException e) {
            DebugLog.w(TAG, "", e);
            ServiceErrorHandler.handleIOException(e, receiver);
        }
    }

}
