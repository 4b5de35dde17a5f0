/*
 * Static device queries: the model name cached in a static field, total RAM parsed from
 * /proc/meminfo and compared against a 524288 kB (512 MiB) threshold, and Java heap figures from
 * Runtime. GPS and SIM details come from system services, and a missing permission maps to false
 * or null. The first non-loopback network address is also available. The only shared state is
 * cachedDeviceName, filled lazily by getDeviceName, and VERSION, captured when the class loads.
 */
package com.baidu.netdisk.utils.device;

import android.content.Context;
import android.location.LocationManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.baidu.netdisk.kernel.log.DebugLog;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class DeviceUtils {

    public static final String TAG = "DeviceUtils";
    public static final long LOW_MEMORY_THRESHOLD_KB = 524288L;
    public static int VERSION = Build.VERSION.SDK_INT;
    /**
     * Public and mutable; an empty value is treated as unset and refilled from Build.MODEL on the
     * next call.
     */
    public static String cachedDeviceName;

    /**
     * 获取手机型号
     */
    public static String getDeviceName() {
        if (TextUtils.isEmpty(cachedDeviceName)) {
            cachedDeviceName = Build.MODEL;
        }
        return cachedDeviceName;
    }

    public static boolean isKitKatOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT; // 19
    }

    /**
     * 设备总内存是否不超过 524288 kB。
     */
    public static boolean isLowMemory() {
        // Because getTotalMemoryKb returns 0 when /proc/meminfo cannot be read or parsed, such a
        // device counts as low memory.
        boolean lowMemory = getTotalMemoryKb() <= LOW_MEMORY_THRESHOLD_KB;
        DebugLog.i(TAG, "内存是否小于 " + LOW_MEMORY_THRESHOLD_KB + "? " + lowMemory);
        return lowMemory;
    }

    /**
     * Whether the advanced settings hide the "no image" switch: on a low-memory device (see
     * isLowMemory) the switch is not offered.
     */
    public static boolean shouldHideNoImageSetting() {
        return isLowMemory();
    }

    /**
     * 获得device total memory kb
     */
    public static long getTotalMemoryKb() {
        BufferedReader br = null;

        String mem_info_line = null;
        try {
            // Only the first line is read, on the expectation that it is the MemTotal line.
            br = new BufferedReader(new FileReader("/proc/meminfo"), 8);
            String temp = br.readLine();
            if (temp != null) {
                mem_info_line = temp;
            }
        } catch (FileNotFoundException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        } catch (IOException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    DebugLog.e(TAG, e.getMessage(), e);
                }
            }
        }

        if (mem_info_line != null) {
            String str = mem_info_line;
            // Parse the line with the total memory line :
            // MemTotal: 718228 kB
            int firtIndex = str.indexOf(':');
            int lastIndex = str.indexOf('k');
            str = str.substring(firtIndex + 1, lastIndex).trim();
            try {
                return Long.parseLong(str);
            } catch (NumberFormatException e) {
                DebugLog.w(TAG, "parse failed", e);
            }
        }
        // Zero signals failure to every caller, including isLowMemory.
        return 0;
    }

    public static boolean isMiui() {
        DebugLog.v(TAG, "build.version=" + Build.VERSION.RELEASE);
        // Only the release string is inspected, lower-cased so that any casing of "miui" matches.
        return Build.VERSION.RELEASE.toLowerCase().contains("miui");
    }

    public static boolean isGpsEnabled(Context context) {
        if (context == null) {
            return false;
        }

        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return false;
        }
        try {
            // A SecurityException when querying the provider is treated the same as GPS being off.
            return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (SecurityException ignore) {
            // ignore
        }

        return false;
    }

    public static float getMaxMemoryMb() {
        // Converts the heap ceiling from bytes to MiB; for example, 268435456 bytes gives 256.0.
        return ((float) Runtime.getRuntime().maxMemory()) / 1024 / 1024;
    }

    public static float getTotalMemoryMb() {
        return ((float) Runtime.getRuntime().totalMemory()) / 1024 / 1024;
    }

    public static String getDcimDirectory(){
        return Environment.DIRECTORY_DCIM;
    }

    /**
     * 获取局域网IP地址
     */
    public static String getLocalIpAddress() {
        try {
            // Returns the first non-loopback address in enumeration order, which may be IPv6, and
            // returns "" when none exists or when the lookup throws.
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        DebugLog.d(TAG, "inetAddress:" + inetAddress);
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {
            DebugLog.e(TAG, "WifiPreference IpAddress", ex);
        } catch (Exception ex) {
            DebugLog.e(TAG, "WifiPreference IpAddress", ex);
        }
        return "";
    }
    
	@Nullable
	public static String getIMSI(Context context) {
		// The context must be non-null; missing phone-state permission yields null instead of an
		// exception.
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			return telephonyManager.getSubscriberId();
		} catch (SecurityException e) {
			// ignore
		}

		return null;
	}

	@Nullable
	public static String getSimSerialNumber(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			return telephonyManager.getSimSerialNumber();
		} catch (SecurityException e) {
			// ignore
		}

		return null;
	}

    /**
     * 返回已使用的内存大小(total-free)
     *
     * @return 已使用的内存大小
     */
    public static long getUsedMemory() {
        // Heap actually in use: what the runtime has allocated minus the free part of that
        // allocation.
        return Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
    }

    /**
     * 返回空闲的内存大小(max-used)
     *
     * @return 空闲的内存大小
     */
    public static long getFreeMemory() {
        // Headroom before the heap limit; with max 256 MB, total 100 MB and free 40 MB, used is 60
        // MB and this returns 196 MB, in bytes.
        return Runtime.getRuntime().maxMemory() - getUsedMemory();
    }

}
