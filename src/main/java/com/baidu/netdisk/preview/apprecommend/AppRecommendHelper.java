package com.baidu.netdisk.preview.apprecommend;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.preview.apprecommend.config.AppRecommendConfigKey;
import com.baidu.netdisk.preview.apprecommend.listener.IAppRecommendCheckInstalledListener;
import com.baidu.netdisk.preview.apprecommend.listener.IAppRecommendOpenFileListener;
import com.baidu.netdisk.preview.apprecommend.listener.IAppRecommendOpenTypeListener;
import com.baidu.netdisk.preview.apprecommend.storage.db.AppRecommendProviderHelper;
import com.baidu.netdisk.preview.apprecommend.transfer.download.ApkDownloadItem;
import com.baidu.netdisk.preview.apprecommend.transfer.download.ApkDownloadProcessorFactory;
import com.baidu.netdisk.preview.apprecommend.transfer.download.ApkTaskGenerator;
import com.baidu.netdisk.utils.ContentUriUtils;
import com.baidu.netdisk.utils.path.FileUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Opens local files in other apps: the default app the user picked for an extension, an app the
 * user picks now, or an app recommended for download. Install states are 0 (not installed),
 * 1 (installed) and 2 (installed, older than the recommended version).
 */
public class AppRecommendHelper {
    public static final String TAG = "AppRecommendHelper";

    public static final int STATUS_NOT_INSTALLED = 0;
    public static final int STATUS_INSTALLED = 1;
    public static final int STATUS_NEED_UPGRADE = 2;
    /** The type an intent carries for a folder. */
    public static final String FOLDER_MIME_TYPE = "resource/folder";

    /** Why a file could not be opened in another app. */
    public enum OpenFileError {
        LOCAL_FILE_ERROR, APP_ERROR, PACKAGE_NAME_ERROR, NOT_DLINK_ERROR, NO_DEFAULT_APP_ERROR, OTHER_ERROR
    }

