/*
 * Derives device identifiers from a library-supplied CUID and from the Android ID. getDeviceId and
 * getImei both go through getCuid, which fills the shared static cachedDeviceId and returns the
 * cached value on later calls; getDeviceId returns that value reversed. formatCuid rearranges a
 * CUID into a fixed uppercase layout, and getOldDeviceId builds an older-style id from
 * CommonParam's CUID.
 */
package com.baidu.netdisk.utils.device;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.baidu.android.common.util.CommonParam;
import com.baidu.android.common.util.DeviceId;
import com.baidu.netdisk.kernel.KernelLog;

/**
 * Helper methods for getting the device ids.
 */
public class DeviceIdHelper {


    public static final String TAG = "DeviceIdHelper";
    /**
     * Shared by getImei and getCuid; stays null until getCuid first stores a value.
     */
    public static String cachedDeviceId = null;

    /**
     * Construct the device id. It is the reversed IMEI.
     *
     * @param context can't be null.
     * @return device id.
     */
    public static String getDeviceId(Context context) {
        String deviceId = "";
        String imei = getImei(context);
        // Reversal of the cached value; for example "abc" becomes "cba".
        deviceId = reverse(imei);
        return deviceId;
    }

    /**
     * Get the IMEI.
     *
     * @param context can't be null.
     * @return device IMEI.
     */
    public static String getImei(Context context) {
    	// Only null triggers a fetch here; getCuid also refetches when the cache is empty or holds
    	// the text "null".
    	if (cachedDeviceId == null) {
			getCuid(context);
		} 		
		KernelLog.d(TAG, "get IMEI by DeviceIdHelper : " + cachedDeviceId);
		return cachedDeviceId;
    }
    
    public static String getCuid(Context context) {
		if (TextUtils.isEmpty(cachedDeviceId) || "null".equals(cachedDeviceId)) {
			cachedDeviceId = DeviceId.getCUID(context);
			KernelLog.d(TAG, "get device cuid: " + cachedDeviceId);
		}
		return cachedDeviceId;
	}

    public static String reverse(String str) {
        StringBuffer sb = new StringBuffer();
        // Walks from the last character to the first; an empty string gives an empty result.
        for (int i = str.length() - 1; i >= 0; i--) {
            sb.append(str.charAt(i));
        }
        return sb.toString();
    }
    
    /**
     * 形式化cuid<br>
     * <strong>不要随意修改!!</strong>
     * @param cuid
     * @return 形式化之后的cuid, 出错时为null
     */
    public static String formatCuid(String cuid) {
        try {
			StringBuffer sb = new StringBuffer();
			sb.append("D0");
			// Example with "0a5c12f7e9": the first half "0a5c1" comes next, then four characters
			// picked from the third hex digit, then the second half "2f7e9".
			sb.append(cuid.substring(0, cuid.length() / 2));
			int seek = Integer.parseInt(Character.toString(cuid.charAt(2)), 16);
			for (int i = 0; i < 4; i++) {
				// With seek 5 and length 10 the indices are 6, 4, 2, 0, picking "f150", so the
				// result is "D00A5C1F1502F7E9".
				int index = (seek + i * 8 + 1) % cuid.length();
				sb.append(cuid.charAt(index));
			}
			sb.append(cuid.substring(cuid.length() / 2));
			return sb.toString().toUpperCase();	        	
        } catch (NullPointerException npe) {
        	KernelLog.e(TAG, "ignore");
        } catch (IndexOutOfBoundsException ioobe) {
        	// ignore
        } catch (NumberFormatException nfe) {
        	// ignore
        }
        return null;
    }

    /**
     * Get the Android ID.
     *
     * @param context can't be null.
     * @return Android ID.
     */
    public static String getAndroidId(Context context) {
        String androidId = "";
        try {
            // Appending to "" turns a null lookup result into the text "null".
            androidId += Settings.Secure.getString(context.getContentResolver(),
                    "android_id");
        } catch (SecurityException e) {
            KernelLog.e(TAG, e.getMessage());
        }
        return androidId;
    }

    /**
     * 老的设备ID生成方式
     */
    public static String getOldDeviceId(Context context){
        String deviceId = "";
        String cuid = CommonParam.getCUID(context);
        if(!TextUtils.isEmpty(cuid)){
            // For "ABC|123" the prefix "ABC" gets "|0" and is reversed to "0|CBA"; a missing or
            // leading '|' gives "".
            int gsPos = cuid.indexOf('|');
            if (gsPos <= 0) {
                deviceId = "";
            } else {
                StringBuilder sb = new StringBuilder(cuid.substring(0, gsPos));
                sb.append("|0");
                deviceId = sb.reverse().toString();
            }
        }
        KernelLog.d(TAG, "OldDeviceID: " + deviceId);
        return deviceId;
    }

}
