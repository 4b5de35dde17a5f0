/*
 * Lazily builds, and caches in a static field, a version label of the form miitmdid(sdkv_<sdk
 * version>); for example, SDK version 1.2.3 gives miitmdid(sdkv_1.2.3).
 */
package com.bun.miitmdid.report;

import android.text.TextUtils;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.bun.miitmdid.utils.sysParamters;

public class VersionInfo {
    public static Interceptable $ic;
    public static String version = null;
    public transient FieldHolder $fh;

    public static String getVersion() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65536, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // TextUtils.isEmpty treats null and the empty string alike, so either one causes the label
        // to be rebuilt.
        if (!TextUtils.isEmpty(version)) return version;
        version = "miitmdid(sdkv_" + sysParamters.getInstance().getSdkVersion() + ")";
        return version;
    }

}
