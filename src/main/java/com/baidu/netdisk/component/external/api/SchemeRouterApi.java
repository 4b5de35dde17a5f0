/*
 * Static navigation entry points that forward each call to a SchemeRouterApiGen obtained from
 * CommunicationManager's api factory, so callers can open screens without depending on the
 * implementing module. Before forwarding, each method offers the call to the static interceptor
 * $ic, when it is set, under an id specific to that method; a non-null result replaces the normal
 * path. If no implementation is found, the void methods do nothing, getColorPrimaryDark falls back
 * to -1 and gotoNetDiskSwanApp falls back to false. Nothing is cached between calls.
 */
package com.baidu.netdisk.component.external.api;

import android.app.Activity;
import android.content.Context;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.ArrayList;

/**
 * 开放出的跳转接口类
 *
 */
public final class SchemeRouterApi {
    // Titan 热修复拦截器，非空时可接管方法调用
    public static Interceptable $ic;
    /**
     * The field is transient per-instance data that none of the methods in this class read.
     */
    public transient FieldHolder $fh;

    /**
     * The constructor body is empty unless an interceptor is set and the flag returned by
     * invokeUnInit has bit 0 on; in that case invokeInitBody receives this object.
     */
    public SchemeRouterApi() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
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
     * There are two overloads of startVipActivity. This one takes an Activity and uses invokeLI,
     * while the other takes two ints and uses invokeII; they have separate ids, and each forwards
     * to the matching delegate overload.
     */
    public static void startVipActivity(Activity activity, int entryFrom) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(65547, null, activity, entryFrom) == null) {
            SchemeRouterApiGen api = CommunicationManager.getInstance().getApiFactory().create(SchemeRouterApiGen.class);
            if (api != null) {
                api.startVipActivity(activity, entryFrom);
            }
        }
    }

    /**
     * The delegate receives only the two ints; no Context travels with this call.
     */
    public static void startVipActivity(final int entryFrom, final int index) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeII(65546, null, entryFrom, index) == null) {
            SchemeRouterApiGen api = CommunicationManager.getInstance().getApiFactory().create(SchemeRouterApiGen.class);
            if (api != null) {
                api.startVipActivity(entryFrom, index);
            }
        }
    }

    /**
     * The flags value is forwarded unchanged; this class does not interpret its bits.
     */
    public static void startMainActivity(final Activity context, final int flags) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(65542, null, context, flags) == null) {
            SchemeRouterApiGen api = CommunicationManager.getInstance().getApiFactory().create(SchemeRouterApiGen.class);
            if (api != null) {
                api.startMainActivity(context, flags);
            }
        }
    }

    /**
     * The list object itself is forwarded, and this method makes no copy. The position is not
     * checked against the size of imgUrls here.
     */
    public static void startImagePreviewActivity(final Context context, final int position,
                                                 ArrayList<String> imgUrls) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLIL(65541, null, context, position, imgUrls) == null) {
            SchemeRouterApiGen api = CommunicationManager.getInstance().getApiFactory().create(SchemeRouterApiGen.class);
            if (api != null) {
                api.startImagePreviewActivity(context, position, imgUrls);
            }
        }
    }

    /**
     * This method does not validate url or title; both are forwarded to the interceptor and the
     * delegate exactly as given.
     */
    public static void startProductDetailWebViewActivity(final Context context, final String url, final String title) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLL(65543, null, context, url, title) == null) {
            SchemeRouterApiGen api = CommunicationManager.getInstance().getApiFactory().create(SchemeRouterApiGen.class);
            if (api != null) {
                api.startProductDetailWebViewActivity(context, url, title);
            }
        }
    }

    /**
     * The only argument goes through invokeL; the method does nothing when no SchemeRouterApiGen
     * is found.
     */
    public static void startC2cReleaseListIntent(final Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(65540, null, activity) == null) {
            SchemeRouterApiGen api = CommunicationManager.getInstance().getApiFactory().create(SchemeRouterApiGen.class);
            if (api != null) {
                api.startC2cReleaseListIntent(activity);
            }
        }
    }

    /**
     * This method shares its signature with startUFO but uses its own id and calls a separate
     * delegate method.
     */
    public static void startUFOManualIntent(final Activity activity, final int flags) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(65545, null, activity, flags) == null) {
            SchemeRouterApiGen api = CommunicationManager.getInstance().getApiFactory().create(SchemeRouterApiGen.class);
            if (api != null) {
                api.startUFOManualIntent(activity, flags);
            }
        }
    }

    /**
     * The interceptor receives the activity and flags through invokeLI, and the same two values
     * are forwarded to the delegate's startUFO.
     */
    public static void startUFO(final Activity activity, final int flags) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(65544, null, activity, flags) == null) {
            SchemeRouterApiGen api = CommunicationManager.getInstance().getApiFactory().create(SchemeRouterApiGen.class);
            if (api != null) {
                api.startUFO(activity, flags);
            }
        }
    }

    /**
     * The method takes a plain Context rather than an Activity and forwards it as is; nothing
     * happens when no implementation is registered.
     */
    public static void quitAndGotoMainActivity(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(65539, null, context) == null) {
            SchemeRouterApiGen api = CommunicationManager.getInstance().getApiFactory().create(SchemeRouterApiGen.class);
            if (api != null) {
                api.quitAndGotoMainActivity(context);
            }
        }

    }

    /**
     * The method returns -1 when no implementation is registered; otherwise the int comes from the
     * interceptor's intValue or from the delegate.
     */
    public static int getColorPrimaryDark() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65537, null);
            if (result != null) {
                return result.intValue;
            }
        }
        SchemeRouterApiGen api = CommunicationManager.getInstance().getApiFactory().create(SchemeRouterApiGen.class);
        if (api != null) {
            return api.getColorPrimaryDark();
        }
        return -1;
    }

    /**
     * Both arguments go through invokeLL; the url is not checked before it is forwarded.
     */
    public static void startWebViewActivity(Context context, String url) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(65548, null, context, url) == null) {
            SchemeRouterApiGen api = CommunicationManager.getInstance().getApiFactory().create(SchemeRouterApiGen.class);
            if (api != null) {
                api.startWebViewActivity(context, url);
            }
        }
    }


    /**
     * A false result covers both a jump the implementation refused and a missing implementation.
     */
    public static boolean gotoNetDiskSwanApp(String path) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65538, null, path);
            if (result != null) {
                return result.booleanValue;
            }
        }
        SchemeRouterApiGen api = CommunicationManager.getInstance().getApiFactory().create(SchemeRouterApiGen.class);
        if (api != null) {
            return api.gotoNetDiskSwanApp(path);
        }
        return false;
    }

}
