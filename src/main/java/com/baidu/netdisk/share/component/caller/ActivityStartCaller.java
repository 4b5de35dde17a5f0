/*
 * Forwards requests to open activities and dialogs from static entry points to an
 * ActivityStartProviderGen implementation created by the CommunicationManager's API factory. Each
 * method first offers its arguments and its own numeric id to the static interceptor $ic. If the
 * interceptor returns a non-null result, the call ends there. Otherwise a provider is looked up
 * for that call and given the same arguments. When no provider is available, the request is
 * silently dropped.
 */
package com.baidu.netdisk.share.component.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

/**
 * 文件管理模块APP透传接口
 */
public final class ActivityStartCaller {
    // Hotfix hooks used by the Titan runtime
    public static Interceptable $ic;
    /**
     * Marked transient, so Java serialization skips it; no method in this class reads or writes
     * it.
     */
    public transient FieldHolder $fh;

    /**
     * With no interceptor the constructor does nothing. With one, the init-body hook runs only
     * when the interceptor sets bit 1 of the context flag, and it receives this instance as
     * thisArg.
     */
    public ActivityStartCaller() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext initContext = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, initContext);
            int flag = initContext.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                initContext.thisArg = this;
                interceptable.invokeInitBody(65536, initContext);
            }
        }
    }

    public static void openInnerActivity(Context context, Intent intent) {
        Interceptable interceptable = $ic;
        // A non-null result means the interceptor has handled the call, so the provider is never
        // consulted.
        if (interceptable != null && interceptable.invokeLL(65539, null, context, intent) != null) {
            return;
        }
        // The provider is created on every call and not cached. A null return means no module
        // supplies this API, and the call becomes a no-op.
        ActivityStartProviderGen impl = CommunicationManager.getInstance().getApiFactory().create(ActivityStartProviderGen.class);
        if (impl != null) {
            impl.openInnerActivity(context, intent);
        }
    }

    public static void openDownLoadDialog(Activity activity, String path) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(65537, null, activity, path) != null) {
            return;
        }
        ActivityStartProviderGen impl = CommunicationManager.getInstance().getApiFactory().create(ActivityStartProviderGen.class);
        if (impl != null) {
            impl.openDownLoadDialog(activity, path);
        }
    }

    public static void openDownLoadDialog(Activity activity, String filePath, String extra, long fsid, int type, String postFix) {
        Interceptable interceptable = $ic;
        // The primitive fsid and type are autoboxed into Long and Integer to fit the Object array;
        // the order matches the parameter list.
        if (interceptable != null
                && interceptable.invokeCommon(65538, null, new Object[]{activity, filePath, extra, fsid, type, postFix}) != null) {
            return;
        }
        ActivityStartProviderGen impl = CommunicationManager.getInstance().getApiFactory().create(ActivityStartProviderGen.class);
        if (impl != null) {
            impl.openDownLoadDialog(activity, filePath, extra, fsid, type, postFix);
        }
    }

    public static void openPermissionDialogActivity(Activity activity, String[] permissionList, int requestCode) {
        Interceptable interceptable = $ic;
        // invokeLLI carries the int requestCode without boxing, next to the activity and the
        // permission array.
        if (interceptable != null && interceptable.invokeLLI(65541, null, activity, permissionList, requestCode) != null) {
            return;
        }
        ActivityStartProviderGen impl = CommunicationManager.getInstance().getApiFactory().create(ActivityStartProviderGen.class);
        if (impl != null) {
            impl.openPermissionDialogActivity(activity, permissionList, requestCode);
        }
    }

    public static void openMainActivity(Activity activity, int tab) {
        Interceptable interceptable = $ic;
        // The tab value is passed through unchecked; this class does no range check on it.
        if (interceptable != null && interceptable.invokeLI(65540, null, activity, tab) != null) {
            return;
        }
        ActivityStartProviderGen impl = CommunicationManager.getInstance().getApiFactory().create(ActivityStartProviderGen.class);
        if (impl != null) {
            impl.openMainActivity(activity, tab);
        }
    }

}
