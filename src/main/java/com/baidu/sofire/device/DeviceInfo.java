/*
 * Builds and persists string identifiers for the device, and reads basic hardware, OS, screen and
 * carrier values. getDeviceId is the main path: it returns a process-wide cache, else an id
 * decoded from a stored encoded form, else a stored plain id, else a new one built from
 * createRandomId plus the reversed app token, which it saves to PreferenceStore. The other id
 * methods combine the app token, the Android ID, system settings values and a file on external
 * storage in similar ways. Every public method first offers its call to the static interceptor $ic
 * and returns the interceptor's value when it gives a non-null result.
 */
package com.baidu.sofire.device;

import com.baidu.sofire.util.ErrorLog;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.baidu.sofire.PreferenceStore;
import com.baidu.sofire.token.TokenProvider;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public final class DeviceInfo {

    /**
     * Set from the class-init interceptor in the static block; when non-null, each method passes
     * its call to it first.
     */
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    // deviceId cache
    public static String cachedDeviceId;

    // blank string
    public static String[] blankStrings;

    /**
     * Makes the plain stored device id match the decoded form of the stored encoded id. Nothing
     * changes when the encoded id is missing or decodes to empty, and any failure is swallowed
     * after logging.
     */
    public static void syncStoredId(Context context) {
        Interceptable interceptable;
        if ((interceptable = DeviceInfo.$ic) == null || interceptable.invokeL(65540, null, context) == null) {
            try {
                PreferenceStore store = new PreferenceStore(context);
                String s = store.getEncodedId();
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                String devDes = ErrorLog.decode(s);
                if (TextUtils.isEmpty(devDes)) {
                    return;
                }
                // Writes only when the values differ, which avoids a needless preference commit on
                // each call.
                if (!devDes.equals(store.getDeviceId())) {
                    store.setDeviceId(devDes);
                }
            } catch (Throwable throwable) {
                ErrorLog.handleException();
            }
        }
    }

    /**
     * 获取设备id
     */
    public static String getDeviceId(Context context) {
        // An interceptor result replaces the whole lookup, including the cache and any preference
        // writes.
        Interceptable interceptable = DeviceInfo.$ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65542, null, context);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // The class lock keeps two threads in this process from each creating and saving a
        // different random id.
        synchronized (DeviceInfo.class) {
            try {
                if (!TextUtils.isEmpty(cachedDeviceId)) {
                    return cachedDeviceId;
                }
                PreferenceStore store = new PreferenceStore(context);
                // 先尝试解码已保存的设备ID
                String devKey = store.getEncodedId();
                if (!TextUtils.isEmpty(devKey)) {
                    try {
                        // A decode failure is logged and the method falls through to the plain
                        // stored id instead of giving up.
                        String devDes = ErrorLog.decode(devKey);
                        if (!TextUtils.isEmpty(devDes)) {
                            cachedDeviceId = devDes;
                            return devDes;
                        }
                    } catch (Throwable localException2) {
                        ErrorLog.handleException();
                    }
                }
                String deviceId = store.getDeviceId();
                if (!TextUtils.isEmpty(deviceId)) {
                    // Re-derives the signature from the stored plain id and writes it back, so it
                    // stays in step with that id. Base64 flag 10 is URL_SAFE plus NO_WRAP.
                    String deviceKeySig = new String(Base64.encode(CryptoUtil.encrypt("".getBytes(), deviceId.getBytes("")), 10), "");
                    store.setDeviceKeySig(deviceKeySig);
                    cachedDeviceId = deviceId;
                    return deviceId;
                }
                // The new id is a fresh random digest, a fixed separator, then the app token
                // reversed; for example, a token "abc" adds "cba".
                StringBuilder sb = new StringBuilder(createRandomId(context));
                sb.append("");
                String appToken = getAppToken(context);
                if (TextUtils.isEmpty(appToken)) {
                    appToken = "";
                }
                sb.append(new StringBuffer(appToken).reverse().toString());
                String devId = sb.toString();
                String deviceKeySig = new String(Base64.encode(CryptoUtil.encrypt("".getBytes(), devId.getBytes("")), 10), "");
                // Reads the stored id once more before saving; if one is present now, it is used
                // and the new id is discarded.
                devKey = store.getDeviceId();
                if (TextUtils.isEmpty(devKey)) {
                    store.setDeviceId(devId);
                    store.setDeviceKeySig(deviceKeySig);
                    cachedDeviceId = devId;
                    return devId;
                }
                cachedDeviceId = devKey;
                return devKey;
            } catch (Throwable localException1) {
                ErrorLog.handleException();
            }
            // Reached only after an exception, so callers get an empty string rather than null;
            // the cache stays unset and the next call retries.
            return "";
        }
    }

    /**
     * 获取持久化ID
     */
    public static String getPersistedId(Context context) {
        // Returns a saved id if one exists; otherwise, on API level 25 or lower, it derives one
        // from the app token and Android ID and saves it.
        Interceptable interceptable = DeviceInfo.$ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65544, null, context);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        try {
            PreferenceStore store = new PreferenceStore(context);
            String persistedId = store.preferences.getString("", "");
            if (!TextUtils.isEmpty(persistedId)) {
                return persistedId;
            }
            String str2;
            // On API levels above 25 nothing new is derived, so the result is empty unless an id
            // was saved earlier.
            if (Build.VERSION.SDK_INT > 25) {
                return "";
            }
            String appToken = getAppToken(context);
            String androidId = getAndroidId(context);
            // At least one of the two parts must be non-empty; when both are empty nothing is
            // saved and an empty string is returned.
            if (!TextUtils.isEmpty(appToken) || !TextUtils.isEmpty(androidId)) {
                String deviceId = appToken + "" + androidId;
                String str = deviceId;
                byte[] bs = str.getBytes();
                for (int i = 0; i < bs.length; i++) {
                    // Each byte is XORed with the same fixed mask, so applying it again restores
                    // the input; for example, 0x41 becomes 0xB7.
                    bs[i] = (byte) (bs[i] ^ 246);
                }
                str2 = EncodeUtil.encode(bs);
                if (TextUtils.isEmpty(str2)) {
                    return "";
                }
                // Saved only after encoding succeeds, so later calls return it straight from
                // preferences.
                store.editor.putString("", str2);
                store.editor.commit();
                return str2;
            } else {
                return "";
            }
        } catch (Throwable ex) {
            ErrorLog.handleException();
        }
        return "";
    }

    /**
     * 获取设备ID
     */
    public static String getSettingsId(Context context) {
        // Looks up an id stored in Settings.System under a fixed decoded key, or under a key
        // derived by digest, and appends the reversed app token. Any failure returns an empty
        // string.
        Interceptable interceptable = DeviceInfo.$ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65546, null, context);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        try {
            String androidId = getAndroidId(context);
            String appToken = "";
            try {
                String keyAppToken = ErrorLog.decode("");
                // The settings value wins; getAppToken is only the fallback when it is empty.
                appToken = Settings.System.getString(context.getContentResolver(), keyAppToken);
                if (TextUtils.isEmpty(appToken)) {
                    appToken = getAppToken(context);
                }
            } catch (Throwable ex) {
                ErrorLog.handleException();
            }
            String systemKey = Settings.System.getString(context.getContentResolver(), ErrorLog.decode(""));
            // When the fixed key has no value, the key is recomputed as the uppercase hex digest
            // of a decoded prefix, the app token and the Android ID, and that key is looked up
            // instead.
            if (TextUtils.isEmpty(systemKey)) {
                String systemValue = ErrorLog.decode("");
                StringBuilder sb = new StringBuilder(systemValue);
                sb.append(appToken);
                sb.append(androidId);
                String sbString = sb.toString();
                systemValue = sbString;
                String devicePlatformId = hexDigest(systemValue.getBytes(), true);
                systemKey = Settings.System.getString(context.getContentResolver(), devicePlatformId);
            }
            // Only a null lookup stops here; an empty value still goes on and yields the separator
            // plus the reversed token.
            if (systemKey == null) {
                return "";
            }
            // The token is read again from getAppToken, so the settings-derived token above only
            // affects which settings key is used.
            appToken = getAppToken(context);
            if (TextUtils.isEmpty(appToken)) {
                appToken = "";
            }
            StringBuilder sbAppToken = new StringBuilder(appToken);
            sbAppToken.reverse();
            appToken = sbAppToken.toString();
            StringBuilder sbDevId = new StringBuilder(systemKey);
            sbDevId.append("");
            sbDevId.append(appToken);
            return sbDevId.toString();
        } catch (Throwable ex) {
            return "";
        }
    }

    /**
     * 构造随机ID
     */
    public static String createRandomId(Context context) {
        // Each call gives a different value because a random UUID goes into the digest input.
        Interceptable interceptable = DeviceInfo.$ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65554, null, context);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        String appToken = "";
        String androidId = "";
        // If either lookup throws, whatever was read before the failure is kept, and the digest
        // still covers the UUID.
        try {
            appToken = getAppToken(context);
            androidId = getAndroidId(context);
        } catch (Throwable ex1) {
            ErrorLog.handleException();
        }
        return hexDigest((appToken
                + androidId
                + UUID.randomUUID().toString())
                .getBytes(), true);
    }

    /**
     * 获取AppToken
     */
    public static String getAppToken(Context context) {
        // Returns a token from TokenProvider only when the stored config integer is non-zero and
        // the stored boolean flag is true; every other path, including errors, returns an empty
        // string.
        Interceptable interceptable = DeviceInfo.$ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65548, null, context);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        try {
            String packageName = context.getPackageName();
            // A package name equal to the fixed value gets no token.
            if ("".equals(packageName)) {
                return "";
            }
            PreferenceStore store = new PreferenceStore(context);
            int fail = store.configPreferences.getInt("", 0);
            if (fail != 0) {
                boolean b = store.preferences.getBoolean("", false);
                if (b) {
                    String token = TokenProvider.getToken(context);
                    return token;
                }
            }
            return "";
        } catch (Throwable ex) {
            ErrorLog.handleException();
        }
        return "";
    }

    /**
     * 获取AndroidId
     */
    public static String getAndroidId(Context context) {
        // Reads Settings.Secure under a fixed key and turns null or empty into an empty string.
        // This method has no try block, so exceptions go to the caller.
        Interceptable interceptable = DeviceInfo.$ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65549, null, context);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        ContentResolver contentResolver = context.getContentResolver();
        String strBuild = "";
        String androidId = Settings.Secure.getString(contentResolver, strBuild);
        if (TextUtils.isEmpty(androidId)) {
            androidId = "";
        }
        return androidId;
    }

    /**
     * 获取系统显示版本
     * @return Build.DISPLAY
     */
    public static String getBuildDisplay() {
        Interceptable interceptable = DeviceInfo.$ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65537, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return Build.DISPLAY;
    }

    /**
     * 计算摘要并转为十六进制字符串
     */
    public static String hexDigest(byte[] input, boolean upper) {
        // Hashes input with the named MessageDigest and returns it as hex text, or null if the
        // algorithm is not available.
        Interceptable interceptable = DeviceInfo.$ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLZ(65539, null, input, upper);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        String algo = "";
        try {
            MessageDigest digest = MessageDigest.getInstance(algo);
            digest.reset();
            digest.update(input);
            byte[] aReq = digest.digest();
            StringBuilder hexOut = new StringBuilder();
            for (int i = 0; i < aReq.length; i++) {
                // Masking with 255 maps a signed byte to 0..255, so -1 becomes "ff", or "FF" when
                // upper is true, not a negative value.
                String hex = Integer.toHexString(aReq[i] & 255);
                if (upper) {
                    hex = hex.toUpperCase();
                }
                // Single-digit values such as 0x0A become "a", so a fixed padding string is added
                // before them to keep each byte the same width.
                if (hex.length() == 1) {
                    hexOut.append("");
                }
                hexOut.append(hex);
                // A fixed separator follows every byte, including the last.
                hexOut.append("");
            }
            return hexOut.toString();
        } catch (NoSuchAlgorithmException ex) {
            ErrorLog.handleException();
        }
        return null;
    }

    /**
     * 组合设备信息ID
     */
    public static String getCombinedId(Context context) {
        // Joins the value found in the external-storage file for the settings-derived token with
        // the reversed app token. It returns empty when the file gives nothing, and also when the
        // settings read throws an Exception.
        Interceptable interceptable = DeviceInfo.$ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65550, null, context);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        try {
            String appToken = "";
            try {
                // The file lookup uses this token, taken from settings and falling back to
                // getAppToken; the suffix below always uses getAppToken.
                appToken = Settings.System.getString(context.getContentResolver(), ErrorLog.decode(""));
                if (TextUtils.isEmpty(appToken)) {
                    appToken = getAppToken(context);
                }
            } catch (Exception localException) {
                return "";
            }
            String token = getAppToken(context);
            if (TextUtils.isEmpty(token)) {
                token = "";
            }
            StringBuilder sb = new StringBuilder(token);
            sb.reverse();
            String appTokenOut = sb.toString();
            String output = lookupFromFile(appToken);
            // No suffix is returned without a file match, even if a token exists.
            if (!TextUtils.isEmpty(output)) {
                return output + "" + appTokenOut;
            }
        } catch (Throwable th) {
            ErrorLog.handleException();
        }
        return "";
    }

    /**
     * 从文件中查找
     */
    public static String lookupFromFile(String name) {
        // Reads the whole file, Base64-decodes and decrypts it, and splits it on a fixed
        // separator. The second part is returned only when there are exactly two parts and the
        // first equals name; otherwise the result is empty.
        Interceptable interceptable = DeviceInfo.$ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65538, null, name);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // An empty name never matches, so the file is not opened.
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        File f = new File(Environment.getExternalStorageDirectory(), ErrorLog.decode("") + "" + ErrorLog.decode(""));
        String out = "";
        try {
            StringBuilder sb = new StringBuilder();
            BufferedReader br = new BufferedReader(new FileReader(f));
            String line;
            while ((line = br.readLine()) != null) {
                sb.append(line);
                // Lines are joined again with CRLF, since readLine drops the original line endings
                // before the Base64 decode.
                sb.append("\r\n");
            }
            br.close();
            byte[] bs = sb.toString().getBytes();
            bs = CryptoUtil.decrypt("", "", Base64.decode(bs, 0));
            String param = new String(bs);
            String[] opt = param.split("");
            if (opt != null && opt.length == 2) {
                if (name.equals(opt[0])) {
                    out = opt[1];
                }
            }
        } catch (Exception ex) {
            // A missing file, bad Base64 or failed decryption all end here, and out is still
            // empty.
            ErrorLog.handleException();
        }
        return out;
    }

    /**
     * 获取物理属性
     */
    public static String getHardware() {
        // Build.HARDWARE is read only above API level 7; on older levels the result is empty.
        Interceptable interceptable = DeviceInfo.$ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65541, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        String strHardware = "";
        if (Build.VERSION.SDK_INT > 7) {
            String hardware = Build.HARDWARE;
            strHardware = hardware;
        }
        return strHardware;
    }

    /**
     * 获取制造商
     */
    public static String getManufacturer() {
        Interceptable interceptable = DeviceInfo.$ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65543, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        String manufacturer = Build.MANUFACTURER;
        return manufacturer;
    }

    /**
     * 获取手机型号
     */
    public static String getModel() {
        Interceptable interceptable = DeviceInfo.$ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65545, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        String deviceName = Build.MODEL;
        return deviceName;
    }

    /**
     * 获取操作系统版本
     * @return Build.VERSION.RELEASE
     */
    public static String getOsVersion() {
        Interceptable interceptable = DeviceInfo.$ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65547, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return Build.VERSION.RELEASE;
    }

    /**
     * 获取屏幕分辨率
     * @param context 上下文
     * @return 屏幕分辨率
     */
    public static String getScreenResolution(Context context) {
        // Gives the smaller pixel dimension first, so the value does not depend on orientation.
        // For example, 1080x2340 and 2340x1080 both start with 1080.
        Interceptable interceptable = DeviceInfo.$ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65551, null, context);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        String screenResolution = "";
        try {
            WindowManager wm = (WindowManager) context.getSystemService("");
            Display display = wm.getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            display.getMetrics(displayMetrics);
            if (displayMetrics.widthPixels < displayMetrics.heightPixels) {
                screenResolution = displayMetrics.widthPixels + ""
                        + displayMetrics.heightPixels;
            } else {
                screenResolution = displayMetrics.heightPixels + ""
                        + displayMetrics.widthPixels;
            }
        } catch (Exception localException) {
            // On failure, such as a missing window service, an empty string is returned.
            ErrorLog.handleException();
        }
        return screenResolution;
    }

    /**
     * 获取运营商
     */
    public static String getSimOperator(Context context) {
        // Returns the SIM operator name, or an empty string when the service is missing, the name
        // is empty, or the call throws.
        Interceptable interceptable = DeviceInfo.$ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65552, null, context);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        String simOperator = "";
        try {
            TelephonyManager mTelephonyManager = (TelephonyManager) context.getSystemService("");
            if (mTelephonyManager == null) {
                return simOperator;
            }
            simOperator = mTelephonyManager.getSimOperatorName();
            if (TextUtils.isEmpty(simOperator)) {
                simOperator = "";
            }
        } catch (Throwable ex) {
            ErrorLog.handleException();
        }
        return simOperator;
    }

    /**
     * 获取网络运营商
     */
    public static String getNetworkOperator(Context context) {
        // Returns the network operator code from TelephonyManager, or an empty string on a missing
        // service, empty value or error.
        Interceptable interceptable = DeviceInfo.$ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65553, null, context);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        String networkOperator = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("");
            if (telephonyManager == null) {
                return networkOperator;
            }
            networkOperator = telephonyManager.getNetworkOperator();
            if (TextUtils.isEmpty(networkOperator)) {
                networkOperator = "";
            }
        } catch (Throwable ex) {
            ErrorLog.handleException();
        }
        return networkOperator;
    }

    static {
        // With no class-init interceptor, or no result from it, the fields get their defaults.
        // With a result, any interceptor it gives becomes $ic. If flag bit 1 is set, post-init is
        // delegated and the defaults here are skipped, which leaves cachedDeviceId null.
        ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeClinit(2074199496, "");
            if (result != null) {
                Interceptable temp = result.interceptor;
                if (temp != null) {
                    $ic = temp;
                }
                if ((result.flags & 1) != 0) {
                    interceptable.invokePostClinit(2074199496, "");
                } else {
                    blankStrings = new String[]{"", "", "", "", "", "", "", "", "", ""};
                    cachedDeviceId = "";
                }
            } else {
                blankStrings = new String[]{"", "", "", "", "", "", "", "", "", ""};
                cachedDeviceId = "";
            }
        } else {
            blankStrings = new String[]{"", "", "", "", "", "", "", "", "", ""};
            cachedDeviceId = "";
        }
    }
}
