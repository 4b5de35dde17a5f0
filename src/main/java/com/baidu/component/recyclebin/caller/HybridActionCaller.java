/*
 * Gives static access to two calls of the MHybridActionApiGen module: one returns an IBaseWebView
 * for an activity and view, and the other returns a URL String. Both try the $ic interceptor first
 * and return its objValue when it answers. Otherwise they create the module through
 * CommunicationManager's API factory on each call and return null when none is available.
 */
package com.baidu.component.recyclebin.caller;

import android.app.Activity;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.view.IBaseView;
import com.baidu.netdisk.ui.webview.IBaseWebView;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

/**
 * Static entry points that forward to the {@link MHybridActionApiGen} module.
 */
public final class HybridActionCaller {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public HybridActionCaller() {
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
 * Both arguments go unchanged to the interceptor and then to the module; null arguments are not
 * checked here.
 */
public static IBaseWebView getNovelShelfWebFragment(Activity activity, IBaseView iBaseView) {
        InterceptResult interceptResult;
        Interceptable interceptable = $ic;
        if (interceptable != null && (interceptResult = interceptable.invokeLL(65538, null, activity, iBaseView)) != null) {
            return (IBaseWebView)interceptResult.objValue;
        }
        MHybridActionApiGen module = CommunicationManager.getInstance().getApiFactory().create(MHybridActionApiGen.class);
        // The returned IBaseWebView may be null, so callers must check it before using it.
        return module != null ? module.getNovelShelfWebFragment(activity, iBaseView) : null;
    }
public static String getNovelHomePageForwardUrl() {
        InterceptResult interceptResult;
        Interceptable interceptable = $ic;
        // invokeV carries no arguments, matching the parameterless getter.
        if (interceptable != null && (interceptResult = interceptable.invokeV(65537, null)) != null) {
            return (String)interceptResult.objValue;
        }
        MHybridActionApiGen module = CommunicationManager.getInstance().getApiFactory().create(MHybridActionApiGen.class);
        return module != null ? module.getNovelHomePageForwardUrl() : null;
    }
}
