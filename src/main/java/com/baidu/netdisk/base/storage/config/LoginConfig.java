/*
 * Holds a single login option, whether the login named supportWxLogin is offered, defaulting to
 * true. Both constructors first defer to an installed Titan Interceptable. The string constructor
 * then, for non-empty input, calls init. Init parses the JSON with Gson into another LoginConfig
 * and copies the flag across, logging any parse error and keeping the default.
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
 * 登陆配置
 */
public class LoginConfig {
    /**
     * Titan hook; while null, the constructors and init use their own code.
     */
    public static Interceptable $ic;
    public static final String TAG = "ConfigLogin";
    /**
     * Transient, so Gson leaves it out of JSON mapping.
     */
    public transient FieldHolder $fh;

    /** 是否支持微信登陆 */
    @SerializedName("is_support_wx_login")
    public boolean supportWxLogin;

    public LoginConfig() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // Bit 1 of context.flag means the interceptor runs the body through invokeInitBody and
            // supportWxLogin is not set here.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        // Default used without configuration or after a failed parse.
        supportWxLogin = true;
    }

    public LoginConfig(@Nullable final String string) {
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
        supportWxLogin = true;
        // Null or empty input keeps the default.
        if (!TextUtils.isEmpty(string)) {
            init(string);
        }
    }

    private void init(@NonNull final String string) {
        Interceptable interceptable = $ic;
        // A non-null invokeL result means the call was intercepted, so the string is not parsed.
        if (interceptable != null && interceptable.invokeL(65538, this, string) != null) {
            return;
        }
        try {
            Gson gson = new Gson();
            // Gson constructs the result with the no-arg constructor, so a missing key still gives
            // true: "{}" keeps true and {"is_support_wx_login":false} turns it off.
            LoginConfig config = gson.fromJson(string, this.getClass());
            // A null parse result, for example from the JSON literal null, keeps the current
            // value.
            if (null == config) {
                return;
            }

            this.supportWxLogin = config.supportWxLogin;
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
            // Other exceptions are logged as warnings and propagate only in a debuggable build.
            DebugLog.w(TAG, "配置项初始化错误", e);
            if (DebugLog.isDebuggable()) {
                throw e;
            }
        }
    }

}
