/*
 * Static entry points that pass four kinds of requests on to an AppRecommendProviderGen
 * implementation obtained from CommunicationManager's singleton API factory. Each method first
 * offers its arguments to the shared static Interceptable $ic under its own integer id. The normal
 * path runs only when $ic is null or returns null. That path asks the factory for a provider on
 * every call and does nothing if the factory returns null, so callers get no signal that a request
 * was dropped.
 */
package com.baidu.component.recyclebin.caller;

import android.content.Context;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public final class AppRecommendRouter {
    /**
     * $ic is static and shared by every method and instance. Each method copies it into a local
     * once, so the null check and the call use the same value.
     */
    public static Interceptable $ic;
    /**
     * Transient, so Java serialization skips it; no code here reads or writes it.
     */
    public transient FieldHolder $fh;

    /**
     * With no interceptor the constructor does nothing. Otherwise it calls invokeUnInit with id
     * 65536, and when bit 1 of the returned flag is set it stores this in thisArg, runs
     * invokeInitBody and returns.
     */
    public AppRecommendRouter() {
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
     * Id 65537 identifies this method; the ids used here run from 65536 for the constructor to
     * 65540. The long from is boxed with Long.valueOf because invokeCommon takes an Object array.
     */
    public static void openAppRecommend(Context context, String mimeType, String fileName, String filePath, long from) {
        Interceptable interceptable = $ic;
        AppRecommendProviderGen provider;
        // Short-circuit order matters: the factory is consulted only when no non-null interception
        // result came back. Because provider is assigned inside the condition, it is set only on
        // the path that reaches the call.
        if ((interceptable == null || interceptable.invokeCommon(65537, null, new Object[]{context, mimeType, fileName, filePath, Long.valueOf(from)}) == null) && (provider = CommunicationManager.getInstance().getApiFactory().create(AppRecommendProviderGen.class)) != null) {
            provider.openAppRecommend(context, mimeType, fileName, filePath, from);
        }
    }

    public static void startActivityByFilePath(Context context, String mimeType, String path) {
        Interceptable interceptable = $ic;
        AppRecommendProviderGen provider;
        // With exactly three object arguments the dedicated invokeLLL entry is used, under id
        // 65538, instead of building an array.
        if ((interceptable == null || interceptable.invokeLLL(65538, null, context, mimeType, path) == null) && (provider = CommunicationManager.getInstance().getApiFactory().create(AppRecommendProviderGen.class)) != null) {
            provider.startActivityByFilePath(context, mimeType, path);
        }
    }

    public static void startActivityByFilePathFromDocumentReader(Context context, String fileName, String vipPrivilege) {
        Interceptable interceptable = $ic;
        AppRecommendProviderGen provider;
        if ((interceptable == null || interceptable.invokeLLL(65539, null, context, fileName, vipPrivilege) == null) && (provider = (AppRecommendProviderGen) CommunicationManager.getInstance().getApiFactory().create(AppRecommendProviderGen.class)) != null) {
            provider.startActivityByFilePathFromDocumentReader(context, fileName, vipPrivilege);
        }
    }

    public static void startActivitySupportAiAppsFromDocumentReader(Context context, String filePath, String vipPrivilege, String fromPigeonInvokeMsg, long measureText) {
        Interceptable interceptable = $ic;
        AppRecommendProviderGen provider;
        // Same shape as openAppRecommend: five arguments with a long, so they are boxed into an
        // Object array for invokeCommon under id 65540.
        if ((interceptable == null || interceptable.invokeCommon(65540, null, new Object[]{context, filePath, vipPrivilege, fromPigeonInvokeMsg, Long.valueOf(measureText)}) == null) && (provider = (AppRecommendProviderGen) CommunicationManager.getInstance().getApiFactory().create(AppRecommendProviderGen.class)) != null) {
            provider.startActivitySupportAiAppsFromDocumentReader(context, filePath, vipPrivilege, fromPigeonInvokeMsg, measureText);
        }
    }
}
