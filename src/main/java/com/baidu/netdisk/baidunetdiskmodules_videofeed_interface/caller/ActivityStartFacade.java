/*
 * Offers static calls that open in-app screens, download prompts, a permission dialog and the main
 * screen. Each call first goes to the interceptor held in $ic. If that is absent or declines, the
 * call is forwarded to an ActivityStartProviderGen built by the CommunicationManager api factory.
 * The class keeps no state of its own beyond these two fields, so the calls may come in any order.
 */
package com.baidu.netdisk.baidunetdiskmodules_videofeed_interface.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

/**
 * 页面跳转提供者
 */
public final class ActivityStartFacade {
    /**
     * Static and never assigned here, so it starts as null and every method takes its forwarding
     * path until other code sets it.
     */
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    // Titan 热修复拦截入口
    public ActivityStartFacade() {
        // Read into a local once, so the null check and the invoke calls below all use the same
        // interceptor even if the field changes meanwhile.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // The interceptor runs the body, with this as its target, only when bit 1 of the flag
            // is set; the constructor then returns at once.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    /**
     * 打开应用内部的Activity
     */
    public static void openInnerActivity(
            android.content.Context context,
            android.content.Intent intent
    ) {
		Interceptable interceptable = $ic;
		// With no interceptor the default path runs. An interceptor that returns null has
		// declined, so the default path still runs, while any non-null result skips it.
		if (interceptable == null || interceptable.invokeLL(65539, null, context, intent) == null) {
			// A provider is requested on every call. If the factory returns null, the call does
			// nothing and the caller gets no sign that no screen opened.
			ActivityStartProviderGen gen = CommunicationManager.getInstance().getApiFactory().create(ActivityStartProviderGen.class);
			if (gen != null) {
				gen.openInnerActivity(context, intent);
			}
		}
	}

    /**
     * 下载文件提示框
     */
    public static void openDownLoadDialog(
            android.app.Activity activity,
            String url
    ) {
		Interceptable interceptable = $ic;
		if (interceptable == null || interceptable.invokeLL(65537, null, activity, url) == null) {
			ActivityStartProviderGen gen = CommunicationManager.getInstance().getApiFactory().create(ActivityStartProviderGen.class);
			if (gen != null) {
				gen.openDownLoadDialog(activity, url);
			}
		}
	}

    /**
     * 下载文件提示框
     */
    public static void openDownLoadDialog(
            android.app.Activity activity,
            String url,
            String fileName,
            long size,
            int from,
            java.lang.String source
    ) {
		Interceptable interceptable = $ic;
		// The long size is boxed to a Long, and the six arguments are packed in parameter order;
		// the id differs from the two-argument overload (65538 versus 65537).
		if (interceptable == null
				|| interceptable.invokeCommon(65538, null, new Object[]{activity, url, fileName, size, from, source}) == null) {
			ActivityStartProviderGen gen = CommunicationManager.getInstance().getApiFactory().create(ActivityStartProviderGen.class);
			if (gen != null) {
				gen.openDownLoadDialog(activity, url, fileName, size, from, source);
			}
		}
	}

    /**
     * 打开权限对话框页面
     */
    public static void openPermissionDialogActivity(
            android.app.Activity activity,
            java.lang.String[] permissions,
            int requestCode
    ) {
		Interceptable interceptable = $ic;
		if (interceptable == null || interceptable.invokeLLI(65541, null, activity, permissions, requestCode) == null) {
			ActivityStartProviderGen gen = CommunicationManager.getInstance().getApiFactory().create(ActivityStartProviderGen.class);
			if (gen != null) {
				gen.openPermissionDialogActivity(activity, permissions, requestCode);
			}
		}
	}

    /**
     * 打开主页面
     */
    public static void openMainActivity(
            android.app.Activity activity,
            int tab
    ) {
		Interceptable interceptable = $ic;
		if (interceptable == null || interceptable.invokeLI(65540, null, activity, tab) == null) {
			ActivityStartProviderGen gen = CommunicationManager.getInstance().getApiFactory().create(ActivityStartProviderGen.class);
			if (gen != null) {
				gen.openMainActivity(activity, tab);
			}
		}
	}

}
