/*
 * Keeps one encrypted string in the multi-process SharedPreferences file "leroadcfg" with a saved
 * timestamp. loadValue returns the decrypted string only while the timestamp is younger than
 * maxAgeMillis. encryptString and decryptString join AesCipher with URL-safe Base64 and turn any
 * failure into an empty string.
 */
package com.baidu.sofire.crypto;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public final class PrefsCache {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    /**
     * How old the stored timestamp may be before loadValue treats the value as expired.
     */
    public long maxAgeMillis;
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    /**
     * Opens the preferences file and an editor; a failure is swallowed and leaves both null.
     */
    public PrefsCache(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext initContext = TitanRuntime.newInitContext();
            Object[] args = new Object[1];
            initContext.initArgs = args;
            args[0] = context;
            interceptable.invokeUnInit(65536, initContext);
            int flag = initContext.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                initContext.thisArg = this;
                interceptable.invokeInitBody(65536, initContext);
                return;
            }
        }
        try {
            // 86,400,000 ms is 24 hours.
            this.maxAgeMillis = 86400000;
            // MODE_MULTI_PROCESS makes the preferences be read again from disk, so values written
            // by other processes are seen.
            this.prefs = context.getSharedPreferences("leroadcfg", Context.MODE_MULTI_PROCESS);
            this.editor = this.prefs.edit();
        } catch (Throwable e) {
        }
    }

    /**
     * Returns "" when the value has expired, is absent or cannot be decrypted, or when prefs is
     * null after a failed constructor.
     */
    public final String loadValue() {
        InterceptResult result;
        Interceptable interceptable = $ic;
        if (interceptable != null && (result = interceptable.invokeV(1048576, this)) != null) {
            return (String) result.objValue;
        }
        String loadValueRaw = "";
        try {
            // A missing timestamp defaults to now, giving an age of 0, so it never counts as
            // expired. An age of 90,000,000 ms exceeds 86,400,000 and returns "".
            if (System.currentTimeMillis() - Long.valueOf(this.prefs.getLong("", System.currentTimeMillis())).longValue() > this.maxAgeMillis) {
                return loadValueRaw;
            }
            loadValueRaw = this.prefs.getString("", loadValueRaw);
            // An empty stored string is returned as it is, without decrypting.
            if (!TextUtils.isEmpty(loadValueRaw)) {
                loadValueRaw = decryptString(loadValueRaw);
            }
            return loadValueRaw;
        } catch (Throwable e) {
            return loadValueRaw;
        }
    }

    /**
     * UTF-8 bytes are encrypted by AesCipher.encrypt and then Base64-encoded. If encrypt returns
     * null, encoding throws and "" is returned.
     */
    public static String encryptString(String str) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65537, (Object) null, str);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        try {
            // Flag 10 is Base64.URL_SAFE | Base64.NO_WRAP: '-' and '_' replace '+' and '/', and no
            // line breaks are added.
            return new String(Base64.encode(AesCipher.encrypt("".getBytes(), str.getBytes("UTF-8")), 10), "UTF-8");
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * Must receive text made by encryptString, since it decodes with the same Base64 flags;
     * malformed input or a null from decrypt yields "".
     */
    public static String decryptString(String str) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65538, (Object) null, str);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        try {
            return new String(AesCipher.decrypt("".getBytes(), Base64.decode(str, 10)), "UTF-8");
        } catch (Throwable e) {
            return "";
        }
    }
}
