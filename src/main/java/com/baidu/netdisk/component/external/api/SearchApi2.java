/*
 * Forwards a search request, made from an Activity with a title string, to a SearchApiGen obtained
 * from CommunicationManager's api factory. When the static interceptor $ic is set, it is offered
 * the call first, and a non-null result from invokeLL stops the forwarding. Without an
 * implementation, the call does nothing.
 */
package com.baidu.netdisk.component.external.api;

import android.app.Activity;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public final class SearchApi2 {
    // Titan 热修复拦截器，非空时可接管方法调用
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * The constructor runs only the interceptor's init hook; bit 0 of the returned flag decides
     * whether invokeInitBody runs.
     */
    public SearchApi2() {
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
     * search
     *
     * @param context activity
     * @param title   title
     */
    public static void search(Activity context, String title) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(65537, null, context, title) == null) {
            SearchApiGen api = CommunicationManager.getInstance().getApiFactory().create(SearchApiGen.class);
            if (api != null) {
                api.search(context, title);
            }
        }
    }
}
