/*
 * Supplies a web view object and a forward URL from the MHybridActionApiGen implementation made by
 * the CommunicationManager's API factory. Each method first asks $ic and returns the cast objValue
 * of any non-null result. Otherwise it looks up the implementation again on every call. Null is
 * returned when neither path gives an answer.
 */
package com.baidu.netdisk.component.permission.caller;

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
 * Static calls that forward to the registered {@link MHybridActionApiGen} implementation.
 * Each call may first be answered by a Titan patch through {@code $ic}.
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

    public static IBaseWebView getNovelShelfWebFragment(Activity activity, IBaseView iBaseView) {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        // The Activity and the view go to invokeLL and, on fall-through, to the implementation as
        // received, with no null check here. The result is cast to IBaseWebView, so any other
        // object type throws ClassCastException.
        if (interceptable != null && (invokeLL = interceptable.invokeLL(65538, null, activity, iBaseView)) != null) {
            return (IBaseWebView) invokeLL.objValue;
        }
        MHybridActionApiGen iMHybridActionApiGen = CommunicationManager.getInstance().getApiFactory().create(MHybridActionApiGen.class);
        if (iMHybridActionApiGen != null) {
            return iMHybridActionApiGen.getNovelShelfWebFragment(activity, iBaseView);
        }
        return null;
    }

    public static String getNovelHomePageForwardUrl() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // Takes no arguments, so the interceptor is asked through invokeV. A null return means
        // either that the URL supplied was null or that no implementation exists.
        if (interceptable != null && (invokeV = interceptable.invokeV(65537, null)) != null) {
            return (String) invokeV.objValue;
        }
        MHybridActionApiGen iMHybridActionApiGen = CommunicationManager.getInstance().getApiFactory().create(MHybridActionApiGen.class);
        if (iMHybridActionApiGen != null) {
            return iMHybridActionApiGen.getNovelHomePageForwardUrl();
        }
        return null;
    }
}
