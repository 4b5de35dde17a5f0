/*
 * Handles file downloads started inside a WebView by passing them to ExternalDownloadHelper. The
 * permission check runs first, then the check for an earlier download, and only after those is a
 * task queued. When the activity is null, both checks are skipped and the task is always added.
 */
package com.baidu.netdisk.ui.webview;

import android.app.Activity;
import android.webkit.DownloadListener;

import com.baidu.netdisk.advertise.storage.db.AdvertiseContract;
import com.baidu.netdisk.base.network.NetworkUtils2;
import com.baidu.netdisk.permission.IPermission;
import com.baidu.netdisk.ui.permission.presenter.PermissionPresenter;
import com.baidu.netdisk.util.ExternalDownloadHelper;

/**
 * 外部下载监听
 *
 */
public class DirectDownloadListener implements DownloadListener {
    public static final String TAG = "DirectDownloadListener";

    public Activity mActivity;

    public DirectDownloadListener(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        if (null != mActivity) {
            // When showPermissionDialog returns true, the download stops here. The listener does
            // not retry after the dialog closes.
            if (new PermissionPresenter(mActivity).showPermissionDialog(IPermission.DOWNLOAD_PERMISSIONS, 11)) {//权限通过才能继续下载
                return;
            }
        }
        // The file name comes from the Content-Disposition header and is passed on as the task's
        // name.
        String parsedDisposition = NetworkUtils2.getFileNameFromContentDisposition(contentDisposition);
        ExternalDownloadHelper externalDownloadHelper = new ExternalDownloadHelper();
        // The URL and length are compared against rows at the advertise downloads content URI, so
        // a matching earlier download is not queued twice.
        if (mActivity != null && externalDownloadHelper.hasDownloadedApk(mActivity.getApplicationContext(), url, contentLength, AdvertiseContract.Downloads.CONTENT_URI)) {
            return;
        }
        externalDownloadHelper.addAdvertiseDownloadTask("", url, contentLength, parsedDisposition, "");
    }

}
