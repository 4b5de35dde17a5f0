/*
 * Provides static calls for app recommendation and for opening a file by path, either directly or
 * from the document reader. Each call is offered first to the interceptor in $ic. If that is
 * absent or returns null, the arguments are forwarded unchanged to an AppRecommendProviderGen made
 * by the CommunicationManager api factory. When the factory returns null the call is dropped.
 */
package com.baidu.netdisk.baidunetdiskmodules_videofeed_interface.caller;

import android.content.Context;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

/**
 * 发现好应用
 */
public final class AppRecommendFacade {
    /**
     * Static, so one interceptor covers every method; it stays null unless other code assigns it.
     */
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    // Titan 热修复拦截入口
    public AppRecommendFacade() {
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

    public static void openAppRecommend(
            android.content.Context context,
            String source,
            String category,
            String pkgName,
            long requestTs
    ) {
		Interceptable interceptable = $ic;
		// requestTs is boxed into the Object array after the four references, matching the
		// parameter order the provider method receives.
		if (interceptable == null
				|| interceptable.invokeCommon(65537, null, new Object[]{context, source, category, pkgName, requestTs}) == null) {
			AppRecommendProviderGen gen = CommunicationManager.getInstance().getApiFactory().create(AppRecommendProviderGen.class);
			if (gen != null) {
				gen.openAppRecommend(context, source, category, pkgName, requestTs);
			}
		}
	}

    /**
     * Shares its parameter list with the next method, and only the interceptor id (65538 versus
     * 65539) and the provider method differ. Keep the two in step when changing one.
     */
    public static void startActivityByFilePath(
            android.content.Context context,
            String filePath,
            String source
    ) {
		Interceptable interceptable = $ic;
		if (interceptable == null || interceptable.invokeLLL(65538, null, context, filePath, source) == null) {
			AppRecommendProviderGen gen = CommunicationManager.getInstance().getApiFactory().create(AppRecommendProviderGen.class);
			if (gen != null) {
				gen.startActivityByFilePath(context, filePath, source);
			}
		}
	}

    public static void startActivityByFilePathFromDocumentReader(
            android.content.Context context,
            String filePath,
            String source
    ) {
		Interceptable interceptable = $ic;
		if (interceptable == null || interceptable.invokeLLL(65539, null, context, filePath, source) == null) {
			AppRecommendProviderGen gen = CommunicationManager.getInstance().getApiFactory().create(AppRecommendProviderGen.class);
			if (gen != null) {
				gen.startActivityByFilePathFromDocumentReader(context, filePath, source);
			}
		}
	}

    /**
     * The long size is boxed to a Long for invokeCommon, and the five arguments keep their
     * declared order.
     */
    public static void startActivitySupportAiAppsFromDocumentReader(
            android.content.Context context,
            String appId,
            String filePath,
            String source,
            long size
    ) {
		Interceptable interceptable = $ic;
		if (interceptable == null
				|| interceptable.invokeCommon(65540, null, new Object[]{context, appId, filePath, source, size}) == null) {
			AppRecommendProviderGen gen = CommunicationManager.getInstance().getApiFactory().create(AppRecommendProviderGen.class);
			if (gen != null) {
				gen.startActivitySupportAiAppsFromDocumentReader(context, appId, filePath, source, size);
			}
		}
	}

}
