/*
 * Turns external links into download tasks and gates the launching of other apps. Plain link
 * downloads and advertised APK downloads each turn a negative size into 0 and an empty name into
 * "unknown". Each then hands a request plus a processor factory to a task manager and shows a
 * toast. confirmAndDownloadApp shows a two-button dialog whose OK path runs the plain link
 * download. tryOpenExternal launches a parsed intent only after isDownloadAllowed approves the
 * link's host and the target's scheme against a server-side config. hasDownloadedApk looks up a
 * finished record in a content provider and starts installing the file it names.
 */
package com.baidu.netdisk.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.R;
import com.baidu.netdisk.advertise.transfer.AdvertiseApkDownloadTaskManager;
import com.baidu.netdisk.advertise.transfer.download.AdDownloadInfo;
import com.baidu.netdisk.advertise.transfer.download.AdDownloadProcessorFactory;
import com.baidu.netdisk.advertise.transfer.download.CursorDownloadTaskGenerator;
import com.baidu.netdisk.base.storage.config.LaunchAppPermissionConfig;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.main.caller.TransferServiceFactory;
import com.baidu.netdisk.transfer.base.Processor;
import com.baidu.netdisk.transfer.base.link.DownloadRequest;
import com.baidu.netdisk.transfer.task.IDownloadProcessorFactory;
import com.baidu.netdisk.ui.manager.DialogBuilder;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.transfer.RejectAddTaskListener;
import com.baidu.netdisk.utils.CollectionUtils2;
import com.baidu.netdisk.utils.device.DeviceAppUtils;

import java.io.File;
import java.net.URL;

/**
 * 通过外部链接下载文件的，统一走这里进行下载处理
 *
 */
public class ExternalDownloadHelper {

    /**
     * Used by both add-task methods when the caller gives no file name.
     */
    public final static String defaultFileName = "unknown";
    public final static String TAG = "ExternalDownloadHelper";

