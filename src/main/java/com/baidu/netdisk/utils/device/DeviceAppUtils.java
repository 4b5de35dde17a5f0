/*
 * Static helpers around Android's PackageManager and APK files. installApk hands a local APK to
 * the system installer through a content URI from ContentUriUtils. The signature helpers read an
 * installed package's first signature and hash it with MD5 or SHA-256, while getApkCertificateHash
 * opens an APK as a jar and hashes the first certificate of AndroidManifest.xml through
 * loadCertificates. filterInstalledPackages walks the installed package list and drops system,
 * debuggable or non-launchable apps according to its flags, with getLauncherPackageNames supplying
 * the launchable set. Failures are logged and mapped to false, -1, null or an empty array rather
 * than thrown.
 */
package com.baidu.netdisk.utils.device;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.os.Build;
import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.utils.CollectionUtils2;
import com.baidu.netdisk.utils.ContentUriUtils;
import com.baidu.netdisk.utils.crypto.MD5Util2;
import com.baidu.netdisk.utils.crypto.Sha256Util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class DeviceAppUtils {
    public static final String TAG = "DeviceAppUtils";
    public static final String MIME_TYPE_APK = "application/vnd.android.package-archive";

    /**
     * Only ActivityNotFoundException is caught here; true means the view intent was dispatched,
     * not that the package was installed.
     */
    public static boolean installApk(Context context, String path) {
        if (context == null || TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        if (!file.exists()) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(new ContentUriUtils().getUriForFile(context, file), MIME_TYPE_APK);
            // From Android N onward the installer must be granted access to the content URI
            // explicitly; NEW_TASK is added in both branches because the context may not be an
            // Activity.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            DebugLog.e(TAG, "installApk ActivityNotFoundException = " + e);
            return false;
        }
    }

    /**
     * 获取应用的uid，失败时返回-1
     */
    public static int getPackageUid(Context context, String packageName) {
        // Starts at -1 so that an unknown package, or any other exception such as a null context,
        // falls through to the documented failure value.
        int myUid = -1;
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo ai = pm.getApplicationInfo(packageName, 0);
            myUid = ai.uid;
        } catch (PackageManager.NameNotFoundException e) {
            DebugLog.w(TAG, "getUid", e);
        } catch (Exception e) {
            DebugLog.w(TAG, "getUid", e);
        }
        return myUid;
    }

    /**
     * 获取应用签名的MD5
     */
    public static String getSignatureMd5(Context context, String packageName) {
        String md5 = null;
        // Shares getPackageSignature, so the result is null whenever the package is missing or the
        // signature lookup fails.
        byte[] signature = getPackageSignature(context, packageName);
        if (signature != null) {
            md5 = MD5Util2.md5HexOfBytes(signature, false);
        }
        return md5;
    }

    /**
     * 获取签名的摘要
     */
    public static String getSignatureDigest(Context context, String packageName) {
        String sha256 = null;
        // Same signature bytes as getSignatureMd5, hashed with SHA-256 into hex instead.
        byte[] signature = getPackageSignature(context, packageName);
        if (signature != null) {
            sha256 = Sha256Util.sha256Hex(signature);
        }
        return sha256;
    }

    /**
     * 取得应用签名
     */
    public static byte[] getPackageSignature(Context context, String packageName) {
        byte[] result = null;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pinfo = pm.getPackageInfo(packageName,
                    PackageManager.GET_SIGNATURES);
            Signature[] signs = pinfo.signatures;
            // Only the first signature is used; a package with several signers is identified by
            // signs[0] alone, and an empty array leaves the result null.
            if (signs.length > 0) {
                result = signs[0].toByteArray();
            }
        } catch (Exception e) {
            DebugLog.w(TAG, "getSignMd5", e);
        }
        return result;
    }

    /**
     * The caller owns readBuffer, which is only scratch space and must have a nonzero length,
     * since a zero-length read returns 0 and the loop would never end.
     */
    public static Certificate[] loadCertificates(JarFile jarFile, JarEntry je,
                                                 byte[] readBuffer) {
        InputStream is = null;

        try {
            is = jarFile.getInputStream(je);
            // the entry must be read completely before its certificates are available
            while (is.read(readBuffer, 0, readBuffer.length) != -1) {
                // Logs once per chunk read; with an 8192-byte buffer, a 20 KB entry produces three
                // log lines.
                DebugLog.d(TAG, "loadCertificates");
            }

            // Per the JarEntry contract this is null for an unsigned entry, so callers must check
            // for both null and empty.
            Certificate[] certs = je.getCertificates();
            return certs;
        } catch (IOException e) {
            DebugLog.e(TAG, e.getMessage(), e);
            // A read failure yields an empty array rather than null, which callers treat the same
            // as no certificates.
            return new Certificate[0];
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    DebugLog.e(TAG, e.getMessage(), e);
                }
            }

        }
    }

    /**
     * 获取apk文件的证书hash
     */
    public static String getApkCertificateHash(String apkfile) {
        JarFile jarFile = null;
        try {
            jarFile = new JarFile(apkfile);
            // The manifest entry is used as the sample of the signed content; an APK without one
            // yields null.
            JarEntry jarEntry = jarFile.getJarEntry("AndroidManifest.xml");
            if (jarEntry == null) {
                return null;
            }
            byte[] readBuffer = new byte[8192];
            Certificate[] certs = loadCertificates(jarFile, jarEntry, readBuffer);
            if (certs != null && certs.length > 0) {
                // Only the first certificate of the chain is hashed, over its encoded form, so the
                // hash is stable for a given signing certificate.
                Certificate certificate = certs[0];
                String hash = Sha256Util.sha256Hex(certificate.getEncoded());
                return hash;
            }
            return null;
        } catch (CertificateEncodingException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        } catch (IOException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        } finally {
            if (jarFile != null) {
                try {
                    jarFile.close();
                } catch (IOException e) {
                    DebugLog.e(TAG, e.getMessage(), e);
                }
            }
        }
        // Reached only after a CertificateEncodingException or IOException has been logged.
        return null;
    }

    /**
     * 取出所有非系统应用
     *
     * @return ArrayList<PackageInfo>
     */
    public static ArrayList<PackageInfo> getUserInstalledPackages(Context context) {
        // With ignoreDebug and ignoreLauncher set, only the system-app filter applies, so
        // debuggable and non-launchable user apps are kept.
        return filterInstalledPackages(context, true, true, false);
    }

    /**
     * 取出所有可打开的应用
     *
     * @return ArrayList<PackageInfo>
     */
    public static ArrayList<PackageInfo> getLaunchableApps(Context context, boolean isSystemApp) {
        // Both ignore flags are off, so only non-debuggable apps with a launcher activity pass;
        // system apps are included only when isSystemApp is true.
        return filterInstalledPackages(context, false, false, isSystemApp);
    }

    /**
     * 过滤应用列表。
     *
     * @return ArrayList<PackageInfo>
     */
    public static ArrayList<PackageInfo> filterInstalledPackages(Context context, boolean ignoreDebug, boolean ignoreLauncher, boolean isSystemApp) {
        // Each ignore flag set to true disables its filter, while isSystemApp set to true lets
        // system apps through.
        ArrayList<PackageInfo> applist = new ArrayList<PackageInfo>();
        PackageManager packageManager = context.getPackageManager();

        //取出所有已安装应用
        List<PackageInfo> packages = packageManager.getInstalledPackages(0);
        if (CollectionUtils2.isEmpty(packages)) {
            return applist;
        }

        // The launcher set is built once, outside the loop, and only when the launchability filter
        // is active.
        ArrayList<String> launcher = ignoreLauncher ? null : getLauncherPackageNames(context);
        ApplicationInfo info = null;
        for (PackageInfo packageInfo : packages) {
            info = packageInfo.applicationInfo;
            if (info == null) {
                continue;
            }

            //系统应用
            if (!isSystemApp && (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                continue;
            }

            //debug app
            if (!ignoreDebug && (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                continue;
            }

            //无法打开的app
            if (!ignoreLauncher && (launcher == null || !launcher.contains(info.packageName))) {
                continue;
            }

            applist.add(packageInfo);
        }
        return applist;
    }

    /**
     * 取得所有正常启动的Activity的PackageName.
     *
     * @return ArrayList<String>
     */
    public static ArrayList<String> getLauncherPackageNames(Context context) {
        ArrayList<String> launch = new ArrayList<String>();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        PackageManager pm = context.getPackageManager();
        // A package with several launcher activities appears once per activity, so names can
        // repeat.
        List<ResolveInfo> list = pm.queryIntentActivities(intent, PackageManager.MATCH_ALL);
        for (ResolveInfo it : list) {
            launch.add(it.activityInfo.packageName);
        }
        return launch;
    }
}
