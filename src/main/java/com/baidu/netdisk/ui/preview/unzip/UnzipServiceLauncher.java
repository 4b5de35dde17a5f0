/*
 * Starts archive work in the background: unzip requests become intents to the scheduler service,
 * while copy and task-status queries are handed to UnzipServiceDelegate. Before an unzip intent is
 * sent, isReadyToSend needs a context, a network connection and a non-empty mBduss; only the
 * network check reports failure, through the receiver with result code 2. openCloudUnzip opens the
 * archive screen for a CloudUnzipInfo and registers a finish listener.
 */
package com.baidu.netdisk.ui.preview.unzip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.baidu.netdisk.ActivityCallbackImpl;
import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.R;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.architecture.component.BaseComponentManager;
import com.baidu.netdisk.kernel.architecture.component.IBaseActivityCallback;
import com.baidu.netdisk.network.NetworkChecker;
import com.baidu.netdisk.preview.cloudunzip.CloudUnzipInfo;
import com.baidu.netdisk.preview.service.UnzipServiceDelegate;
import com.baidu.netdisk.ui.preview.OpenFileHelper;
import com.baidu.netdisk.util.ToastHelper;

import java.util.ArrayList;

public class UnzipServiceLauncher {

    /**
     * Captured once in the constructor along with mUid, so an account change later is not seen by
     * this instance.
     */
    public String mBduss;

    public String mUid;

    public Context mContext;

    public UnzipServiceLauncher(final Context context) {
        mContext = context;
        mBduss = AccountUtils.getInstance().getBduss();
        mUid = AccountUtils.getInstance().getUid();
    }

    /**
     * 解压文件，认证类型为 0
     *
     * @param receiver 服务请求回调函数对象
     */
    public void startUnzip(final ResultReceiver receiver, String path, String subPath) {
        // Passes no share id or uk, and asks for isReturnBean false.
        startUnzipService(receiver, path, subPath, 0, null, null, false);

    }

    /**
     * 解压文件，认证类型为 1
     *
     * @param receiver  服务请求回调函数对象
     */
    public void startUnzipWithKey(final ResultReceiver receiver, String path, String subPath,
            String sharePwd, String vCodeInfo) {
        // sharePwd travels in the EXTRA_SHARE_ID extra and vCodeInfo in the EXTRA_UK extra, since
        // startUnzipService puts its shareId and uk arguments there.
        startUnzipService(receiver, path, subPath, 1, sharePwd, vCodeInfo, false);
    }

    public void startUnzipWithShare(final ResultReceiver receiver, String path, String subPath,
                                  String shareId, String uk) {
        // Auth type 2 carries the share id and uk in their matching extras.
        startUnzipService(receiver, path, subPath, 2, shareId, uk, false);
    }

    public void startUnzipService(final ResultReceiver receiver, String path, String subPath,
            int authType, String shareId, String uk, boolean isReturnBean) {

        // Returns silently when the context is missing or mBduss is empty; only a missing network
        // is reported to the receiver.
        if (!isReadyToSend(receiver)) {
            return;
        }

        // The scheduler service reads the request kind from EXTRA_SERVICE_TYPE and the UNZIP
        // action; every argument is added even when null.
        Intent intent = buildServiceIntent(receiver).setAction("com.baidu.netdisk.UNZIP")
                .putExtra("com.baidu.netdisk.EXTRA_SERVICE_TYPE", 10)
                .putExtra("com.baidu.netdisk.extra.PATH", path)
                .putExtra("com.baidu.netdisk.extra.SUBPATH", subPath)
                .putExtra("com.baidu.netdisk.extra.AUTH_TYPE", authType)
                .putExtra("com.baidu.netdisk.EXTRA_UK", uk)
                .putExtra("com.baidu.netdisk.extra.IS_RETURN_BEAN", isReturnBean)
                .putExtra("com.baidu.netdisk.EXTRA_SHARE_ID", shareId);
        mContext.startService(intent);
    }

