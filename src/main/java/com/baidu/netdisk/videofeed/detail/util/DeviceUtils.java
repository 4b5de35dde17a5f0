/*
 * Collects device facts: SDK level, telephony identifiers and operator data, a vendor
 * classification from Build fields, a root check and display-notch support. The telephony getters
 * each look up TelephonyManager again and swallow failures, returning "" or 0. The vendor type,
 * the IMEI and the notch answer are cached in public static fields, so apart from the cases noted
 * below each is worked out once per process. hasNotch relies on getDeviceType to choose a
 * vendor-specific probe, which is either reflective or a system-feature check.
 */
package com.baidu.netdisk.videofeed.detail.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.File;
import java.lang.reflect.Method;

public class DeviceUtils {
    /**
     * Feature id passed to isFeatureSupport in hasFtNotch.
     */
    public static final int FT_FEATURE_NOTCH = 32;
    /**
     * Cached result of getIMEI; it stays "" until loaded, and also when the device returns null or
     * the read fails.
     */
    public static String imei = "";
    /**
     * Set after a successful read and also after any exception, so a failed read is cached as ""
     * and not retried; a missing permission leaves it false, so the next call checks again.
     */
    public static boolean imeiLoaded = false;

    public static final int DEVICE_FLAG_DEFAULT = 8;

    public static final int TYPE_UNKNOWN = 0;
    public static final int TYPE_GENERIC= 1;
    public static final int TYPE_XIAOMI = 2;
    public static final int TYPE_SAMSUNG = 3;
    public static final int TYPE_HUAWEI = 4;
    public static final int TYPE_VIVO = 5;
    public static final int TYPE_OPPO = 6;
    public static final int TYPE_MEIZU = 7;

    /**
     * TYPE_UNKNOWN means not yet computed; getDeviceType always replaces it with another type, so
     * classification runs only once.
     */
    public static int deviceTypeCache = TYPE_UNKNOWN;

    public static boolean notchChecked = false;
    public static boolean hasNotch = false;

    public static int getSdkVersion() {
        // Parses the string SDK field and returns 0 if it is not a number.
        int sdkVersion = 0;
        try {
            sdkVersion = Integer.valueOf(Build.VERSION.SDK).intValue();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return sdkVersion;
    }

    @SuppressLint("MissingPermission")
    public static String getIMEI(Context context) {
        try {
            if (imeiLoaded) {
                return imei;
            }
            PackageManager pm = context.getPackageManager();
            String pkg = context.getPackageName();
            String permission = "android.permission.READ_PHONE_STATE";
            // Without the phone-state permission this returns "" without marking the value loaded,
            // so the check repeats on each call until the permission is granted.
            if (pm.checkPermission(permission, pkg) != PackageManager.PERMISSION_GRANTED) {
                return "";
            }
            if (imeiLoaded) {
                return imei;
            }
            TelephonyManager tm = (TelephonyManager) context.getSystemService(
                    Context.TELEPHONY_SERVICE);
            // getDeviceId may yield null, which is turned into "" so callers never see null.
            imei = tm.getDeviceId();
            if (imei == null) {
                imei = "";
            }
            imeiLoaded = true;
            return imei;
        } catch (Exception e) {
            imeiLoaded = true;
            e.printStackTrace();
        }
        return "";
    }

    @SuppressLint("MissingPermission")
    public static String getPhoneNumber(Context context) {
        try {
            // Each telephony getter in this group looks up the service, turns a null string into
            // "", and answers any exception (including a null service or a SecurityException) with
            // "" or 0.
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String s = tm.getLine1Number();
            return (s == null ? "" : s);
        } catch (Exception e) {
        }
        return "";
    }

    public static int getPhoneType2(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            int type = tm.getPhoneType();
            return type;
        } catch (Exception e) {
        }
        // 0 on failure matches TelephonyManager's none/unknown value for phone type; the same
        // holds for getSimState2 and getNetworkType.
        return 0;
    }

