/*
 * Starts an unzip copy of chosen entries from an archive into a target folder and reports how the
 * server accepted it. performExecute collects the archive path, the entry list, the target folder,
 * the password, the product, the fsid, the primary id, the uk and the refer from intent extras,
 * then passes them all to PreviewServiceHelper.unzipFileCopy in one call. A null response sends
 * code 2. A response carrying a taskid sends code 3, with that id under the same UNZIP_TASKID key
 * that UnzipCopyTaskJob reads. Any other response sends code 1. RemoteException and IOException
 * are logged and handed to ServiceErrorHandler with the receiver.
 */
package com.baidu.netdisk.preview.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.preview.io.model.UnzipFileCopyResponse;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.util.ArrayList;

/**
 * @description 解压文件到目录中
 */
public class UnzipFileCopyJob extends BaseReportJob {
    public static final String TAG = "UnzipFileCopy";

    public String mUid;

    public Context context;
    public Intent intent;
    public ResultReceiver receiver;

    public String bduss;

    /**
     * Arguments are stored as given, and receiver may be null.
     */
    public UnzipFileCopyJob(Context context, Intent intent, ResultReceiver receiver, final String bduss, String uid) {
        super(TAG);
        this.context = context;
        this.intent = intent;
        this.receiver = receiver;
        this.bduss = bduss;
        this.mUid = uid;
    }

    @Override
    public void performExecute() {
        // 1、先获取要解压的文件路径和文件名
        String unzipPath = intent.getStringExtra("com.baidu.netdisk.extra.PATH");

        // 2、解压文件列表
        ArrayList<String> unzipFileList = intent.getStringArrayListExtra("com.baidu.netdisk.extra.SUBPATH");

        // 3、解压到那个文件夹
        String unzipDirPath = intent.getStringExtra("com.baidu.netdisk.extra.TOPATH");

        //加密文件需要的密码
        String unzipPassword = intent.getStringExtra("com.baidu.netdisk.extra.UNZIP_PASSWORD");

        String product = intent.getStringExtra("com.baidu.netdisk.extra.PRODUCT");

        String fsId = intent.getStringExtra("com.baidu.netdisk.extra.FSID");
        // primaryId and uk are 0 when their extras are missing.
        long primaryId = intent.getLongExtra("com.baidu.netdisk.extra.PRIMARYID", 0);
        long uk = intent.getLongExtra("com.baidu.netdisk.EXTRA_UK", 0);
        String refer = intent.getStringExtra("com.baidu.netdisk.extra.UNZIP_EXTRA");

        PreviewServiceHelper previewService = new PreviewServiceHelper();
        try {
            // The request is sent before the receiver check, so it runs even when no one will be
            // told the outcome.
            UnzipFileCopyResponse result = previewService.unzipFileCopy(bduss, mUid, unzipPath, unzipFileList,
                    unzipDirPath, product, fsId, primaryId, uk, refer, unzipPassword);
            if (receiver == null) {
                return;
            }
            if (result == null) {
                receiver.send(2, Bundle.EMPTY);
            } else {
                // Both a null taskid and an empty one lead to code 1 with an empty bundle.
                if (!TextUtils.isEmpty(result.taskid)) {

                    Bundle bundle = new Bundle();
                    bundle.putString("com.baidu.netdisk.extra.UNZIP_TASKID", result.taskid);
                    receiver.send(3, bundle);
                } else {
                    receiver.send(1, Bundle.EMPTY);
                }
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
