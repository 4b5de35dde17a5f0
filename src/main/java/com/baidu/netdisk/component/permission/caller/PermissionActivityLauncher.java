/*
 * Forwards requests to open activities and dialogs to an ActivityStartProviderGen obtained from
 * the CommunicationManager's API factory. Each static method first offers its arguments to the
 * static $ic interceptable. Only when no interceptable is set, or it returns null, does the method
 * create a provider and delegate to it. If the factory yields null, the call does nothing. No
 * state is kept between calls.
 */
package com.baidu.netdisk.component.permission.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

@SuppressWarnings("unused")
public final class PermissionActivityLauncher {
    /**
     * When set, the constructor and every method consult this hook first, and a non-null result
     * from a method's hook call skips that method's default delegation.
     */
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public PermissionActivityLauncher() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // If bit 1 of the init context's flag is set, the hook runs the body with this as its
            // receiver and the constructor returns early.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    public static void openInnerActivity(Context context,Intent intent){
        Interceptable interceptable = $ic;
        // The default path runs when there is no hook or when the hook returns null.
        if (interceptable == null || interceptable.invokeLL(65539, null, context, intent) == null) {
            ActivityStartProviderGen gen = CommunicationManager.getInstance().getApiFactory().create(ActivityStartProviderGen.class);
            // A null provider means the request is dropped silently, with no error or fallback.
            if (gen != null){
                gen.openInnerActivity(context,intent);
            }
        }
    }

    public static void openDownLoadDialog(final Activity activity, String mime){
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(65537, null, activity, mime) == null) {
            ActivityStartProviderGen gen = CommunicationManager.getInstance().getApiFactory().create(ActivityStartProviderGen.class);
            if (gen != null){
                gen.openDownLoadDialog(activity,mime);
            }
        }
    }

    public static void openDownLoadDialog(final Activity activity, String mimeType, String key, long fileSize, int fileCategory, String fileName) {
        Interceptable interceptable = $ic;
        // The six mixed arguments are boxed into one Object array, so fileSize and fileCategory
        // reach the hook as Long and Integer.
        if (interceptable == null
                || interceptable.invokeCommon(65538, null, new Object[]{activity, mimeType, key, fileSize, fileCategory, fileName}) == null) {
            ActivityStartProviderGen gen = CommunicationManager.getInstance().getApiFactory().create(ActivityStartProviderGen.class);
            if (gen != null) {
                gen.openDownLoadDialog(activity, mimeType, key, fileSize, fileCategory, fileName);
            }
        }
    }

    public static void openMainActivity(Activity activity, int flags) {
        Interceptable interceptable = $ic;
        // The flags value is handed to the provider unchanged.
        if (interceptable == null || interceptable.invokeLI(65540, null, activity, flags) == null) {
            ActivityStartProviderGen gen = CommunicationManager.getInstance().getApiFactory().create(ActivityStartProviderGen.class);
            if (gen != null) {
                gen.openMainActivity(activity, flags);
            }
        }
    }

    public static void openPermissionDialogActivity(Activity activity, String[] permissons, int requestCode) {
        Interceptable interceptable = $ic;
        // The permission array and request code pass through unchanged, so the caller's
        // requestCode is the one the provider receives.
        if (interceptable == null || interceptable.invokeLLI(65541, null, activity, permissons, requestCode) == null) {
            ActivityStartProviderGen gen = CommunicationManager.getInstance().getApiFactory().create(ActivityStartProviderGen.class);
            if (gen != null) {
                gen.openPermissionDialogActivity(activity, permissons, requestCode);
            }
        }
    }

}
