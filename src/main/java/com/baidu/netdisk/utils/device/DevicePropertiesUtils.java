package com.baidu.netdisk.utils.device;

import com.baidu.netdisk.kernel.KernelLog;

import java.lang.reflect.Method;

/**
 * DeviceProperties helper methods.
 */
public class DevicePropertiesUtils {

	public static final String TAG = "DevicePropertiesUtils";
	public static final String systemPropertiesClass = "android.os.SystemProperties";

    /**
     * Get device properties by key through SystemProperties reflection.
     *
     * @param key can't be null.
     * @param defaultValue will be got if the lookup fails
     *
     * @return the value of the property, "unknown" if it is not set, or "defaultValue" if the lookup fails.
     */
    public static String getProperty(String key, String defaultValue) {
		String value = defaultValue;
		try {
			Class<?> c = Class.forName(systemPropertiesClass);
			Method get = c.getMethod("get", String.class, String.class);
			// get receives "unknown" as its own fallback, so defaultValue is returned only when
			// the reflective lookup throws. The receiver argument is ignored because get is
			// static.
			value = (String) (get.invoke(c, key, "unknown"));
		} catch (Exception ex) {
			KernelLog.e(TAG, ex.getMessage());
		}
		return value;
	}

    /**
     * Set the specified key to the value
     *
     * @param key The key to set.
     * @param value Set the key to this value.
     */
    public static void setProperty(String key, String value) {
        try {
            Class<?> c = Class.forName(systemPropertiesClass);
            Method set = c.getMethod("set", String.class, String.class);
            set.invoke(c, key, value);
        } catch (Exception ex) {
            KernelLog.e(TAG, ex.getMessage());
        }
    }

}
