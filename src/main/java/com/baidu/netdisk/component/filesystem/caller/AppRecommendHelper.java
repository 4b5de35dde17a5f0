/*
 * Forwards app-recommendation and open-by-file-path requests to an AppRecommendProviderGen that
 * CommunicationManager's API factory creates. Every static method first offers its arguments to
 * the static Interceptable $ic. The normal path runs only when $ic is null or its invoke call
 * returns null. That path looks the provider up again on each call, with no caching here. If
 * create returns null, the request is dropped without any error reaching the caller.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.content.Context;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public final class AppRecommendHelper {
    // Titan hotfix hook; a non-null result from it means a patch handled the call
    public static Interceptable $ic;
    /**
     * transient keeps this holder out of Java serialization of an instance.
     */
    public transient FieldHolder $fh;

    /**
     * The long is boxed with Long.valueOf because invokeCommon takes its arguments as an Object
     * array. The array is packed in the same order as the provider call below.
     */
    public static void openAppRecommend(Context paramContext, String paramString1, String paramString2, String paramString3, long paramLong) {
        Interceptable interceptable = $ic;
        if (interceptable == null
                || interceptable.invokeCommon(65537, null, new Object[] {paramContext, paramString1, paramString2, paramString3, Long.valueOf(paramLong)}) == null) {
            // The lookup is repeated on every call and nothing is stored in this class, so each
            // request gets whatever the factory returns at that moment.
            AppRecommendProviderGen provider = CommunicationManager.getInstance().getApiFactory().create(AppRecommendProviderGen.class);
            // The null check turns a missing provider into a silent no-op rather than a
            // NullPointerException.
            if (provider != null) provider.openAppRecommend(paramContext, paramString1, paramString2, paramString3, paramLong);
        }

    }

    /**
     * Three reference arguments go through invokeLLL rather than an Object array. Otherwise the
     * flow matches openAppRecommend.
     */
    public static void startActivityByFilePath(Context paramContext, String paramString1, String paramString2) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLL(65538, null, paramContext, paramString1, paramString2) == null) {
            AppRecommendProviderGen provider = CommunicationManager.getInstance().getApiFactory().create(AppRecommendProviderGen.class);
            if (provider != null) provider.startActivityByFilePath(paramContext, paramString1, paramString2);
        }

    }

    /**
     * Same flow as startActivityByFilePath, with its own interceptor constant, ending in the
     * provider's document-reader variant.
     */
    public static void startActivityByFilePathFromDocumentReader(Context paramContext, String paramString1, String paramString2) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLL(65539, null, paramContext, paramString1, paramString2) == null) {
            AppRecommendProviderGen provider = CommunicationManager.getInstance().getApiFactory().create(AppRecommendProviderGen.class);
            if (provider != null) provider.startActivityByFilePathFromDocumentReader(paramContext, paramString1, paramString2);
        }

    }

    /**
     * Same shape as openAppRecommend: the long is boxed into the Object array for invokeCommon,
     * then passed unboxed to the provider.
     */
    public static void startActivitySupportAiAppsFromDocumentReader(Context paramContext, String paramString1, String paramString2, String paramString3, long paramLong) {
        Interceptable interceptable = $ic;
        if (interceptable == null
                || interceptable.invokeCommon(65540, null, new Object[] {paramContext, paramString1, paramString2, paramString3, Long.valueOf(paramLong)}) == null) {
            AppRecommendProviderGen provider = CommunicationManager.getInstance().getApiFactory().create(AppRecommendProviderGen.class);
            if (provider != null) provider.startActivitySupportAiAppsFromDocumentReader(paramContext, paramString1, paramString2, paramString3, paramLong);
        }

    }

    /**
     * With $ic null the constructor does nothing. Otherwise invokeUnInit fills a fresh InitContext
     * and only the low bit of its flag is tested. For example, flag 3 gives 3 & 1 = 1, so the body
     * path runs and the constructor returns. Flag 2 gives 0 and falls through.
     */
    public AppRecommendHelper() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                // thisArg is set before invokeInitBody so that the context handed to it carries
                // the new instance.
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }
}
