/*
 * Gives filesystem code a web view and a URL that another module provides, through static methods
 * with no state of their own. Each method asks the hook $ic first and returns its object if the
 * hook gives back a non-null InterceptResult. Otherwise it asks the CommunicationManager
 * singleton's API factory for an MHybridActionApiGen and forwards the call. Both methods return
 * null when neither source answers.
 */
package com.baidu.netdisk.component.filesystem.caller;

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
 * Provide the method that can be communicated among modules in the filesystem
 */
public final class HybridActionCaller {
    // Titan hotfix hook; when set, it may take over the constructor and any method below.
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * When bit 1 of the InitContext flag is set after invokeUnInit, the hook runs construction
     * through invokeInitBody and the constructor returns; otherwise the constructor does nothing.
     */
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
     * The activity and base view are passed unchanged to invokeLL and then to the implementation.
     * The result is an IBaseWebView the caller must null-check before attaching it.
     */
    public static IBaseWebView getNovelShelfWebFragment(Activity mActivity, IBaseView mBaseView) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(65538, null, mActivity, mBaseView);
            if (result != null) {
                return (IBaseWebView) result.objValue;
            }
        }
        MHybridActionApiGen apiGen = CommunicationManager.getInstance().getApiFactory().create(MHybridActionApiGen.class);
        if (apiGen != null) {
            return apiGen.getNovelShelfWebFragment(mActivity, mBaseView);
        }
        return null;
    }

    /**
     * Returns a URL string from the hook or from MHybridActionApiGen; null when neither supplies
     * one, so it must be checked before loading.
     */
    public static String getNovelHomePageForwardUrl() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65537, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        MHybridActionApiGen apiGen = CommunicationManager.getInstance().getApiFactory().create(MHybridActionApiGen.class);
        if (apiGen != null) {
            return apiGen.getNovelHomePageForwardUrl();
        }
        return null;
    }
}
