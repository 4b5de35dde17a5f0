/*
 * Holds the native-crash reporting switch, filled from a built-in default or from a JSON string.
 * Both constructors first let an installed Titan Interceptable in $ic take over the body.
 * Otherwise they set reportNativeCrash to true. The string constructor then calls init for
 * non-empty input, which parses the JSON with Gson into a second instance and copies its field
 * onto this one. Parse errors are logged and leave the default in place.
 */
package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

/**
 * crash上报配置
 */
public class CrashReportConfig {
    /**
     * Titan hook shared by all instances; while it is null every constructor and init run their
     * own bodies.
     */
    public static Interceptable $ic;
    public static final String TAG = "ConfigLogger";
    /**
     * Marked transient so Gson neither fills nor writes it when the JSON is mapped onto this
     * class.
     */
    public transient FieldHolder $fh;

    /** 控制native crash是否上报 */
    @SerializedName("is_report_native_crash")
    public boolean reportNativeCrash;

    public CrashReportConfig() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // When the interceptor sets bit 1 of context.flag, invokeInitBody supplies the whole
            // constructor and the default below is never assigned.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        // Default used when no JSON is given or parsing fails.
        reportNativeCrash = true;
    }

    public CrashReportConfig(@Nullable final String string) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            context.initArgs = new Object[] { string };
            interceptable.invokeUnInit(65537, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65537, context);
                return;
            }
        }
        reportNativeCrash = true;
        // A null or empty string keeps the default without attempting a parse.
        if (!TextUtils.isEmpty(string)) {
            init(string);
        }
    }

    private void init(@NonNull final String string) {
        Interceptable interceptable = $ic;
        // A non-null result from invokeL means the interceptor handled the call, so nothing is
        // parsed.
        if (interceptable != null && interceptable.invokeL(65538, this, string) != null) {
            return;
        }
        try {
            Gson gson = new Gson();
            // Gson builds the result through the public no-arg constructor, so a JSON object
            // without the key still yields true: "{}" gives true, {"is_report_native_crash":false}
            // gives false.
            CrashReportConfig config = gson.fromJson(string, this.getClass());
            // Gson can return null, for example for the JSON literal null; the current value is
            // then kept.
            if (null == config) {
                return;
            }

            this.reportNativeCrash = config.reportNativeCrash;
        } catch (JsonSyntaxException e) {
            DebugLog.d(TAG, "init.JsonSyntaxException.e:" + e.getMessage());
        } catch (JsonIOException e) {
            DebugLog.d(TAG, "init.IOException.e:" + e.getMessage());
        } catch (NullPointerException e) {
            DebugLog.d(TAG, "init.NullPointerException.e:" + e.getMessage());
        } catch (JsonParseException e) {
            DebugLog.d(TAG, "init.JsonParseException.e:" + e.getMessage());
        } catch (IllegalArgumentException e) {
            DebugLog.d(TAG, "init.IllegalArgumentException.e:" + e.getMessage());
        } catch (Exception e) {
            // Any other exception is logged as a warning and rethrown only when DebugLog reports a
            // debuggable build; otherwise construction completes with the default.
            DebugLog.w(TAG, "配置项初始化错误", e);
            if (DebugLog.isDebuggable()) {
                throw e;
            }
        }
    }
}
