/*
 * Reads and writes skin settings in one SharedPreferences file, named by PREFERENCE_NAME and
 * opened in private mode. Each short getter delegates to an OrDefault-style form with a fixed
 * fallback (null, -1, -1L, -1.0f or false), and only those forms and the putters touch the file.
 * Every method except the dark-skin pair first offers the call to $ic and returns its result when
 * it is non-null. The dark-skin pair reaches $ic only through getBoolean and putBoolean. Writers
 * use commit, so each put blocks until the write finishes and reports success as a boolean.
 */
package com.bralatec.themeskin.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

/**
 * 皮肤相关使用到的数据
 */
public class SkinPreferences {
  public transient FieldHolder $fh;
  public static Interceptable $ic;

    public static final String PREFERENCE_NAME = "netdisk_skin_prefer";

    /**
     * The constructor ends in an AssertionError unless $ic reports that it ran the constructor
     * body. Normal instantiation therefore fails, and the class works through its static methods.
     */
    private SkinPreferences() {
        if ($ic != null) {
            InitContext initContext = TitanRuntime.newInitContext();
            $ic.invokeUnInit(65536, initContext);
            int flag = initContext.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                initContext.thisArg = this;
                $ic.invokeInitBody(65536, initContext);
                return;
            }
        }
        throw new AssertionError();
    }

    /**
     * A missing key comes back as null, because null is the default passed on.
     */
    public static String getString(Context context, String str) {
        InterceptResult invokeLL;
        if ($ic != null && (invokeLL = $ic.invokeLL(65549, null, context, str)) != null) {
            return (String) invokeLL.objValue;
        }
        return getStringOrDefault(context, str, null);
    }

  public static String getStringOrDefault(Context context, String key, String defaultString) {
    InterceptResult invokeLLL;
    if ($ic != null && (invokeLLL =
        $ic.invokeLLL(65542, null, context, key, defaultString)) != null) {
      return (String) invokeLLL.objValue;
    }
    // Android's SharedPreferences throws ClassCastException when the key holds a non-String value.
    // The default is returned only when the key is absent.
    return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
        .getString(key, defaultString);
  }

  /**
   * Because -1 is the fallback, a stored -1 cannot be told apart from an unset key; both return
   * -1.
   */
  public static int getInt3(Context context, String key) {
    InterceptResult invokeLL;
    if ($ic != null && (invokeLL = $ic.invokeLL(65543, null, context, key)) != null) {
      return invokeLL.intValue;
    }
    return getIntOrDefault(context, key, -1);
  }

  public static int getIntOrDefault(Context context, String key, int defaultInt) {
    InterceptResult invokeLLI;
    if ($ic != null && (invokeLLI =
        $ic.invokeLLI(65538, null, context, key, defaultInt)) != null) {
      return invokeLLI.intValue;
    }
    return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
        .getInt(key, defaultInt);
  }

  /**
   * As with getInt3, -1L marks an unset key and collides with a stored -1L.
   */
  public static long getLong3(Context context, String key) {
    InterceptResult invokeLL;
    if ($ic != null && (invokeLL = $ic.invokeLL(65544, null, context, key)) != null) {
      return invokeLL.longValue;
    }
    return getLongOrDefault(context, key, -1L);
  }

  public static long getLongOrDefault(Context context, String key, long defaultLong) {
    InterceptResult invokeCommon;
    // The long default is boxed into an Object array for the generic invokeCommon call, and the
    // answer is read from longValue.
    if ($ic != null && (invokeCommon =
        $ic.invokeCommon(65539, null, new Object[]{context, key, Long.valueOf(defaultLong)})) != null) {
      return invokeCommon.longValue;
    }
    return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
        .getLong(key, defaultLong);
  }

  /**
   * An unset key yields -1.0f, which is indistinguishable from a stored -1.0f.
   */
  public static float getFloat2(Context context, String key) {
    InterceptResult invokeLL;
    if ($ic != null && (invokeLL = $ic.invokeLL(65545, null, context, key)) != null) {
      return invokeLL.floatValue;
    }
    return getFloatOrDefault(context, key, -1.0f);
  }

  public static float getFloatOrDefault(Context context, String key, float defaultFloat) {
    InterceptResult invokeCommon;
    // The float default is boxed the same way as in getLongOrDefault; the result is read from
    // floatValue.
    if ($ic != null && (invokeCommon =
        $ic.invokeCommon(65537, null, new Object[]{context, key, Float.valueOf(defaultFloat)})) != null) {
      return invokeCommon.floatValue;
    }
    return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
        .getFloat(key, defaultFloat);
  }

  /**
   * An unset key yields false, the same as a stored false.
   */
  public static boolean getBooleanOrFalse(Context context, String key) {
    InterceptResult invokeLL;
    if ($ic != null && (invokeLL = $ic.invokeLL(65546, null, context, key)) != null) {
      return invokeLL.booleanValue;
    }
    return getBoolean(context, key, false);
  }

  public static boolean getBoolean(Context context, String key, boolean defaultBoolean) {
    InterceptResult invokeLLZ;
    if ($ic != null && (invokeLLZ =
        $ic.invokeLLZ(65548, null, context, key, defaultBoolean)) != null) {
      return invokeLLZ.booleanValue;
    }
    return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
        .getBoolean(key, defaultBoolean);
  }

  /**
   * On Android, passing null as str2 is equivalent to removing the key, so a later getString
   * returns its default.
   */
  public static boolean putString(Context context, String str, String str2) {
    InterceptResult invokeLLL;
    if ($ic != null && (invokeLLL = $ic.invokeLLL(65551, null, context, str, str2)) != null) {
      return invokeLLL.booleanValue;
    }
    // The same file and mode the getters open.
    SharedPreferences.Editor edit = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).edit();
    edit.putString(str, str2);
    // commit writes synchronously and returns false if the write failed. A call from the main
    // thread waits on disk I/O.
    return edit.commit();
  }

  public static boolean putInt(Context context, String str, int i) {
    InterceptResult invokeLLI;
    if ($ic != null && (invokeLLI = $ic.invokeLLI(65550, null, context, str, i)) != null) {
      return invokeLLI.booleanValue;
    }
    SharedPreferences.Editor edit = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).edit();
    edit.putInt(str, i);
    return edit.commit();
  }

  public static boolean putLong(Context context, String str, long j) {
    InterceptResult invokeCommon;
    // The long value is boxed into an Object array because this path goes through invokeCommon
    // rather than a typed invoke.
    if ($ic != null && (invokeCommon =
        $ic.invokeCommon(65547, null, new Object[]{context, str, Long.valueOf(j)})) != null) {
      return invokeCommon.booleanValue;
    }
    SharedPreferences.Editor edit = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).edit();
    edit.putLong(str, j);
    return edit.commit();
  }

  public static boolean putFloat(Context context, String str, float f) {
    InterceptResult invokeCommon;
    if ($ic != null && (invokeCommon =
        $ic.invokeCommon(65540, null, new Object[]{context, str, Float.valueOf(f)})) != null) {
      return invokeCommon.booleanValue;
    }
    // Same pattern as the other putters: a fresh editor per call, a single key, and a synchronous
    // commit.
    SharedPreferences.Editor edit = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).edit();
    edit.putFloat(str, f);
    return edit.commit();
  }

  public static boolean putBoolean(Context context, String str, boolean z) {
    InterceptResult invokeLLZ;
    if ($ic != null && (invokeLLZ =
        $ic.invokeLLZ(65541, null, context, str, z)) != null) {
      return invokeLLZ.booleanValue;
    }
    SharedPreferences.Editor edit = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).edit();
    edit.putBoolean(str, z);
    return edit.commit();
  }

  /** Set once the downloaded dark skin has been loaded, reset when the skin plugin is removed. */
  public static final String KEY_DARK_SKIN_APPLIED = "dark_skin_applied";

  /**
   * This goes through getBoolean, so an interceptor answer for getBoolean also decides this flag.
   * It is false when the flag has never been written.
   */
  public static boolean isDarkSkinApplied(Context context) {
    return getBoolean(context, KEY_DARK_SKIN_APPLIED, false);
  }

  /**
   * This returns putBoolean's commit result, so false means the flag may not have been persisted.
   */
  public static boolean setDarkSkinApplied(Context context, boolean applied) {
    return putBoolean(context, KEY_DARK_SKIN_APPLIED, applied);
  }
}
