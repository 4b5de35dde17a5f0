/*
 * Handles downloads started from a WebView by passing them to the app's external download helper,
 * either at once or after the user confirms in a file dialog. When an activity is set, a storage
 * permission check runs first. The mClose flag picks the path: false starts the download straight
 * away. True shows a dialog with the file's name, size and type icon, and either button then
 * finishes the activity.
 */
package com.baidu.netdisk.ui.webview;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.DownloadListener;

import com.baidu.netdisk.R;
import com.baidu.netdisk.base.network.NetworkUtils2;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.permission.IPermission;
import com.baidu.netdisk.ui.dialog.DialogBuilder;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.permission.presenter.PermissionPresenter;
import com.baidu.netdisk.util.ExternalDownloadHelper;
import com.baidu.netdisk.utils.FormatUtil;

/**
 * 下载文件
 */
public class BaseOnDownloadListener implements DownloadListener {
    public static final String TAG = "BaseOnDownloadListener";

    public Activity mActivity;
    /**
     * When true, a download needs confirmation and the activity is closed afterwards; when false,
     * it starts at once.
     */
    public boolean mClose;

    /**
     * Leaves mActivity null and mClose false, so downloads skip the permission check and start
     * without a dialog.
     */
    public BaseOnDownloadListener() {
    }

    public BaseOnDownloadListener(Activity activity, boolean isClose) {
        mActivity = activity;
        mClose = isClose;
    }

    @Override
    public void onDownloadStart(final String url, final String userAgent, final String contentDisposition,
                                final String mimetype, final long contentLength) {
        // If the presenter reports that it showed a permission dialog, this call ends without
        // downloading, and nothing here restarts it.
        if (mActivity != null
                && new PermissionPresenter(mActivity).showPermissionDialog(IPermission.STORAGE, 11)) {
            return;
        }
        DebugLog.d(TAG, "onDownloadStart:" + url + "," + userAgent + "," + contentDisposition + ","
                + mimetype + "," + contentLength);
        final String fileName = NetworkUtils2.getFileNameFromContentDisposition(contentDisposition);
        if (!mClose) {
            startExternalDownload(url, contentLength, fileName);
        } else if (mActivity != null) {
            String value;
            if (fileName == null || fileName.isEmpty()) {
                // contentDisposition 中没有文件名时从 url 中取
                Uri uri = Uri.parse(url);
                value = uri.getLastPathSegment();
            } else {
                value = fileName;
            }
            String size = mActivity.getResources().getString(R.string.file_size, FormatUtil.formatSize(contentLength));
            int resId = FileType.getListDrawableId(value);
            DialogBuilder builder = new DialogBuilder();
            Dialog dialog = builder.buildDownloadFileDialog(mActivity, mActivity.getResources().getString(R.string.ok),
                    mActivity.getResources().getString(R.string.cancel), value, size, resId);
            builder.setOnDialogCtrListener(new DialogCtrListener() {
                @Override
                public void onOkBtnClick() {
                    // Uses the displayed name, so a name taken from the URL also reaches the
                    // helper.
                    startExternalDownload(url, contentLength, value);
                    mActivity.finish();
                }

                @Override
                public void onCancelBtnClick() {
                    mActivity.finish();
                }
            });
            dialog.show();
        }
    }

    /**
     * 下载文件
     *
     * @param url           the resource url
     * @param contentLength the content length of the resource
     * @param fileName      file name
     */
    private void startExternalDownload(final String url, final long contentLength, final String fileName) {
        // Empty or null URLs are ignored without any message.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        new ExternalDownloadHelper().addLinkDownloadTaskSimple(url, contentLength, fileName);
    }
}
