/*
 * Forwards four static launch requests to an AppRecommendProviderGen implementation obtained from
 * CommunicationManager's api factory. Each static method first offers its call to the shared
 * static Interceptable $ic with its own distinct integer id. Only when no interceptor is set, or
 * it returns null, does the method create the provider and pass every argument through unchanged.
 * A null provider turns the call into a silent no-op. Nothing is cached, so every call asks the
 * factory again.
 */
package com.baidu.netdisk.share.component.caller;

import android.content.Context;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public final class AppRecommendLauncher {
    // Titan hotfix hook; when set, it may take over a call and return a non-null result
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * When $ic is set, the interceptor is asked first through invokeUnInit. If it sets bit 1 in
     * the context flag, the instance is handed over as thisArg to invokeInitBody and the
     * constructor returns early; otherwise the constructor does nothing more.
     */
    public AppRecommendLauncher() {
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

    public static void startActivityByFilePath(final Context context, final String packageName, final String packageType) {
        Interceptable interceptable = $ic;
        // The || short-circuits, so invokeLLL runs only when $ic is non-null. A non-null result
        // means the call was handled, and the provider below is never reached.
        if (interceptable == null || interceptable.invokeLLL(65538, null, context, packageName, packageType) == null) {
            AppRecommendProviderGen appRecommendProviderGen = CommunicationManager.getInstance().getApiFactory().create(AppRecommendProviderGen.class);
            // A null provider is skipped without error, so the caller gets no signal that nothing
            // was launched.
            if (appRecommendProviderGen != null) {
                appRecommendProviderGen.startActivityByFilePath(context, packageName, packageType);
            }
            return;
        }
    }

    public static void startActivityByFilePathFromDocumentReader(final Context context, final String packageName, final String packageType) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLL(65539, null, context, packageName, packageType) == null) {
            AppRecommendProviderGen appRecommendProviderGen = CommunicationManager.getInstance().getApiFactory().create(AppRecommendProviderGen.class);
            if (appRecommendProviderGen != null) {
                appRecommendProviderGen.startActivityByFilePathFromDocumentReader(context, packageName, packageType);
            }
            return;
        }
    }

    public static void startActivitySupportAiAppsFromDocumentReader(final Context context, final String permissionType, final String errNo, final String message, final long callback) {
        Interceptable interceptable = $ic;
        // All five arguments go to invokeCommon inside an Object[], so the long callback is boxed
        // to a Long before the interceptor sees it.
        if (interceptable == null
                || interceptable.invokeCommon(65540, null, new Object[]{context, permissionType, errNo, message, callback}) == null) {
            AppRecommendProviderGen appRecommendProviderGen = CommunicationManager.getInstance().getApiFactory().create(AppRecommendProviderGen.class);
            if (appRecommendProviderGen != null) {
                appRecommendProviderGen.startActivitySupportAiAppsFromDocumentReader(context, permissionType, errNo, message, callback);
            }
            return;
        }
    }

    public static void openAppRecommend(final Context context, final String packageName, final String packageType, final String className, final long componentName) {
        Interceptable interceptable = $ic;
        if (interceptable == null
                || interceptable.invokeCommon(65537, null, new Object[]{context, packageName, packageType, className, componentName}) == null) {
            AppRecommendProviderGen appRecommendProviderGen = CommunicationManager.getInstance().getApiFactory().create(AppRecommendProviderGen.class);
            if (appRecommendProviderGen != null) {
                appRecommendProviderGen.openAppRecommend(context, packageName, packageType, className, componentName);
            }
            return;
        }
    }
}
