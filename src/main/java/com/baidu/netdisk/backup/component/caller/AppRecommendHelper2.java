/*
 * Static entry points that hand app recommendation and external-open requests to an
 * AppRecommendProviderGen taken from CommunicationManager's API factory. Every call is first
 * offered to the static Titan Interceptable $ic. The provider is resolved and called only when $ic
 * is null or returns null. The provider is fetched anew on each call and its absence is ignored,
 * so callers get no signal that nothing happened.
 */
package com.baidu.netdisk.backup.component.caller;

import android.content.Context;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

/**
 * App 应用推荐组件调用方
 * @ClassName AppRecommendHelper2
 */
public final class AppRecommendHelper2 {
    /**
     * Not assigned here; while it is null, each method goes straight to the provider lookup.
     */
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public AppRecommendHelper2() {
        // Titan 运行时拦截点
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // The interceptor is notified of construction first and reports its choice through
            // context.flag.
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // When bit 1 is set, the interceptor runs the constructor body with this as thisArg
            // and the constructor returns early. Otherwise the object is built with no extra work.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    /**
     * 打开推荐应用
     *
     * @param context   上下文
     * @param pkg       包名
     * @param actionKey 参数
     * @param link      打开地址
     * @param fileSize
     */
    public static void openAppRecommend(Context context, String pkg, String actionKey, String link, long fileSize) {
        Interceptable interceptable = $ic;
        if (interceptable == null
                || interceptable.invokeCommon(65537, null, new Object[]{context, pkg, actionKey, link, fileSize}) == null) {
            AppRecommendProviderGen appRecommendProviderGen = CommunicationManager.getInstance().getApiFactory().create(AppRecommendProviderGen.class);
            // A null provider means no implementation is registered, and the request is silently
            // dropped.
            if (appRecommendProviderGen != null) {
                appRecommendProviderGen.openAppRecommend(context, pkg, actionKey, link, fileSize);
            }
        }
    }

    /**
     * 打开应用
     * @param context 上下文
     * @param action  action
     */
    public static void startActivityByFilePath(Context context, String action, String path) {
        Interceptable interceptable = $ic;
        // All three arguments are references, so invokeLLL passes them directly with no array or
        // boxing.
        if (interceptable == null || interceptable.invokeLLL(65538, null, context, action, path) == null) {
            AppRecommendProviderGen appRecommendProviderGen = CommunicationManager.getInstance().getApiFactory().create(AppRecommendProviderGen.class);
            if (appRecommendProviderGen != null) {
                appRecommendProviderGen.startActivityByFilePath(context, action, path);
            }
        }
    }

    /**
     * DocumentReader 打开其他应用
     * @param context
     * @param action
     * @param path
     */
    public static void startActivityByFilePathFromDocumentReader(Context context, String action, String path) {
        Interceptable interceptable = $ic;
        // The arguments and call shape match startActivityByFilePath, but a different constant and
        // a different provider method are used, so the two paths are routed separately.
        if (interceptable == null || interceptable.invokeLLL(65539, null, context, action, path) == null) {
            AppRecommendProviderGen appRecommendProviderGen = CommunicationManager.getInstance().getApiFactory().create(AppRecommendProviderGen.class);
            if (appRecommendProviderGen != null) {
                appRecommendProviderGen.startActivityByFilePathFromDocumentReader(context, action, path);
            }
        }
    }

    /**
     * 从文档阅读器启动支持小程序的页面
     *
     * @param context     上下文
     * @param view        视图
     * @param name        名字
     * @param action      行动
     * @param flag        标记
     */
    public static void startActivitySupportAiAppsFromDocumentReader(Context context, String view, String name, String action, long flag) {
        Interceptable interceptable = $ic;
        if (interceptable == null
                || interceptable.invokeCommon(65540, null, new Object[]{context, view, name, action, flag}) == null) {
            AppRecommendProviderGen appRecommendProviderGen = CommunicationManager.getInstance().getApiFactory().create(AppRecommendProviderGen.class);
            if (appRecommendProviderGen != null) {
                appRecommendProviderGen.startActivitySupportAiAppsFromDocumentReader(context, view, name, action, flag);
            }
        }
    }
}
