/*
 * Routes open-API queries and factory calls to an FSOpenApiGen component taken from
 * CommunicationManager's API factory, after first offering each call to the static interceptor
 * $ic. A non-null InterceptResult supplies the answer directly; otherwise the factory is asked on
 * every call and the component is consulted. When no component is present, the int getter returns
 * -1, the object methods return null and the activity checks return false. So with nothing
 * registered, every activity reads as not being of the kind checked.
 */
package com.baidu.netdisk.share.component.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.open.service.CallbackParams;
import com.baidu.netdisk.ui.open.INetdiskOpenTitleBar;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.ArrayList;

/**
 * Forwards calls to the FSOpenApiGen component; each call may first be taken over
 * by a Titan interceptor, and falls back to a default value when the component is missing.
 */
public final class OpenApiCaller {
    /**
     * Checked at the start of every static method; while it is null, interception is off for the
     * whole class.
     */
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public OpenApiCaller() {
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
     * -1 is the fallback. A caller comparing a choose type against this value sees -1 whenever
     * neither the interceptor nor the component answers.
     */
    public static int getNetdiskOpenFragment2ChooseTypeSingle() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65538, null);
            if (result != null) {
                return result.intValue;
            }
        }
        FSOpenApiGen gen = CommunicationManager.getInstance().getApiFactory().create(FSOpenApiGen.class);
        if (gen != null) {
            return gen.getNetdiskOpenFragment2ChooseTypeSingle();
        }
        return -1;
    }

    /**
     * Returns the component's title bar for this activity, or null. The interceptor's objValue is
     * cast without a type check.
     */
    public static INetdiskOpenTitleBar createNetdiskOpenTitleBar(Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65537, null, activity);
            if (result != null) {
                return (INetdiskOpenTitleBar) result.objValue;
            }
        }
        FSOpenApiGen gen = CommunicationManager.getInstance().getApiFactory().create(FSOpenApiGen.class);
        if (gen != null) {
            return gen.createNetdiskOpenTitleBar(activity);
        }
        return null;
    }

    /**
     * The booleanValue of a non-null InterceptResult is returned as it is. With no interceptor
     * answer and no component the result is false, so any activity then counts as not being a
     * search activity.
     */
    public static boolean isSearchOpenActivity(Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65542, null, activity);
            if (result != null) {
                return result.booleanValue;
            }
        }
        FSOpenApiGen gen = CommunicationManager.getInstance().getApiFactory().create(FSOpenApiGen.class);
        if (gen != null) {
            return gen.isSearchOpenActivity(activity);
        }
        return false;
    }

    /**
     * Same pattern as isSearchOpenActivity, with its own interceptor id and the same false
     * fallback.
     */
    public static boolean isUploadOpenActivity(Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65543, null, activity);
            if (result != null) {
                return result.booleanValue;
            }
        }
        FSOpenApiGen gen = CommunicationManager.getInstance().getApiFactory().create(FSOpenApiGen.class);
        if (gen != null) {
            return gen.isUploadOpenActivity(activity);
        }
        return false;
    }

    /**
     * The five arguments go to invokeCommon as an Object[] in declared order, with value autoboxed
     * to Integer; this method passes params and list on without copying them.
     */
    public static Intent getUploadOpenActivityIntent(Context context, String text, CallbackParams params,
            ArrayList<String> list, int value) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeCommon(65539, null,
                    new Object[]{context, text, params, list, value});
            if (result != null) {
                return (Intent) result.objValue;
            }
        }
        FSOpenApiGen gen = CommunicationManager.getInstance().getApiFactory().create(FSOpenApiGen.class);
        if (gen != null) {
            return gen.getUploadOpenActivityIntent(context, text, params, list, value);
        }
        // null means no Intent was produced, so callers have to check for null before starting it.
        return null;
    }

    /**
     * Returns false when neither the interceptor nor a component answers, the same fallback as the
     * other is-checks.
     */
    public static boolean isOpenDirActivity(Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65540, null, activity);
            if (result != null) {
                return result.booleanValue;
            }
        }
        FSOpenApiGen gen = CommunicationManager.getInstance().getApiFactory().create(FSOpenApiGen.class);
        if (gen != null) {
            return gen.isOpenDirActivity(activity);
        }
        return false;
    }

    /**
     * Same false fallback; an interceptor result overrides the component even when the component
     * would say true.
     */
    public static boolean isOpenFileDialog(Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65541, null, activity);
            if (result != null) {
                return result.booleanValue;
            }
        }
        FSOpenApiGen gen = CommunicationManager.getInstance().getApiFactory().create(FSOpenApiGen.class);
        if (gen != null) {
            return gen.isOpenFileDialog(activity);
        }
        return false;
    }
}
