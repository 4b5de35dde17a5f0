/*
 * Forwards activity-launch and dialog requests from static helpers to whatever
 * ActivityStartProviderGen the CommunicationManager's API factory creates. Each static method
 * first offers its arguments to the shared static $ic interceptor, and a non-null result ends the
 * call there. Otherwise the provider is fetched again on every call and, if one exists, receives
 * the same arguments unchanged. When no provider is available the request is dropped without any
 * signal to the caller.
 */
package com.baidu.component.recyclebin.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

/**
 * Static entry points that forward to the {@link ActivityStartProviderGen} implementation,
 * after giving an installed Titan patch the chance to intercept the call.
 */
public final class ActivityLaunchCaller {
    /**
     * Read at the start of every method and in the constructor; while it is null, every call goes
     * straight to the provider lookup.
     */
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public static void openInnerActivity(Context context, Intent intent) {
        Interceptable interceptable = $ic;
        // A non-null return from the interceptor means it has handled the call, so the provider is
        // never reached; a null return falls through to the normal path.
        if (!(interceptable == null || interceptable.invokeLL(65539, null, context, intent) == null)) {
            return;
        }
        // The provider is requested on each call rather than cached, so the factory decides every
        // time; a null result means no implementation is available and nothing is opened.
        ActivityStartProviderGen startProvider = CommunicationManager.getInstance().getApiFactory().create(ActivityStartProviderGen.class);
        if (startProvider != null) {
            startProvider.openInnerActivity(context, intent);
        }
    }

    public static void openDownLoadDialog(Activity activity, String str) {
        Interceptable interceptable = $ic;
        if (!(interceptable == null || interceptable.invokeLL(65537, null, activity, str) == null)) {
            return;
        }
        ActivityStartProviderGen startProvider = CommunicationManager.getInstance().getApiFactory().create(ActivityStartProviderGen.class);
        if (startProvider != null) {
            startProvider.openDownLoadDialog(activity, str);
        }
    }

    public static void openDownLoadDialog(Activity activity, String str, String str2, long j, int i, String str3) {
        Interceptable interceptable = $ic;
        // The six arguments go through invokeCommon as one Object array, with the long and the int
        // boxed via Long.valueOf and Integer.valueOf in parameter order.
        if (!(interceptable == null || interceptable.invokeCommon(65538, null, new Object[]{activity, str, str2, Long.valueOf(j), Integer.valueOf(i), str3}) == null)) {
            return;
        }
        ActivityStartProviderGen startProvider = CommunicationManager.getInstance().getApiFactory().create(ActivityStartProviderGen.class);
        if (startProvider != null) {
            startProvider.openDownLoadDialog(activity, str, str2, j, i, str3);
        }
    }

    public static void openPermissionDialogActivity(Activity activity, String[] strArr, int i) {
        Interceptable interceptable = $ic;
        if (!(interceptable == null || interceptable.invokeLLI(65541, null, activity, strArr, i) == null)) {
            return;
        }
        ActivityStartProviderGen startProvider = CommunicationManager.getInstance().getApiFactory().create(ActivityStartProviderGen.class);
        if (startProvider != null) {
            startProvider.openPermissionDialogActivity(activity, strArr, i);
        }
    }

    public static void openMainActivity(Activity activity, int i) {
        Interceptable interceptable = $ic;
        if (!(interceptable == null || interceptable.invokeLI(65540, null, activity, i) == null)) {
            return;
        }
        ActivityStartProviderGen startProvider = CommunicationManager.getInstance().getApiFactory().create(ActivityStartProviderGen.class);
        if (startProvider != null) {
            startProvider.openMainActivity(activity, i);
        }
    }

    /**
     * Construction consults the interceptor only when one is installed: invokeUnInit fills a new
     * InitContext, and if bit 1 of its flag is set the interceptor runs the init body with this as
     * thisArg and the constructor returns at once.
     */
    public ActivityLaunchCaller() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, newInitContext);
            int flag = newInitContext.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65536, newInitContext);
                return;
            }
        }
    }
}