    /**
     * 检测apk是否已下载
     *
     * @param remoteUrl, remote url
     * @param size, file size
     * @return true/false
     */
    public boolean hasDownloadedApk(@NonNull Context context, String remoteUrl, long size, @NonNull final Uri downAuthority) {
        // String.valueOf turns a null URL into the text "null", so the selection argument array
        // never holds null.
        String[] urls = {String.valueOf(remoteUrl)};
        Cursor cursor = null;
        try {
            // Rows are matched by the bound remote URL plus an exact size and state 110 written
            // straight into the selection; only the first matching row is read.
            cursor = context.getContentResolver().query(
                    downAuthority, new String[] { "local_url" },
                    "remote_url IN (?)"
                            + " AND size=" + size + " AND state=110", urls, null);
            if (cursor != null && cursor.moveToFirst()) {
                String localurl = cursor.getString(cursor.getColumnIndex("local_url"));
                if (!TextUtils.isEmpty(localurl)) {
                    File localfile = new File(localurl);
                    // Returns true only when the stored path names an APK, the file on disk has
                    // exactly the expected size and installApk reports success. For example, a row
                    // with size 1000 whose file now holds 900 bytes yields false without trying an
                    // install.
                    return (FileType.isApk(localurl) && size == localfile.length()) &&
                            DeviceAppUtils.installApk(context,localurl);
                }
            }
        } finally {
            // The cursor is closed on every path, including the early return from inside the try.
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    /**
     * 添加网址下载
     *
     * @param url URL
     * @param size 大小
     * @param fileName 文件名称
     */
    public void addLinkDownloadTaskSimple(@NonNull String url, long size, @Nullable String fileName) {
        // Passes no listener and downType 0, so the rejecting default listener below applies.
        addLinkDownloadTask(url, size, fileName, null, 0);
    }

    /**
     * 添加网址下载
     *
     * @param url 地址
     * @param size 大小
     * @param fileName 文件名称
     * @param listener addTaskListener
     */
    public void addLinkDownloadTask(@NonNull String url, long size, @Nullable String fileName,
                                    @Nullable Processor.OnAddTaskListener listener, int downType) {
        // Clamps a negative size such as -1 to 0 before it reaches the factory and the request.
        if(size < 0){
            KernelLog.DebugLog.w(TAG, "addLinkDownloadTask size < 0, set to 0");
            size = 0;
        }
        if(TextUtils.isEmpty(fileName)){
            KernelLog.DebugLog.w(TAG, "addLinkDownloadTask file name is empty, set to default");
            fileName = defaultFileName;
        }
        // A default listener is supplied so the factory never receives null.
        if(listener == null){
            listener = new RejectAddTaskListener();
        }
        // The factory gets url, size, listener and downType, while the request carries url, name
        // and size; the task is added with null as third argument and 1 as fourth.
        IDownloadProcessorFactory factory = TransferServiceFactory.createLinkFileDownloadProcessorFactory(url, size, listener, downType);
        DownloadRequest downloadRequest = new DownloadRequest(url, fileName, size);
        TransferServiceFactory.createDownloadTaskManager().addTask(downloadRequest, factory, null, 1);
        // Shown after addTask returns.
        ToastHelper.showAppResToast(R.string.banner_download_hint);
    }

    /**
     * 添加链接推广下载
     *
     * @param currentUrl 当前页面URL
     * @param url 下载链接
     * @param size 文件大小
     * @param fileName 文件名称
     */
    public void addAdvertiseDownloadTask(@NonNull String currentUrl, @NonNull String url, long size, @Nullable String fileName, String apkPackage) {
        // Same normalisation as addLinkDownloadTask: a negative size becomes 0 and an empty name
        // becomes "unknown".
        if(size < 0){
            KernelLog.DebugLog.w(TAG, "addAdvertiseDownloadTask size < 0, set to 0");
            size = 0;
        }
        if(TextUtils.isEmpty(fileName)){
            KernelLog.DebugLog.w(TAG, "addAdvertiseDownloadTask file name is empty, set to default");
            fileName = defaultFileName;
        }
        // The cursor-based generator gets the download url and normalised size, while the
        // AdDownloadInfo also records the page URL and the package name.
        AdDownloadProcessorFactory adDownloadProcessorFactory = new AdDownloadProcessorFactory(new CursorDownloadTaskGenerator(url, size));
        AdDownloadInfo downloadRequest = new AdDownloadInfo(currentUrl, apkPackage, url, fileName, size);
        // A new manager is created on each call rather than taken from TransferServiceFactory.
        AdvertiseApkDownloadTaskManager downloadTaskManager = new AdvertiseApkDownloadTaskManager();
        downloadTaskManager.addApkDownloadTask(downloadRequest, adDownloadProcessorFactory, null);
        ToastHelper.showAppResToast(R.string.advertise_download_toast);
    }

    /**
     * 确认下载app弹窗
     *
     * @param activity activity
     * @param currentUrl 当前页面URL
     * @param appName app name
     * @param url 下载链接
     * @param apkPackage apk包名
     */
    public void confirmAndDownloadApp(Activity activity, @NonNull String currentUrl, @Nullable String appName, @NonNull final String url,
                                      final long fileSize, @Nullable final String fileName, final String apkPackage,
                                      @Nullable final ConfirmDownloadListener listener) {
        // A missing or finishing activity gets no dialog, and the listener is not called at all.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        DialogBuilder dialogBuilder = new DialogBuilder();
        // An empty app name falls back to the default app-name string in the message; onDismissed
        // fires on every dismissal of the dialog, whatever closed it.
        dialogBuilder.showTwoButtonDialog(activity, activity.getString(R.string.confirm_app_download_title),
                activity.getString(R.string.confirm_app_download_dialog, TextUtils.isEmpty(appName) ? activity.getString(R.string.app_default_name) : appName),
                activity.getString(R.string.ok), activity.getString(R.string.cancel)).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (null != listener) {
                    listener.onDismissed();
                }
            }
        });
        // OK starts a plain link download with the given size and name and then calls onConfirmed;
        // cancel does nothing beyond what dismissal triggers.
        dialogBuilder.setOnDialogCtrListener(new DialogCtrListener() {

            @Override
            public void onOkBtnClick() {
                // Goes through addLinkDownloadTaskSimple, so this download uses no add-task
                // listener and downType 0.
                addLinkDownloadTaskSimple(url, fileSize, fileName);
                if (null != listener) {
                    listener.onConfirmed();
                }
            }

            @Override
            public void onCancelBtnClick() {
            }
        });
    }

    /**
     * Decides from the server config whether the link url and target uri may be used. A disabled
     * config denies and level 0 allows everything. Level 1 needs a scheme or a host match, level 2
     * needs both, and any other level denies.
     */
    private boolean isDownloadAllowed(String url, String uri) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(uri)) {
            return false;
        }
        KernelLog.DebugLog.d(TAG, "url = " + url + ", uri = " + uri);
        LaunchAppPermissionConfig launchAppPermissionConfig = new LaunchAppPermissionConfig(ServerConfigKey.getConfig(ServerConfigKey.ConfigType.LAUNCH_APP_PERMISSION));
        if (!launchAppPermissionConfig.enabled) {
            return false;
        }
        if (launchAppPermissionConfig.level == 0) {
            return true;
        }
        try {
            boolean schemePermission = false;
            boolean domainPermission = false;
            // The target's scheme is matched case-insensitively against schemeList; for example
            // "MyApp" matches an entry "myapp".
            String scheme = Uri.parse(uri).getScheme();
            if (!TextUtils.isEmpty(scheme) && CollectionUtils2.isNotEmpty(launchAppPermissionConfig.schemeList)) {
                for (String se : launchAppPermissionConfig.schemeList) {
                    if (se.equalsIgnoreCase(scheme)) {
                        schemePermission = true;
                        break;
                    }
                }
            }
            String mUrl = url;
            // new URL throws for a url without a valid protocol, and the catch turns that into a
            // false result.
            String domain = new URL(mUrl).getHost();
            if (!TextUtils.isEmpty(domain) && CollectionUtils2.isNotEmpty(launchAppPermissionConfig.domainList)) {
                for (String domainIn : launchAppPermissionConfig.domainList) {
                    if (isDomainMatched(domain, domainIn)) {
                        domainPermission = true;
                        break;
                    }
                }
            }
            KernelLog.DebugLog.d(TAG, "schemePermission = " + schemePermission + ", domainPermission = " + domainPermission);
            // Example: a matching scheme with an unlisted host gives true at level 1 but false at
            // level 2.
            switch (launchAppPermissionConfig.level) {
                case 1:
                    return schemePermission || domainPermission;
                case 2:
                    return schemePermission && domainPermission;
                default:
                    return false;
            }
        } catch (Exception e) {
            // Logs the target uri; the method then denies.
            KernelLog.DebugLog.w(TAG, uri, e);
        }
        return false;
    }

    /**
     * Compares hosts in lower case. An entry with a leading dot such as ".x.y" matches "x.y" and
     * "a.x.y". A plain entry "x.y" matches itself and "a.x.y" but not "bx.y".
     */
    private boolean isDomainMatched(String domain, String domainIn) {
        if (TextUtils.isEmpty(domainIn)) {
            return false;
        }
        String host = domain.toLowerCase();
        String allowed = domainIn.toLowerCase();
        if (allowed.startsWith(".")) {
            return host.endsWith(allowed) || host.equals(allowed.substring(1));
        }
        return host.equals(allowed) || host.endsWith("." + allowed);
    }

    /**
     * Parses the string as an intent URI and clears its explicit component and selector so the
     * system resolves the target. The intent is limited to mPackage only when one is given.
     */
    public boolean openExternalIntent(Context context, @Nullable String mPackage, String intent) {
        if (context == null || TextUtils.isEmpty(intent)) {
            return false;
        }
        try {
            Intent i = Intent.parseUri(intent, 0);
            i.setComponent(null);
            i.setSelector(null);
            if (!TextUtils.isEmpty(mPackage)) {
                i.setPackage(mPackage);
            }
            // setFlags replaces any flags carried by the parsed URI with new-task and clear-top,
            // which also lets a non-activity context start it.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Returns true once startActivity returns; a parse failure or an activity-not-found
            // exception is logged and yields false.
            context.startActivity(i);
            return true;
        } catch (Exception e) {
            KernelLog.DebugLog.w(TAG, intent, e);
        }

        return false;
    }

    /**
     * 下载安装app白名单验证，检验通过执行操作外部app操作
     *
     * @param url 下载链接
     * @param intent 跳转链接 可以是scheme导流也可以是url导流
     * @param mPackage 限定包名 可为空
     * @return 是否成功打开
     */
    public boolean tryOpenExternal(Activity activity, String url, String mPackage, String intent) {
        // The permission check runs only for a live activity, and it needs both url and intent to
        // be non-empty.
        if (activity != null && !activity.isFinishing() && isDownloadAllowed(url, intent)) {
            return openExternalIntent(activity, mPackage, intent);
        }
        return false;
    }

    /**
     * Callback for confirmAndDownloadApp: onConfirmed comes after the OK download is queued, and
     * onDismissed whenever the dialog closes.
     */
    public interface ConfirmDownloadListener {
        void onConfirmed();

        void onDismissed();
    }
}
