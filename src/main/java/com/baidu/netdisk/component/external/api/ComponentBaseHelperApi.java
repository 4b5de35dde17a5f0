/*
 * Static helpers that supply shared device, request and skin data and forward error reports: CUID,
 * cookie, zid, IMEI, device id, MAC address, user agent, skin theme, URL parameter appending and
 * Xray error reporting. Each method first offers the call to the Interceptable in $ic with its own
 * integer id and its arguments; a non-null InterceptResult ends the call, and its objValue or
 * booleanValue is returned. Otherwise the method gets a ComponentBaseHelperApiGen from
 * CommunicationManager's API factory and forwards the same arguments. When the factory yields
 * null, string getters return null, isDefaultSkinTheme returns false and reportErrorToXray does
 * nothing. The only state is $ic and $fh, so no call order is required.
 */
package com.baidu.netdisk.component.external.api;

import android.content.Context;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

/**
 * 公用辅助接口
 */
public final class ComponentBaseHelperApi {
    /**
     * Titan拦截器，不为空时调用先交给它处理
     */
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public ComponentBaseHelperApi() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // A set bit 1 in the flag returned by the pre-initialisation call hands this instance
            // to the interceptor through thisArg for the initialisation body, after which the
            // constructor returns early.
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    /**
     * 获取cuid
     * @param context Context
     * @return cuid
     */
    public static String getCUID(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // The Context goes to the interceptor unchanged through the one-object invokeL form.
            InterceptResult result = interceptable.invokeL(65538, null, context);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        ComponentBaseHelperApiGen gen = CommunicationManager.getInstance().getApiFactory()
                .create(ComponentBaseHelperApiGen.class);
        // Null means either no Gen or a Gen that returned null.
        return null == gen ? null : gen.getCUID(context);
    }

    /**
     * 给链接增加定制化参数
     * @param url 需要添加定制化参数的链接
     * @return 已添加定制化参数的链接
     */
    public static String appendCommonParams(String url) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // A non-null result replaces the whole URL-rewriting step; its objValue is cast to
            // String and would throw ClassCastException if it held another type.
            InterceptResult result = interceptable.invokeL(65537, null, url);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        ComponentBaseHelperApiGen gen = CommunicationManager.getInstance().getApiFactory()
                .create(ComponentBaseHelperApiGen.class);
        // With no Gen this returns null, not the url passed in, so callers that build a request
        // from the result must handle null instead of falling back to the bare url.
        return null == gen ? null : gen.appendCommonParams(url);
    }

    /**
     * 获取cookie
     *
     * @return cookie字符串
     */
    public static String getCookie() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65539, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        ComponentBaseHelperApiGen gen = CommunicationManager.getInstance().getApiFactory()
                .create(ComponentBaseHelperApiGen.class);
        // Null when no Gen is available.
        return null == gen ? null : gen.getCookie();
    }

    /**
     * 获取zid
     *
     * @return zid值
     */
    public static String getZid() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65545, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        ComponentBaseHelperApiGen gen = CommunicationManager.getInstance().getApiFactory()
                .create(ComponentBaseHelperApiGen.class);
        // Null when no Gen is available.
        return null == gen ? null : gen.getZid();
    }

    /**
     * 获取IMEI号
     *
     * @return IMEI
     */
    public static String getIMEI() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65541, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        ComponentBaseHelperApiGen gen = CommunicationManager.getInstance().getApiFactory()
                .create(ComponentBaseHelperApiGen.class);
        // Null when no Gen is available.
        return null == gen ? null : gen.getIMEI();
    }

    /**
     * 获取deviceId
     *
     * @return deviceId值
     */
    public static String getDeviceId() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65540, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        ComponentBaseHelperApiGen gen = CommunicationManager.getInstance().getApiFactory()
                .create(ComponentBaseHelperApiGen.class);
        // Null when no Gen is available.
        return null == gen ? null : gen.getDeviceId();
    }

    /**
     * 获取Skin theme
     * @param context Context
     * @return Skin theme字符串
     */
    public static String getSkinTheme(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // The id here differs from the one used by isDefaultSkinTheme, though both take the
            // same Context argument.
            InterceptResult result = interceptable.invokeL(65543, null, context);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        ComponentBaseHelperApiGen gen = CommunicationManager.getInstance().getApiFactory()
                .create(ComponentBaseHelperApiGen.class);
        // Null when no Gen is available.
        return null == gen ? null : gen.getSkinTheme(context);
    }

    /**
     * 获取Mac地址
     *
     * @return Mac地址字符串
     */
    public static String getMacAddress() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65542, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        ComponentBaseHelperApiGen gen = CommunicationManager.getInstance().getApiFactory()
                .create(ComponentBaseHelperApiGen.class);
        // Null when no Gen is available.
        return null == gen ? null : gen.getMacAddress();
    }

    /**
     * 获取userAgent
     *
     * @return userAgent
     */
    public static String getUserAgent() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65544, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        ComponentBaseHelperApiGen gen = CommunicationManager.getInstance().getApiFactory()
                .create(ComponentBaseHelperApiGen.class);
        // Null when no Gen is available.
        return null == gen ? null : gen.getUserAgent();
    }

    /**
     * 判断当前皮肤是否为默认皮肤
     *
     * @param context Context
     * @return true 是默认皮肤
     */
    public static boolean isDefaultSkinTheme(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65546, null, context);
            if (result != null) {
                // The interceptor's booleanValue is returned directly, without consulting the Gen.
                return result.booleanValue;
            }
        }
        ComponentBaseHelperApiGen gen = CommunicationManager.getInstance().getApiFactory()
                .create(ComponentBaseHelperApiGen.class);
        // Short-circuits: without a Gen the skin is reported as not default, and the Gen is called
        // only when it is non-null.
        return null != gen && gen.isDefaultSkinTheme(context);
    }

    /**
     * 上报错误信息到Xray
     * @param key 错误分类key
     * @param desc 错误描述
     */
    public static void reportErrorToXray(String key, String desc) {
        Interceptable interceptable = $ic;
        // invokeLL passes key then desc; any non-null result counts as reported, so the Gen is
        // skipped.
        if (interceptable != null && interceptable.invokeLL(65547, null, key, desc) != null) {
            return;
        }
        ComponentBaseHelperApiGen gen = CommunicationManager.getInstance().getApiFactory()
                .create(ComponentBaseHelperApiGen.class);
        // With no Gen the report is dropped silently, with no error or retry.
        if (null != gen) {
            gen.reportErrorToXray(key, desc);
        }
    }
}
