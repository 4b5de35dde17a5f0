/*
 * Static helpers built on Android's PackageManager and activity intents: they check installed
 * packages, read icons and version names, and start install, uninstall, store, browser and share
 * screens. Package lookups use either a passed Context or the application-wide context held in
 * BaseApplication.mContext. openInBrowser walks an ordered table of browser packages and activity
 * classes, checking each with isPackageInstalled before falling back to an implicit view intent.
 * shareFileWithPackage relies on findShareActivity to pick an explicit share target. The remaining
 * predicates compare the running app's package name, channel, platform version or manufacturer
 * with fixed values.
 */
package com.baidu.netdisk.base.utils;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.baidu.netdisk.base.storage.config.SystemLimitConfig;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.utils.ContentUriUtils;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取当前应用信息<br/>
 *
 */
public class AppInfo2 {
    public static final String TAG = "AppInfo";

    public static final String LITE_PACKAGE_NAME = "com.baidu.netdisk.lite";

    public static final String MAIN_PACKAGE_NAME = "com.baidu.netdisk";

    public static final String IMAGE_MIME_TYPE = "image/*";
    public static final String APK_MIME_TYPE = "application/vnd.android.package-archive";

    public static final String PLAY_STORE_URL_PREFIX = "https://play.google.com/store/apps/details?id=";

    public static final String GOOGLE_PLAY_PACKAGE_NAME = "com.android.vending";

    /**
     * Value holder for one application's display name, package, version and icon; equals and
     * hashCode use only packageName, so two entries with the same package but different names or
     * versions count as equal in sets and maps.
     */
    public static class AppEntry {
        public static final String TAG = "AppInfo";

        public String appName;

        public String packageName;

        public String versionName;

        public int versionCode;

        public Drawable icon;

        /**
         * Starts every text field as an empty string rather than null, so print and hashCode work
         * on a fresh entry; icon stays null until set.
         */
        public AppEntry() {
            appName = "";
            packageName = "";
            versionName = "";
            versionCode = 0;
            icon = null;
        }

