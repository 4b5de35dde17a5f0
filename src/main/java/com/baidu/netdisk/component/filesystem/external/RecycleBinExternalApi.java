/*
 * Recycle bin operations published by name to other components. The two task checks read a newly
 * created FileManagerConfig, and the file limit comes from a new OverLimitDialogs. A restore sends
 * the fsId to RecycleBinServiceHelper with a ResultReceiver, which turns the service's result
 * codes into RecycleCallback calls and shows account dialogs for some errors. The status query is
 * handed straight to RecycleBinApiCaller.
 */
package com.baidu.netdisk.component.filesystem.external;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import androidx.annotation.Keep;
import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.account.constant.ServerBanUtils;
import com.baidu.netdisk.account.io.model.ServerBanInfo;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.service.RecycleBinServiceHelper;
import com.baidu.netdisk.cloudfile.storage.config.FileManagerConfig;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.component.annotation.communication.Provider;
import com.baidu.netdisk.component.filesystem.caller.RecycleBinApiCaller;
import com.baidu.netdisk.network.exception.RemoteExceptionInfo;
import com.baidu.netdisk.ui.account.AccountErrorHandler;
import com.baidu.netdisk.ui.cloudfile.presenter.OverLimitDialogs;

/**
 * 回收站对外接口
 */
@Keep
@Provider("com.baidu.netdisk.component.filesystem.external.RecycleBinExternalApi")
public class RecycleBinExternalApi {
    /**
     * 判断是否存在正在运行的任务
     */
    @CompApiMethod
    public boolean hasRunningTask() {
        FileManagerConfig fileConfig = new FileManagerConfig();
        final String taskStatus = fileConfig.getStatus();
        // Comparing from the literal keeps a null status from throwing; it just gives false.
        return "running".equals(taskStatus);
    }

    /**
     * 判断是否正在还原清空回收站的文件
     */
    @CompApiMethod
    public boolean isRecycleBinClearedFileRestoreTaskRunning() {
        FileManagerConfig fileConfig = new FileManagerConfig();
        // Reads the same kind of config as hasRunningTask but checks only the type, not the
        // status.
        return 6 == fileConfig.getType();
    }

    /**
     * 超额文件上限查询
     */
    @CompApiMethod
    public int manageFileLimit() {
        OverLimitDialogs overLimitDialogs = new OverLimitDialogs();
        return overLimitDialogs.getMaxFileCount();
    }

    /**
     * 还原清空回收站的文件
     */
    @CompApiMethod
    public void restoreFileClearedFromRecycleBin(final String fsId, final Activity activity, final RecycleCallback callback) {
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one, and results arrive on that thread.
        ResultReceiver resultReceiver = new ResultReceiver(new Handler()) {
            @Override
            public void onReceiveResult(int resultCode, Bundle resultData) {
                // Codes 1 and 3 both reach the callback as status 3 with errno 0. Any code other
                // than 1, 2 or 3 produces no callback at all.
                if (resultCode == 1 || resultCode == 3) {
                    callback.onRestoreCallback(3, 0, resultData);
                } else if (resultCode == 2) {
                    // A missing bundle or a service-error bundle is reported as status 2 with
                    // errno 0 and Bundle.EMPTY instead of null.
                    if (resultData == null) {
                        callback.onRestoreCallback(2, 0, Bundle.EMPTY);
                        return;
                    }
                    if (ServiceErrorHandler.isServiceErrorBundle(resultData)) {
                        callback.onRestoreCallback(2, 0, Bundle.EMPTY);
                        return;
                    }
                    // errno is 0 when the bundle has no error key, and that case falls through to
                    // the final callback.
                    int errno = resultData.getInt("com.baidu.netdisk.ERROR", 0);
                    RemoteExceptionInfo errorInfo = resultData.getParcelable("com.baidu.netdisk.ERROR_INFO");
                    ServerBanInfo serverBanInfo = errorInfo instanceof ServerBanInfo ? (ServerBanInfo) errorInfo : null;
                    // In the ban case the callback runs before the dialog is shown, while for
                    // errno -6 or -25 the dialog comes first.
                    if (serverBanInfo != null && ServerBanUtils.isServerBanErrorCode(serverBanInfo.errorNo)) {
                        callback.onRestoreCallback(2, errno, resultData);
                        new AccountErrorHandler().showServerBanDialog(activity, errorInfo);
                        return;
                    }
                    if (errno == -6 || errno == -25) {
                        new AccountErrorHandler().showErrorDialog(activity, errno);
                        callback.onRestoreCallback(2, errno, resultData);
                        return;
                    }
                    callback.onRestoreCallback(2, errno, resultData);
                }
            }
        };
        // The service gets the application context, while the Activity stays captured by the
        // receiver for the dialogs.
        RecycleBinServiceHelper.deleteRecycleBinItem(activity.getApplicationContext(), resultReceiver, fsId);
    }

    /**
     * 查询回收站服务状态
     */
    @CompApiMethod
    public void getRecycleBindServiceStatus(FragmentActivity activity,final int status, RecycleCallback callback) {
        // Passes everything to RecycleBinApiCaller, which decides how and when the callback is
        // invoked.
        RecycleBinApiCaller.getRecycleBindServiceStatus(activity, status, callback);
    }

}