    public static String getSimCountry(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String s = tm.getSimCountryIso();
            return (s == null ? "" : s);
        } catch (Exception e) {
        }
        return "";
    }

    public static String getNetworkCountry(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String s = tm.getNetworkCountryIso();
            return (s == null ? "" : s);
        } catch (Exception e) {
        }
        return "";
    }

    public static String getSimOperator2(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String s = tm.getSimOperator();
            return (s == null ? "" : s);
        } catch (Exception e) {
        }
        return "";
    }

    public static String getNetworkOperator2(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String s = tm.getNetworkOperator();
            return (s == null ? "" : s);
        } catch (Exception e) {
        }
        return "";
    }

    public static String getSimOperatorName2(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String s = tm.getSimOperatorName();
            return (s == null ? "" : s);
        } catch (Exception e) {
        }
        return "";
    }

    public static String getNetworkOperatorName2(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String s = tm.getNetworkOperatorName();
            return (s == null ? "" : s);
        } catch (Exception e) {
        }
        return "";
    }

    public static int getSimState2(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            int simState = tm.getSimState();
            return simState;
        } catch (Exception e) {
        }
        return 0;
    }

    public static int getNetworkType(Context context) {
        int networkType = 0;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            networkType = telephonyManager.getNetworkType();
        } catch (Exception e) {
        }
        return networkType;
    }

    public static int getDeviceType() {
        // Only the first call computes the type; the result is never TYPE_UNKNOWN, so later calls
        // return the cache.
        if (deviceTypeCache == TYPE_UNKNOWN) {
            String model = Build.MODEL;
            String manu = Build.MANUFACTURER;
            String brand = Build.BRAND;
            if (model != null) {
                model = model.toLowerCase();
            }
            if (manu != null) {
                manu = manu.toLowerCase();
            }
            if (brand != null) {
                brand = brand.toLowerCase();
            }
            // A missing or empty model, manufacturer or brand skips vendor matching and gives
            // TYPE_GENERIC. Otherwise the lowercased fields are tested against vendor substrings
            // in ascending type order 2 to 7. A match in any one of the three fields is enough,
            // and the first hit wins, so fields matching both the first and fourth substrings give
            // 2. No hit gives TYPE_GENERIC.
            if (TextUtils.isEmpty(model) || TextUtils.isEmpty(manu) || TextUtils.isEmpty(brand)) {
                deviceTypeCache = TYPE_GENERIC;
            } else if (model.contains("xiaomi") || manu.contains("xiaomi")
                    || brand.contains("xiaomi")) {
                deviceTypeCache = TYPE_XIAOMI;
            } else if (model.contains("samsung") || manu.contains("samsung")
                    || brand.contains("samsung")) {
                deviceTypeCache = TYPE_SAMSUNG;
            } else if (model.contains("huawei") || manu.contains("huawei")
                    || brand.contains("huawei")) {
                deviceTypeCache = TYPE_HUAWEI;
            } else if (model.contains("vivo") || manu.contains("vivo")
                    || brand.contains("vivo")) {
                deviceTypeCache = TYPE_VIVO;
            } else if (model.contains("oppo") || manu.contains("oppo")
                    || brand.contains("oppo")) {
                deviceTypeCache = TYPE_OPPO;
            } else if (model.contains("meizu") || manu.contains("meizu")
                    || brand.contains("meizu")) {
                deviceTypeCache = TYPE_MEIZU;
            } else {
                deviceTypeCache = TYPE_GENERIC;
            }
        }
        return deviceTypeCache;
    }

    public static boolean isRoot() {
        // True if an su binary exists at either of two fixed system paths; an exception while
        // checking leaves false.
        boolean bool = false;
        try {
            if (!(new File("/system/bin/su").exists()) && !(new File("/system/xbin/su").exists())) {
                bool = false;
            } else {
                bool = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bool;
    }

    public static boolean isSystemApp(ResolveInfo info) {
        // Reads the FLAG_SYSTEM bit of the application that owns the resolved activity, so info
        // must describe an activity, since a ResolveInfo for a service or provider has no
        // activityInfo.
        return ((info.activityInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
    }

    public static String getBuildFingerprint() {
        return Build.FINGERPRINT;
    }

    public static boolean hasHuaweiNotch(Context context) {
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            // Loads a vendor class through the app's class loader and calls its static no-argument
            // method by reflection. Any failure, including the class being absent or the call
            // returning null, gives false.
            Class hwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = hwNotchSizeUtil.getMethod("hasNotchInScreen");
            ret = (Boolean) get.invoke(hwNotchSizeUtil);
        } catch (Exception e){
            ret = false;
        }
        return ret;
    }

    public static boolean hasNotch(Context context) {
        // The answer is cached after the first call, so the context matters only the first time.
        if (notchChecked) {
            return hasNotch;
        }
        // The flag is set before probing, so if a probe throws, the default false stays cached.
        notchChecked = true;
        // Only four vendor types have a probe; the rest, including TYPE_GENERIC, report no notch.
        switch (getDeviceType()) {
            case TYPE_XIAOMI:
                hasNotch = hasMiuiNotch(context);
                break;
            case TYPE_HUAWEI:
                hasNotch = hasHuaweiNotch(context);
                break;
            case TYPE_VIVO:
                hasNotch = hasFtNotch(context);
                break;
            case TYPE_OPPO:
                hasNotch = hasOppoNotch(context);
                break;
            default:
                hasNotch = false;
                break;
        }
        return hasNotch;
    }

    public static boolean hasFtNotch(Context context) {
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            // Reflective query of a vendor feature class, with FT_FEATURE_NOTCH as the feature id.
            Class ftFeature = cl.loadClass("com.util.FtFeature");
            Method get = ftFeature.getMethod("isFeatureSupport", int.class);
            ret = (Boolean) get.invoke(ftFeature, FT_FEATURE_NOTCH);
        } catch (ClassNotFoundException e) {
            ret = Build.MODEL.toLowerCase().contains("x21a");
        } catch (NoSuchMethodException e) {
            ret = Build.MODEL.toLowerCase().contains("x21a");
        } catch (Exception e) {
            ret = false;
        }
        return ret;
    }

    public static boolean hasOppoNotch(Context context) {
        // A plain package-manager system-feature check, with no exception handling of its own.
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    public static boolean hasMiuiNotch(Context context) {
        int status = 0;

        try {
            ClassLoader cl = context.getClassLoader();
            // Reaches the hidden SystemProperties.getInt by reflection with a default of 0, so an
            // absent property or any reflective failure leaves status at 0 and the result false;
            // only exactly 1 counts as a notch.
            Class sysProperties = cl.loadClass("android.os.SystemProperties");
            Method get = sysProperties.getMethod("getInt", String.class, int.class);
            status = (Integer) get.invoke(sysProperties, new String("ro.miui.notch"), new Integer(0));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status == 1;
    }

    public static boolean hasMiuiNotchProperty(Context context) {
        boolean ret = false;
        try {
            // String-valued variant of the getInt-based probe above: it uses SystemProperties.get
            // and is true only when the property text equals "1"; hasNotch does not call it.
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getDeclaredMethod("get", String.class);
            ret = ("1".equals((String) method.invoke(clazz, "ro.miui.notch")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
}