        @Override
        public int hashCode() {
            // An empty or null package name hashes to 0, which keeps hashCode consistent with
            // equals.
            if (TextUtils.isEmpty(packageName)) {
                return 0;
            } else {
                return packageName.hashCode();
            }
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof AppEntry)) {
                return false;
            }
            // An entry whose packageName is null is equal to nothing, not even itself.
            if (o == null || this.packageName == null
                    || ((AppEntry)o).packageName == null) {
                return false;
            }
            String pkgName = ((AppEntry)o).packageName;
            return this.packageName.equals(pkgName);
        }

        public void print() {
            KernelLog.DebugLog.v(TAG, "Name: " + appName + " PackageName :" + packageName
                        + "\nversionName:" + versionName + " versionCode:" + versionCode);
        }
    }

    /**
     * Maps a browser package name to the activity class started for it; the LinkedHashMap keeps
     * insertion order, which is the order openInBrowser tries them, so moving an entry changes
     * which installed browser wins.
     */
    public static final Map<String, String> BROWSER_ACTIVITY_MAP;

    static {
        BROWSER_ACTIVITY_MAP = new LinkedHashMap<String, String>();
        BROWSER_ACTIVITY_MAP.put("com.baidu.browser.apps",
                "com.baidu.browser.framework.BdBrowserActivity");
        BROWSER_ACTIVITY_MAP.put("com.UCMobile", "com.UCMobile.main.UCMobile");
        BROWSER_ACTIVITY_MAP.put("com.uc.browser.hd", "com.ucweb.activity.MainActivity");
        BROWSER_ACTIVITY_MAP.put("com.opera.browser", "com.opera.Opera");
        BROWSER_ACTIVITY_MAP.put("com.opera.browser.beta", "com.opera.Opera");
        BROWSER_ACTIVITY_MAP.put("com.opera.mini.android", "com.opera.mini.android.Browser");
        BROWSER_ACTIVITY_MAP.put("com.oupeng.mini.android", "com.opera.mini.android.Browser");
        BROWSER_ACTIVITY_MAP.put("com.oupeng.mobile", "com.oupeng.mobile.OupengActivity");
        BROWSER_ACTIVITY_MAP.put("com.google.android.browser",
                "com.android.browser.BrowserActivity");
        BROWSER_ACTIVITY_MAP.put("com.android.browser",
                "com.android.browser.BrowserActivity");
        BROWSER_ACTIVITY_MAP.put("com.android.chrome",
                "com.google.android.apps.chrome.Main");
        BROWSER_ACTIVITY_MAP.put("com.dolphin.browser.cn",
                "mobi.mgeek.TunnyBrowser.BrowserActivity");
        BROWSER_ACTIVITY_MAP.put("org.mozilla.firefox",
                "org.mozilla.firefox.App");
        BROWSER_ACTIVITY_MAP.put("com.estrongs.android.pop",
                "com.estrongs.android.pop.app.BrowserDownloaderActivity");

    }

    /**
     * 安装apk
     * 
     * @param context
     * @param path
     */
    public static final void installApk(Context context, String path) {
        // Turns the file path into a Uri through ContentUriUtils before handing it to
        // installApkFromUri.
        ContentUriUtils uriUtils = new ContentUriUtils();
        Uri uri = uriUtils.getUriForPath(context, path);
        
        installApkFromUri(context, uri);
    }

    public static final void installApkFromUri(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets this start from a non-Activity context such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // On API 24 and later, the installer can open a content Uri only if the intent carries
        // this temporary read grant.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(uri, APK_MIME_TYPE);
        context.startActivity(intent);
    }

    /**
     * 打开应用市场的应用下载列表
     * 
     * @param context
     * @param packageName 应用包名
     */
    public static void openPlayStoreListing(Context context, String packageName) {

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // Appends the package name to the store URL prefix, e.g. "com.baidu.netdisk" is added
        // right after "details?id=".
        intent.setData(Uri.parse(PLAY_STORE_URL_PREFIX + packageName));
        context.startActivity(intent);
    }

    /**
     * 打开浏览器
     * 
     * @param context
     * @param url
     */
    public static void openInBrowser(Context context, String url) {
        //检查手机中已安装的浏览器
        boolean startedBrowser = false;
        // Browsers are checked in table order; the first installed one that launches ends the
        // loop, while an ActivityNotFoundException is logged and the next entry is tried.
        for (String pkg : BROWSER_ACTIVITY_MAP.keySet()) {
            KernelLog.DebugLog.d(TAG, "检测浏览器 :" + pkg);
            if (!isPackageInstalled(pkg)) {
                continue;
            }
            KernelLog.DebugLog.d(TAG, "当前使用下载的浏览器 package[" + pkg
                        + "]class :" + BROWSER_ACTIVITY_MAP.get(pkg));

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            // Targets the explicit activity class from the table, so the URL opens in that browser
            // instead of through a chooser.
            intent.setClassName(pkg, BROWSER_ACTIVITY_MAP.get(pkg));
            try {
                context.startActivity(intent);
                startedBrowser = true;
                break;
            } catch (ActivityNotFoundException e) {
                KernelLog.DebugLog.e(TAG, e.getMessage(), e);
            }
        }
        // Reached when no listed browser is installed or every explicit launch failed; an implicit
        // VIEW intent lets the system pick a handler, and if none exists the exception is only
        // logged.
        if (!startedBrowser) {
            // 没有找到符合的浏览器，抛给系统处理
            KernelLog.DebugLog.d(TAG, "没有找到符合的浏览器，抛给系统处理");

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                KernelLog.DebugLog.w(TAG, e.getMessage(), e);
            }
        }

    }

    /**
     * 卸载应用
     * 
     * @param packageName
     */
    public static void uninstallApp(Context context, String packageName) {
        // ACTION_DELETE needs a "package:" Uri, e.g. "package:com.example.app", to know which app
        // to remove.
        Uri uri = Uri.parse("package:" + packageName);
        Intent intent = new Intent(Intent.ACTION_DELETE, uri);
        context.startActivity(intent);
    }

    // 检测是否安装了Google应用市场
    public static boolean isGooglePlayInstalled() {
        return isPackageInstalled(GOOGLE_PLAY_PACKAGE_NAME);
    }

    /**
     * 检测程序是否已经存在
     * 
     * @param packageName
     * @return
     */
    public static boolean isPackageInstalled(String packageName) {

        // Uses the application context from BaseApplication rather than a parameter, so
        // BaseApplication.mContext must be set before this is called.
        PackageManager pm = BaseApplication.mContext.getPackageManager();
        PackageInfo pkgInfo = null;
        try {
            pkgInfo = pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {

        }
        // A NameNotFoundException leaves pkgInfo null, so an absent package yields false instead
        // of an exception.
        return (pkgInfo == null ? false : true);
    }

    /**
     * 获取应用图标
     * 
     * @param context
     * @param packageName 包名
     * @return 应用的图标
     */
    public static Drawable getAppIcon(Context context, String packageName) {
        Drawable ico = null;
        PackageManager pm = context.getPackageManager();
        try {
            // Returns null when the package is not installed.
            ico = pm.getApplicationIcon(packageName);

        } catch (PackageManager.NameNotFoundException e) {
            ico = null;
        }

        return ico;
    }

    /**
     * Runs PackageManager.queryIntentActivities on the application context; any exception is
     * logged and null is returned, so callers must check for null as well as an empty list.
     */
    public static List<ResolveInfo> queryIntentActivities(Intent intent, int flags) {
        List<ResolveInfo> infos = null;
        PackageManager pm = BaseApplication.mContext.getPackageManager();
        try {
            infos = pm.queryIntentActivities(intent, flags);
        } catch (Exception e) {
            KernelLog.DebugLog.d(TAG, e.getMessage(), e);
        }

        return infos;
    }

    public static final void shareFileWithPackage(Context context, String mimeType,
            String packageName, String path) {
        // The package name is passed as findShareActivity's match text, so the chosen activity is
        // the first whose class name contains it; with a null package or no match, no intent is
        // sent.
        String shareClass = packageName == null ? null : findShareActivity(context, mimeType, packageName);
        if (shareClass != null && packageName != null) {
            ComponentName cfn = new ComponentName(packageName, shareClass);
            Intent intent = new Intent();
            intent.setAction(android.content.Intent.ACTION_SEND);
            intent.setComponent(cfn);
            
            ContentUriUtils uriUtils = new ContentUriUtils();
            Uri uri = uriUtils.getUriForPath(context, path);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                // On API 24 and later the receiving app needs these grants to open the content Uri
                // placed in EXTRA_STREAM.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setType(mimeType);
            context.startActivity(intent);
        }
    }

    /**
     * Queries all activities accepting ACTION_SEND for the MIME type and returns the first class
     * name containing className, e.g. "com.example.share" matches
     * "com.example.share.ui.ShareActivity"; returns null when none match.
     */
    public static String findShareActivity(Context context, String mimeType, String className) {
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType(mimeType);
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        final PackageManager pm = context.getPackageManager();
        final List<ResolveInfo> launchables = pm.queryIntentActivities(shareIntent, 0);
        // Sorting by display label fixes which activity wins when several of one app match: the
        // one whose label sorts first.
        Collections.sort(launchables,
                new ResolveInfo.DisplayNameComparator(pm));
        for (int i = 0, n = launchables.size(); i != n; ++i) {
            ResolveInfo packet = launchables.get(i);
            String name = packet.activityInfo.name;
            if (name != null) {
                if (name.contains(className))
                    return name;
            }
        }
        return null;
    }

    /**
     * Cuts the version name at the first '-' or NUL character, whichever comes first, e.g.
     * "11.2.5-beta" becomes "11.2.5"; an unknown package or a null versionName, which makes
     * indexOf throw, leaves the empty string.
     */
    public static String getVersionName(Context ctx, String packageName) {
        String strVersion = "";
        try {
            PackageInfo info = ctx.getPackageManager().getPackageInfo(packageName, 0);
            int lastIndex = info.versionName.indexOf('-');
            // indexOf(0) searches for the NUL character with code 0, not the digit '0'.
            int zeroIndex = info.versionName.indexOf(0);
            if (lastIndex != -1) {
                if (zeroIndex != -1) {
                    if (lastIndex < zeroIndex) {
                        strVersion = info.versionName.substring(0, lastIndex);
                    } else {
                        strVersion = info.versionName.substring(0, zeroIndex);
                    }
                } else {
                    strVersion = info.versionName.substring(0, lastIndex);
                }
            } else {
                strVersion = info.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
        } catch (RuntimeException e) {
        }
        return strVersion;
    }

    public static String getCurrentVersionName(Context ctx) {
        return getVersionName(ctx, ctx.getPackageName());
    }

    public static int parseVersionCode(String version) {
        int versionCode = 0;

        // split takes a regular expression, so the dot is escaped; an unescaped "." would match
        // every character.
        String[] info = version.split("\\.");
        if (info == null || info.length < 2 || TextUtils.isEmpty(info[0])
                || TextUtils.isEmpty(info[1])) {
            return versionCode;
        } else {
            try {
                // Combines only the first two parts as major*100+minor, e.g. "10.2.5" gives 1002;
                // a non-numeric part throws before the addition, so the result stays 0.
                versionCode += Integer.parseInt(info[0]) * 100 + Integer.parseInt(info[1]);
            } catch (Exception e) {
                KernelLog.DebugLog.e(TAG, e.getMessage(), e);
            }
        }

        return versionCode;
    }

    /**
     * 判断当前渠道是否与配置中的渠道一致
     * @return
     */
    public static boolean isSpecialChannel() {
        SystemLimitConfig config = SystemLimitConfig.getInstance();
        // Uses a built-in default channel when the config value is empty, then compares it with
        // the kernel AppInfo2.appChannel; TextUtils.equals treats two nulls as equal and one null
        // as unequal.
        String channel = TextUtils.isEmpty(config.googlePlayChannel) ? "1001540o" : config.googlePlayChannel;
        return TextUtils.equals(com.baidu.netdisk.kernel.architecture.AppInfo2.appChannel, channel);
    }

    public static boolean isNougatVersion() {
        // True only on API 24 and 25, not on later releases.
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.N || Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1;
    }

    public static boolean isSamsungApp() {
        // Compares the running app's package name with a fixed variant package name.
        return "com.baidu.netdisk.samsung".equals(BaseApplication.getInstance().getPackageName());
    }

    public static boolean isLiteApp() {
        return LITE_PACKAGE_NAME.equals(BaseApplication.getInstance().getPackageName());
    }

    public static boolean isMainApp() {
        return MAIN_PACKAGE_NAME.equals(BaseApplication.getInstance().getPackageName());
    }

    /**
     * 判断是否为三星设备
     * @return
     */
    public static boolean isSamsungDevice() {
        // Checks for a vendor cloud package first, then falls back to a case-sensitive comparison
        // of Build.MANUFACTURER with a fixed lowercase string.
        boolean isSamsungCloudInstalled = AppInfo2.isPackageInstalled("com.samsung.android.app.samsungcloud.enabler");
        KernelLog.DebugLog.d(TAG, "isSamsungCloudInstalled:" + isSamsungCloudInstalled);
        if (!isSamsungCloudInstalled) {
            isSamsungCloudInstalled = Build.MANUFACTURER.equals("samsung");
        }
        KernelLog.DebugLog.d(TAG, "MANUFACTURER: " + Build.MANUFACTURER);
        return isSamsungCloudInstalled;
    }
}
