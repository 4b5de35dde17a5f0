/*
 * Holds process-wide app identity and configuration in static fields that are meant to be filled
 * in at startup. init first reads the version name and code from the package manager through
 * loadVersionInfo. It then records the package name plus the secret, device type and start time
 * that the caller supplies. Until init runs, the mutable fields keep Java defaults (null or 0),
 * except extraInfo, which starts as an empty string.
 */
package com.baidu.netdisk.kernel.architecture;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.DebugLog;

public class AppInfo2 {
    public static final String SHARED_CONFIG_NAME = "SharedGlobalConfig";

    public static final int MAX_RETRY = 3;
    /**
     * 应用名
     */
    public static final String APP_NAME = "netdisk";
    public static final String userId = "YOUR_USER_ID";
    public static final String sdkKey = "YOUR_SDK_KEY";
    public static final String signingKey = "YOUR_SIGNING_KEY";
    public static String appChannel;
    /**
     * 应用版本名
     */
    public static String versionName;
    /**
     * 应用版本号
     */
    public static int VERSION_CODE;
    /**
     * 包名
     */
    public static String PACKAGE_NAME;
    public static final String BUILD_DATE = "250528";

    public static final String hookPrefix = "ntdk_hook_";

    public static String hostName;

    public static String appSecret;

    public static String appId;

    public static String deviceType;

    public static long startTime;

    public static String OAID;

    public static String extraInfo = "";

    /** The device's ids, set once the device identity is known. */
    public static String deviceUid;

    public static String deviceId;

    /** The time of the app's first start on this device. */
    public static long firstLaunchTime;

    public static final String TAG = "AppCommon";

    public static final String STAT_CODE_PRIMARY = "1001540o";
    public static final String STAT_CODE_SECONDARY = "1001192h";
    public static final String STAT_CODE_TERTIARY = "1001190i";

    public static final String STATISTICS_UPLOAD_ERROR_KEY = "statistics_upload_error";

    public static final String IS_NEED_UPLOAD_STATISTICS_KEY = "is_need_upload_statistics";

    public static final String IS_NEED_UPLOAD_MULTI_FIELD_STATISTICS_KEY = "is_need_upload_mutil_field_statistics";

    public static final String MULTI_FIELD_STATISTICS_UPLOAD_ERROR_KEY = "mutil_field_statistics_upload_error";

    /**
     * The private constructor blocks instantiation, so the class is used only through its static
     * members.
     */
    private AppInfo2() {
    }

    /**
     * 读取应用的版本名和版本号
     */
    public static void loadVersionInfo(Application application) {
        // Any exception, such as the package not being found, is logged and swallowed, so
        // versionName and VERSION_CODE keep whatever values they held before.
        try {
            PackageInfo pInfo = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
            String version = pInfo.versionName;
            // A null or empty version name is ignored rather than overwriting an earlier value.
            if (!TextUtils.isEmpty(version)) {
                versionName = version;
            }
            int versionCode = pInfo.versionCode;
            // Only -1 is skipped; any other code, including 0, is stored.
            if (-1 != versionCode) {
                VERSION_CODE = versionCode;
            }
        } catch (Exception e) {
            DebugLog.e("VersionInfo", "Exception", e);
        }
    }

    public static void init(Application application, String secret, String type, long time) {
        // A failure while loading version info does not stop the assignments that follow.
        loadVersionInfo(application);
        PACKAGE_NAME = application.getPackageName();
        appSecret = secret;
        deviceType = type;
        startTime = time;
    }
}
