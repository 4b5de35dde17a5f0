/*
 * Holds the grid items for the settings page and a flag telling whether they came from remote
 * configuration. The only constructor defers to an installed Titan Interceptable, or sets
 * isFromConfig to false and, for non-empty input, calls init. Init parses the JSON with Gson into
 * another instance and copies the list and the flag. Parse errors are logged and leave the list
 * null.
 */
package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.griditem.ConfigGridLayoutItem;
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

import java.util.List;

/**
 * 设定页面宫格配置
 */
public class SettingLayoutConfig {
    /**
     * Titan hook; when null the constructor and init use their own bodies.
     */
    public static Interceptable $ic;
    public static final String TAG = "ConfigSettingLayout";
    /**
     * Transient, so Gson ignores it.
     */
    public transient FieldHolder $fh;

    /** 数据集 */
    @SerializedName("setting_config")
    public List<ConfigGridLayoutItem> list;

    /**
     * 是否是从云端获取的配置
     * 解析是否预置配置内的值
     */
    @SerializedName("is_from_config")
    public boolean isFromConfig;

    public SettingLayoutConfig(@Nullable final String string) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            context.initArgs = new Object[] { string };
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                // Bit 1 of context.flag hands the body to the interceptor and no defaults are set.
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        // The list has no default and stays null unless parsing supplies it.
        isFromConfig = false;
        // Null or empty input skips parsing.
        if (!TextUtils.isEmpty(string)) {
            init(string);
        }
    }

    private void init(@NonNull final String string) {
        Interceptable interceptable = $ic;
        // A non-null invokeL result means the call was intercepted and parsing is skipped.
        if (interceptable != null && interceptable.invokeL(65537, this, string) != null) {
            return;
        }
        try {
            Gson gson = new Gson();
            // With no no-arg constructor, Gson leaves unlisted fields at null or false, so
            // {"is_from_config":true} yields a null list with the flag set.
            SettingLayoutConfig config = gson.fromJson(string, this.getClass());
            // A null result, such as for the JSON literal null, keeps list null and the flag
            // false.
            if (null == config) {
                return;
            }

            this.list = config.list;
            this.isFromConfig = config.isFromConfig;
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
            // Exceptions outside the listed types are logged as warnings and rethrown only when
            // the build is debuggable.
            DebugLog.w(TAG, "配置项初始化错误", e);
            if (DebugLog.isDebuggable()) {
                throw e;
            }
        }
    }

}
