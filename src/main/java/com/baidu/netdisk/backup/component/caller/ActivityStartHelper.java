/*
 * Static entry points that forward screen and dialog requests to an ActivityStartProviderGen
 * obtained from CommunicationManager's API factory. Each method first offers its call to the
 * static Titan Interceptable $ic. Only when $ic is null, or returns null, does the method resolve
 * the provider and pass it the same arguments. The provider is looked up again on every call and
 * nothing is cached, so the class keeps no state beyond the two Titan fields.
 */
package com.baidu.netdisk.backup.component.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

/**
 * 组件化 - 跳转服务支持
 *
 * @ClassName ActivityStartHelper
 */
public final class ActivityStartHelper {
    /**
     * Never assigned in this class; while it stays null, every method below skips interception and
     * runs its own body.
     */
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public ActivityStartHelper() {
        // Titan 运行时拦截点
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // Construction is reported to the interceptor before anything else, and the
            // interceptor writes its decision into context.flag.
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // If bit 1 of the flag is set, the interceptor runs the constructor body itself with
            // this as thisArg and the constructor returns. Otherwise construction finishes with no
            // further work.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }


    /**
     * 打开下载对话框
     * @param activity
     * @param filePath
     */
    public static void openDownLoadDialog(Activity activity, String filePath) {
        Interceptable interceptable = $ic;
        // A non-null result means the interceptor handled the call, so the provider lookup is
        // skipped. Every method in this class passes a constant that no other one here uses.
        if (interceptable == null || interceptable.invokeLL(65537, null, activity, filePath) == null) {
            ActivityStartProviderGen activityStartProviderGen = CommunicationManager.getInstance().getApiFactory().create(ActivityStartProviderGen.class);
            // create may yield null when no implementation is registered; the request is then
            // dropped without any error reaching the caller.
            if (activityStartProviderGen != null) {
                activityStartProviderGen.openDownLoadDialog(activity, filePath);
            }
        }

    }


    /**
     * 打开下载对话框
     * @param activity
     * @param filePath
     */
    public static void openDownLoadDialog(Activity activity, String filePath, String sourcePath, long length, int time, String vastname) {
        Interceptable interceptable = $ic;
        if (interceptable == null
                || interceptable.invokeCommon(65538, null, new Object[]{activity, filePath, sourcePath, length, time, vastname}) == null) {
            ActivityStartProviderGen activityStartProviderGen = CommunicationManager.getInstance().getApiFactory().create(ActivityStartProviderGen.class);
            if (activityStartProviderGen != null) {
                activityStartProviderGen.openDownLoadDialog(activity, filePath, sourcePath, length, time, vastname);
            }
        }

    }


    /**
     * 打开内部activity
     * @param context
     * @param intent
     */
    public static void openInnerActivity(Context context, Intent intent) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(65539, null, context, intent) == null) {
            ActivityStartProviderGen activityStartProviderGen = CommunicationManager.getInstance().getApiFactory().create(ActivityStartProviderGen.class);
            if (activityStartProviderGen != null) {
                activityStartProviderGen.openInnerActivity(context, intent);
            }
        }

    }

    /**
     * 打开权限dialog
     * @param activity
     * @param str
     * @param type
     */
    public static void openPermissionDialogActivity(Activity activity, String[] str, int type) {
        Interceptable interceptable = $ic;
        // Interceptor constants do not follow source order: this method passes 65541 and
        // openMainActivity passes 65540, and each method keeps its own value.
        if (interceptable == null || interceptable.invokeLLI(65541, null, activity, str, type) == null) {
            ActivityStartProviderGen activityStartProviderGen = CommunicationManager.getInstance().getApiFactory().create(ActivityStartProviderGen.class);
            if (activityStartProviderGen != null) {
                activityStartProviderGen.openPermissionDialogActivity(activity, str, type);
            }
        }

    }


    /**
     * 打开主页
     * @param context
     * @param code
     */
    public static void openMainActivity(Activity context, int code) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(65540, null, context, code) == null) {
            ActivityStartProviderGen activityStartProviderGen = CommunicationManager.getInstance().getApiFactory().create(ActivityStartProviderGen.class);
            // As in the other methods, a missing provider makes this a silent no-op.
            if (activityStartProviderGen != null) {
                activityStartProviderGen.openMainActivity(context, code);
            }
        }


    }

}