    public void openCloudUnzip(final BaseActivity context, CloudUnzipInfo info,
                               OnCloudUnzipFinishListener listener) {
        // 7z archives only show a toast, and no finish listener is registered for them.
        if (FileType.is7zFile(info.path)) {
            ToastHelper.showResToast(context, R.string.unsupported_file_to_open);
        } else {

            // The listener is stored only when the app's activity callback is an
            // ActivityCallbackImpl; with another implementation it is dropped.
            IBaseActivityCallback callback = BaseComponentManager.getInstance().getActivityCallback();
            if (callback != null && callback instanceof ActivityCallbackImpl) {
                ((ActivityCallbackImpl) callback).setUnzipFinishListener(listener);
            }

            Intent i = new OpenFileHelper().createUnzipFileIntent(context, info.path,
                    info.innerPath, info.shareId, info.uk,
                    info.isAlbum, info.size, info.md5, null);
            // The result returns to the calling activity with request code 12343, which its result
            // handling has to match.
            context.startActivityForResult(i, 12343);
        }
    }

    private boolean isReadyToSend(ResultReceiver receiver) {
        // Short-circuit order matters: checkNetwork is not run without a context, and mBduss is
        // not checked when the network is down.
        return mContext != null && checkNetwork(receiver) && !TextUtils.isEmpty(mBduss);
    }

    private boolean checkNetwork(ResultReceiver receiver) {
        NetworkChecker checker = new NetworkChecker(mContext);
        if (checker.isConnected()) {
            return true;
        } else {
            if (receiver != null) {
                Bundle resultDate = new Bundle();
                resultDate.putBoolean("com.baidu.netdisk.ERROR_NETWORK", true);
                // Result code 2 with ERROR_NETWORK true tells the receiver the request was not
                // sent; with a null receiver the failure is silent.
                receiver.send(2, resultDate);
            }
            return false;
        }
    }

    /**
     * Targets the service class from BaseApplication.getSchedulerService and adds account values
     * and receiver only when they are non-null.
     */
    private Intent buildServiceIntent(ResultReceiver receiver) {
        Intent i = new Intent(mContext, BaseApplication.getSchedulerService());
        if (mBduss != null) {
            i.putExtra("com.baidu.netdisk.extra.BDUSS", mBduss);
        }
        if (mUid != null) {
            i.putExtra("com.baidu.netdisk.extra.UID", mUid);
        }
        if (receiver != null) {
            i.putExtra("com.baidu.netdisk.extra.RESULT_RECEIVER", receiver);
        }
        return i;
    }

    /**
     * 拷贝压缩文件列表中的某个文件
     */
    public void startUnzipFile(final ResultReceiver receiver, String uri, String realUri, int authType,
                               int requestCode, String shareId, String uk,
                               long size, long fileCount, String bdstoken, String bdUid) {
        // Unlike startUnzipService, no network or mBduss check runs here; bdstoken and bdUid are
        // passed on as given.
        UnzipServiceDelegate.unzipFileList(mContext, receiver, uri, realUri, authType, requestCode, shareId, uk, size, fileCount, bdstoken, bdUid);
    }

    /**
     * 拷贝压缩文件列表中的某个文件列表
     */
    public void startUnzipFiles(final ResultReceiver receiver, String uri, ArrayList<String> uris, String unzipName,
                                String shareId, String uk, long size, long fileCount, String bdstoken, String bdUid) {
        // Copies the entries named in uris out of the archive at uri under unzipName, with the
        // same unchecked hand-off as startUnzipFile.
        UnzipServiceDelegate.copyUnzipFiles(mContext, receiver, uri, uris, unzipName, shareId, uk, size, fileCount, bdstoken, bdUid);
    }

    public void startTransfer(final ResultReceiver receiver, String tasks, String path, String bdstoken) {
        // Passes the task string and target path to the delegate's unzip-list task query.
        UnzipServiceDelegate.queryUnzipListTask(mContext, receiver, tasks, path, bdstoken);
    }

    public void startTransferWithType(final ResultReceiver receiver, String tasks, String path, String bdstoken, int requestCode) {
        // Same as startTransfer but through the copy-task query, also forwarding requestCode.
        UnzipServiceDelegate.queryUnzipCopyTask(mContext, receiver, tasks, path, bdstoken, requestCode);
    }

    public void startSimpleTask(final ResultReceiver receiver, String taskId, String bdstoken) {
        // Asks the delegate for the status of a single task id.
        UnzipServiceDelegate.queryUnzipStatus(mContext, receiver, taskId, bdstoken);
    }

}
