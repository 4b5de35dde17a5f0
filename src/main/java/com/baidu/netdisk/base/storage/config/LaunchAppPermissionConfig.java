/*
 * Holds the launch-restriction settings: an on switch, a second switch named for the news feed, a
 * level from LEVEL_NONE to LEVEL_FULL, and allow-lists of domains and schemes. The static block
 * fills two default arrays unless the Titan class-init interceptor ends it early. The no-arg
 * constructor copies those arrays into fresh lists. The string constructor sets only the switches
 * and level, then lets init overwrite all five fields from JSON parsed with Gson. Parse errors are
 * logged and leave the constructor's values.
 */
package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 系统自启动控制配置
 */
public class LaunchAppPermissionConfig {

    /** 控制层级：不限制、限制业务拉起、限制所有拉起 */
    public static final int LEVEL_NONE = 0x00;
    public static final int LEVEL_BASIC = 0x01;
    public static final int LEVEL_FULL = 0x02;
    public static final String TAG = "ConfigLaunchAppPermission";
    /**
     * Titan hook shared by all instances, possibly installed by the static block; when null each
     * method runs its own body.
     */
    public static Interceptable $ic;
    /**
     * Transient, so Gson ignores it when mapping JSON onto this class.
     */
    public transient FieldHolder $fh;

    /** 是否启动系统自启动控制 */
    @SerializedName("is_enabled")
    public boolean enabled;

    /**
     * Defaults to false in both constructors and is replaced only by init.
     */
    @SerializedName("is_enabled_in_news_feed")
    public boolean enabledInNewsFeed;
    /** 控制层级：不限制、限制业务拉起、限制所有拉起 */
    @SerializedName("level")
    public int level;

    /** 允许拉起的业务域名，业务拉起和限制所有拉起时有效，域名 */
    @SerializedName("domain_list")
    @Nullable
    public ArrayList<String> domainList;

    /** 允许拉起的业务域名，业务拉起和限制所有拉起时有效，scheme */
    @SerializedName("scheme_list")
    @Nullable
    public ArrayList<String> schemeList;

    /**
     * Assigned only when the static block runs to its end; the no-arg constructor copies from it.
     */
    public static String[] defaultDomainList;

    /**
     * Assigned alongside defaultDomainList and copied the same way.
     */
    public static String[] defaultSchemeList;

    static {
        // The class-init interceptor may install $ic. When bit 1 of result.flags is set, it runs
        // invokePostClinit and breaks out of the labelled block, so neither default array is
        // assigned.
        ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
        clinit: {
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeClinit(-819607829,
                        "Lcom/baidu/netdisk/base/storage/config/as;");
                if (result != null) {
                    Interceptable interceptor = result.interceptor;
                    if (interceptor != null) {
                        $ic = interceptor;
                    }
                    if ((result.flags & 1) != 0) {
                        interceptable.invokePostClinit(-819607829, "Lcom/baidu/netdisk/base/storage/config/as;");
                        break clinit;
                    }
                }
            }
            // Nine built-in allowed entries, a mix of host names and plain path words.
            defaultDomainList = new String[] { "portal.example",
                    "map.portal.example", "video.portal.example", "pro.m.jd.com", "tmall.com",
                    "m.portal.example", "opn.portal.example", "details", "ProductDetail" };

            // Eighteen built-in allowed schemes.
            defaultSchemeList = new String[] { "baiduboxapp",
                    "baiduboxlite", "bdminivideo", "com.baidu.tieba", "baidumap",
                    "weixin", "baiduhaokan", "openapp.jdmobile", "tbopen", "bdas",
                    "bdnetdisk", "askmybaby", "xifan", "baiduboxmission", "pddopen", "duxiaomanloan","market","samsungapps"};
        }
    }

    public LaunchAppPermissionConfig() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65537, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                // With bit 1 set the interceptor supplies the body and none of the defaults below
                // are assigned.
                interceptable.invokeInitBody(65537, context);
                return;
            }
        }
        // Defaults are the strictest level with the built-in allow-lists: enabled true, level
        // LEVEL_FULL, 9 domains and 18 schemes.
        enabled = true;
        enabledInNewsFeed = false;
        level = LEVEL_FULL;
        // Each instance gets its own mutable ArrayList, so editing one does not touch the static
        // arrays or another instance.
        domainList = new ArrayList<>();
        domainList.addAll(Arrays.asList(defaultDomainList));

        schemeList = new ArrayList<>();
        schemeList.addAll(Arrays.asList(defaultSchemeList));
    }

    public LaunchAppPermissionConfig(@Nullable final String string) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            context.initArgs = new Object[] { string };
            interceptable.invokeUnInit(65538, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65538, context);
                return;
            }
        }
        // Unlike the no-arg constructor, this leaves domainList and schemeList null; they stay
        // null for null or empty input.
        this.enabled = true;
        enabledInNewsFeed = false;
        level = LEVEL_FULL;
        // Only non-empty input is parsed.
        if (!TextUtils.isEmpty(string)) {
            init(string);
        }
    }

    private void init(@NonNull final String string) {
        Interceptable interceptable = $ic;
        // A non-null result from invokeL means the interceptor handled the call and parsing is
        // skipped.
        if (interceptable != null && interceptable.invokeL(65539, this, string) != null) {
            return;
        }
        try {
            Gson gson = new Gson();
            // Gson creates the result through the no-arg constructor, so keys absent from the JSON
            // keep those defaults: {"level":0} yields enabled true, level 0 and both default
            // lists.
            LaunchAppPermissionConfig config = gson.fromJson(string, this.getClass());
            // A null result, such as for the JSON literal null, leaves the constructor's values.
            if (null == config) {
                return;
            }

            // Every field is copied, so after a successful parse the lists come from the parsed
            // instance rather than staying null.
            this.enabled = config.enabled;
            this.enabledInNewsFeed = config.enabledInNewsFeed;
            this.level = config.level;
            this.domainList = config.domainList;
            this.schemeList = config.schemeList;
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
            // Exceptions outside the listed types are logged as warnings and rethrown only in a
            // debuggable build.
            DebugLog.w(TAG, "配置项初始化错误", e);
            if (DebugLog.isDebuggable()) {
                throw e;
            }
        }
    }
}