    public int getInstallStatus(Context context, String packageName, int openType) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return STATUS_NOT_INSTALLED;
        }
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return STATUS_NOT_INSTALLED;
        }
        int recommended = new AppRecommendProviderHelper().getVersionCode(packageName, openType);
        return info.versionCode < recommended ? STATUS_NEED_UPGRADE : STATUS_INSTALLED;
    }

    public int checkAppInstalled(Context context, String packageName, int openType) {
        return getInstallStatus(context, packageName, openType);
    }

    /** Checks off the main thread and tells the listener. */
    public void checkAppInstalled(Context context, String packageName, int openType,
                                  IAppRecommendCheckInstalledListener listener) {
        new AppRecommendHelper$1(this, context, packageName, openType, listener).execute();
    }

    public String getDefaultAppPackage(String extension) {
        return GlobalConfig.getInstance().getString(AppRecommendConfigKey.DEFAULT_APP_KEY_PREFIX + extension);
    }

    private String getDefaultAppClass(String extension) {
        return GlobalConfig.getInstance().getString(AppRecommendConfigKey.DEFAULT_APP_CLASS_KEY_PREFIX + extension);
    }

    /** The activity class of the default app for the extension. */
    public static String resolveAppPackage(AppRecommendHelper helper, String extension) {
        return helper.getDefaultAppClass(extension);
    }

    /** Keeps the app as the one that opens files of this extension from now on. */
    public void launchApp(String extension, String packageName, String className) {
        if (TextUtils.isEmpty(extension) || TextUtils.isEmpty(packageName)) {
            return;
        }
        GlobalConfig config = GlobalConfig.getInstance();
        config.putString(AppRecommendConfigKey.DEFAULT_APP_KEY_PREFIX + extension, packageName);
        config.putString(AppRecommendConfigKey.DEFAULT_APP_CLASS_KEY_PREFIX + extension,
                className == null ? "" : className);
        config.commit();
    }

    /** Resolves, off the main thread, how files of this extension open: see AppRecommendHelper$3. */
    public void getRecommendApp(Context context, String extension, IAppRecommendOpenTypeListener listener) {
        if (listener != null) {
            listener.onOpenTypeStart();
        }
        new AppRecommendHelper$3(this, extension, context, listener).execute();
    }

    /** Opens the file in its extension's default app, once that app is found installed. */
    public void openFile(Context context, File file, IAppRecommendOpenFileListener listener) {
        if (file == null || !file.exists()) {
            if (listener != null) {
                listener.onOpenFileError(OpenFileError.LOCAL_FILE_ERROR);
            }
            return;
        }
        String extension = FileUtils2.getExtension(file.getName());
        String packageName = getDefaultAppPackage(extension);
        if (TextUtils.isEmpty(packageName)) {
            if (listener != null) {
                listener.onOpenFileError(OpenFileError.NO_DEFAULT_APP_ERROR);
            }
            return;
        }
        checkAppInstalled(context, packageName, 1,
                new AppRecommendHelper$2(this, extension, context, file, packageName, listener));
    }

    public boolean openFileWithApp(Context context, File file, String packageName, String className,
                                   IAppRecommendOpenFileListener listener) {
        if (file == null || !file.exists()) {
            if (listener != null) {
                listener.onOpenFileError(OpenFileError.LOCAL_FILE_ERROR);
            }
            return false;
        }
        return startView(context, file, mimeTypeOf(file.getName()), packageName, className, listener);
    }

    public boolean openDirWithApp(Context context, File dir, String packageName, String className,
                                  IAppRecommendOpenFileListener listener) {
        if (dir == null || !dir.isDirectory()) {
            if (listener != null) {
                listener.onOpenFileError(OpenFileError.LOCAL_FILE_ERROR);
            }
            return false;
        }
        return startView(context, dir, FOLDER_MIME_TYPE, packageName, className, listener);
    }

    private boolean startView(Context context, File file, String mimeType, String packageName,
                              String className, IAppRecommendOpenFileListener listener) {
        if (TextUtils.isEmpty(packageName)) {
            if (listener != null) {
                listener.onOpenFileError(OpenFileError.PACKAGE_NAME_ERROR);
            }
            return false;
        }
        Uri uri = new ContentUriUtils().getUriForFile(context, file);
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, mimeType)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (TextUtils.isEmpty(className)) {
            intent.setPackage(packageName);
        } else {
            intent.setComponent(new ComponentName(packageName, className));
        }
        if (listener != null) {
            listener.onBeforeOpenFile();
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
            DebugLog.w(TAG, "open with " + packageName + " failed", e);
            if (listener != null) {
                listener.onOpenFileError(OpenFileError.APP_ERROR);
            }
            return false;
        }
        if (listener != null) {
            listener.onOpenFile(packageName, className);
        }
        return true;
    }

    private static String mimeTypeOf(String fileName) {
        String extension = FileUtils2.getExtension(fileName);
        String type = TextUtils.isEmpty(extension) ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        return type == null ? "*/*" : type;
    }

    /** Every app that takes files to view. */
    public List<ResolveInfo> queryAllOpenApps(Context context) {
        return queryViewers(context, "*/*");
    }

    /** The apps that view files of this extension. */
    public List<ResolveInfo> queryAppsForExtension(Context context, String extension) {
        return queryViewers(context, mimeTypeOf("file." + extension));
    }

    private List<ResolveInfo> queryViewers(Context context, String mimeType) {
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.parse("content://" + context.getPackageName() + "/file"), mimeType);
        List<ResolveInfo> apps = context.getPackageManager().queryIntentActivities(intent, 0);
        return apps == null ? new ArrayList<ResolveInfo>() : new ArrayList<>(apps);
    }

    /** Queues the app's package for download; the recommend download list shows its progress. */
    public void downloadApk(String url, String packageName) {
        new ApkDownloadTaskManager().addApkDownloadTask(new ApkDownloadItem(packageName, url),
                new ApkDownloadProcessorFactory(new ApkTaskGenerator(packageName)), null);
    }
}
