/*
 * Static forwarders to the open-API component answer checks about an activity and return objects
 * built by the component. Each method consults $ic first, and a non-null result ends the call,
 * read as objValue, intValue or booleanValue to match the return type. Otherwise FSOpenApiGen is
 * fetched from the API factory on every call and invoked with the same arguments. The boolean
 * checks fall back to false, so an absent component reads as a negative answer rather than an
 * error.
 */
package com.baidu.netdisk.main.caller;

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
 * Forwards calls to the {@link FSOpenApiGen} component obtained through {@link CommunicationManager}.
 * An installed Titan interceptor may handle a call first; otherwise a missing component yields -1, false or null.
 */
public final class OpenApiCaller {
    /**
     * Shared by every method here. While it is null, all calls go straight to the component
     * lookup.
     */
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * Does nothing unless $ic is set. Flag bit 1 decides whether the interceptor runs the
     * initialization body with this instance: for example, flag 1 runs it and flag 0 does not.
     */
    public OpenApiCaller() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, newInitContext);
            int i = newInitContext.flag;
            if ((i & 1) != 0) {
                int i2 = i & 2;
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65536, newInitContext);
                return;
            }
        }
    }

    /**
     * An interceptor result is cast to INetdiskOpenTitleBar, so another type throws
     * ClassCastException. Without a component, the method returns null.
     */
    public static INetdiskOpenTitleBar createNetdiskOpenTitleBar(Activity activity) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(65537, null, activity)) != null) {
            return (INetdiskOpenTitleBar) invokeL.objValue;
        }
        FSOpenApiGen openApiGen = CommunicationManager.getInstance().getApiFactory().create(FSOpenApiGen.class);
        if (openApiGen == null) {
            return null;
        }
        return openApiGen.createNetdiskOpenTitleBar(activity);
    }

    /**
     * Returns -1 when the component is absent. A non-null intercept result supplies intValue
     * instead, even when that value is 0.
     */
    public static int getNetdiskOpenFragment2ChooseTypeSingle() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65538, null)) != null) {
            return invokeV.intValue;
        }
        FSOpenApiGen openApiGen = CommunicationManager.getInstance().getApiFactory().create(FSOpenApiGen.class);
        if (openApiGen == null) {
            return -1;
        }
        return openApiGen.getNetdiskOpenFragment2ChooseTypeSingle();
    }

    /**
     * Boolean checks read booleanValue from the intercept result. With no component the answer is
     * false, the same value a component would give for a negative answer.
     */
    public static boolean isSearchOpenActivity(Activity activity) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(65542, null, activity)) != null) {
            return invokeL.booleanValue;
        }
        FSOpenApiGen openApiGen = CommunicationManager.getInstance().getApiFactory().create(FSOpenApiGen.class);
        if (openApiGen == null) {
            return false;
        }
        return openApiGen.isSearchOpenActivity(activity);
    }

    /**
     * Returns false both when the component answers no and when no component is registered.
     */
    public static boolean isUploadOpenActivity(Activity activity) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(65543, null, activity)) != null) {
            return invokeL.booleanValue;
        }
        FSOpenApiGen openApiGen = CommunicationManager.getInstance().getApiFactory().create(FSOpenApiGen.class);
        if (openApiGen == null) {
            return false;
        }
        return openApiGen.isUploadOpenActivity(activity);
    }

    /**
     * The five arguments are packed into an Object array for invokeCommon, with i boxed by
     * Integer.valueOf. The list and the params object reach the component as given, and null is
     * returned when the component is absent.
     */
    public static Intent getUploadOpenActivityIntent(Context context, String str, CallbackParams callbackParams, ArrayList<String> arrayList, int i) {
        InterceptResult invokeCommon;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeCommon = interceptable.invokeCommon(65539, null, new Object[]{context, str, callbackParams, arrayList, Integer.valueOf(i)})) != null) {
            return (Intent) invokeCommon.objValue;
        }
        FSOpenApiGen openApiGen = CommunicationManager.getInstance().getApiFactory().create(FSOpenApiGen.class);
        if (openApiGen == null) {
            return null;
        }
        return openApiGen.getUploadOpenActivityIntent(context, str, callbackParams, arrayList, i);
    }

    /**
     * Same false fallback as the other checks. The activity is passed to the component unchanged.
     */
    public static boolean isOpenDirActivity(Activity activity) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(65540, null, activity)) != null) {
            return invokeL.booleanValue;
        }
        FSOpenApiGen openApiGen = CommunicationManager.getInstance().getApiFactory().create(FSOpenApiGen.class);
        if (openApiGen == null) {
            return false;
        }
        return openApiGen.isOpenDirActivity(activity);
    }

    /**
     * With $ic null and no component registered, this returns false for any activity, including
     * null.
     */
    public static boolean isOpenFileDialog(Activity activity) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(65541, null, activity)) != null) {
            return invokeL.booleanValue;
        }
        FSOpenApiGen openApiGen = CommunicationManager.getInstance().getApiFactory().create(FSOpenApiGen.class);
        if (openApiGen == null) {
            return false;
        }
        return openApiGen.isOpenFileDialog(activity);
    }
}
