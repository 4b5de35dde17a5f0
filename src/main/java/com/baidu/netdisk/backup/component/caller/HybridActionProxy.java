/*
 * Two static lookups that obtain web-related objects from the MHybridActionApiGen implementation
 * produced by the CommunicationManager's API factory. Each first lets the static $ic interceptor
 * answer; a non-null InterceptResult is returned via its objValue, cast to the method's return
 * type. Otherwise the factory is asked on every call, and when it yields no implementation both
 * methods return null.
 */
package com.baidu.netdisk.backup.component.caller;

import android.app.Activity;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.view.IBaseView;
import com.baidu.netdisk.ui.webview.IBaseWebView;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public final class HybridActionProxy {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public HybridActionProxy() {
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
     * Passes the Activity and the IBaseView through unchanged; the returned IBaseWebView, or null,
     * comes straight from whichever path answered.
     */
    public static IBaseWebView getNovelShelfWebFragment(Activity activity, IBaseView iBaseView) {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        // invokeLL hands both arguments to the interceptor along with the method's id.
        if (interceptable != null && (invokeLL = interceptable.invokeLL(65538, null, activity, iBaseView)) != null) {
            return (IBaseWebView) invokeLL.objValue;
        }
        MHybridActionApiGen mHybridActionApiGen = CommunicationManager.getInstance().getApiFactory().create(MHybridActionApiGen.class);
        if (mHybridActionApiGen != null) {
            return mHybridActionApiGen.getNovelShelfWebFragment(activity, iBaseView);
        }
        return null;
    }

    public static String getNovelHomePageForwardUrl() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65537, null)) != null) {
            return (String) invokeV.objValue;
        }
        MHybridActionApiGen mHybridActionApiGen = CommunicationManager.getInstance().getApiFactory().create(MHybridActionApiGen.class);
        if (mHybridActionApiGen != null) {
            return mHybridActionApiGen.getNovelHomePageForwardUrl();
        }
        // null covers both a missing implementation and a null answer from it.
        return null;
    }
}
