/*
 * Static routing layer that opens screens and dialogs, such as settings, permission lists, web
 * views, file-open helpers and phone binding, through an MUIRouterApiGen from
 * CommunicationManager's API factory. Before forwarding, each method offers its arguments to the
 * interceptor in $ic and stops if it gets a non-null result. No method returns a value, so when
 * the factory yields null the request is dropped without any signal. Each call asks the factory
 * for a new API, and no state other than $ic is shared.
 */
package com.baidu.netdisk.backup.component.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.ArrayList;

public final class UiRouterApiCaller {
    /**
     * Shared by all methods here; clearing it sends every call straight to MUIRouterApiGen.
     */
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * An interceptor that sets bit 1 of flag receives this through thisArg and replaces
     * construction; otherwise nothing happens.
     */
    public UiRouterApiCaller() {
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

    public static void showWiFiOnlyDialogByAddTaskOn2G3G(boolean value, DialogCtrListener listener, boolean booleanValue) {
        Interceptable interceptable = $ic;
        // Both booleans are autoboxed and kept in parameter order, value first and booleanValue
        // last, with the listener between them, so the interceptor sees the same order as the API.
        if (interceptable == null || interceptable.invokeCommon(65538, null, new Object[]{value, listener, booleanValue}) == null) {
            MUIRouterApiGen api = CommunicationManager.getInstance().getApiFactory().create(MUIRouterApiGen.class);
            if (api != null) {
                api.showWiFiOnlyDialogByAddTaskOn2G3G(value, listener, booleanValue);
            }
        }
    }

    public static void onPopFragmentSupportAudioPlayerActivity(Activity activity) {
        Interceptable interceptable = $ic;
        // Forwarded with the activity only; a missing API means the pop-fragment notice is lost
        // without any error.
        if (interceptable == null || interceptable.invokeL(65537, null, activity) == null) {
            MUIRouterApiGen api = CommunicationManager.getInstance().getApiFactory().create(MUIRouterApiGen.class);
            if (api != null) {
                api.onPopFragmentSupportAudioPlayerActivity(activity);
            }
        }
    }

    public static void startOpenFileHelper2OpenDirActivityForResult(Activity activity, CloudFile file, int requestCode) {
        Interceptable interceptable = $ic;
        // requestCode goes through invokeLLI as a primitive int and should be matched in the
        // caller's onActivityResult.
        if (interceptable == null || interceptable.invokeLLI(65545, null, activity, file, requestCode) == null) {
            MUIRouterApiGen api = CommunicationManager.getInstance().getApiFactory().create(MUIRouterApiGen.class);
            if (api != null) {
                api.startOpenFileHelper2OpenDirActivityForResult(activity, file, requestCode);
            }
        }
    }

    public static void startPermissionDialogActivity(Activity activity, String[] hint, int button) {
        Interceptable interceptable = $ic;
        // The hint array is passed as one object reference to both paths.
        if (interceptable == null || interceptable.invokeLLI(65548, null, activity, hint, button) == null) {
            MUIRouterApiGen api = CommunicationManager.getInstance().getApiFactory().create(MUIRouterApiGen.class);
            if (api != null) {
                api.startPermissionDialogActivity(activity, hint, button);
            }
        }
    }

    public static void startMyNetdiskActivityShareToMeDirectory(Activity activity, CloudFile file) {
        Interceptable interceptable = $ic;
        // Two object arguments, so invokeLL is used; the CloudFile travels unchanged to the API.
        if (interceptable == null || interceptable.invokeLL(65543, null, activity, file) == null) {
            MUIRouterApiGen api = CommunicationManager.getInstance().getApiFactory().create(MUIRouterApiGen.class);
            if (api != null) {
                api.startMyNetdiskActivityShareToMeDirectory(activity, file);
            }
        }
    }

    public static void startOpenFileHelperOpenIntentActivity(CloudFile file, Context context, boolean source, ArrayList<String> paths, int extension) {
        Interceptable interceptable = $ic;
        // The Boolean and the Integer are boxed into the Object array in the order file, context,
        // source, paths, extension, which matches the API call below.
        if (interceptable == null
                || interceptable.invokeCommon(65547, null, new Object[]{file, context, source, paths, extension}) == null) {
            MUIRouterApiGen api = CommunicationManager.getInstance().getApiFactory().create(MUIRouterApiGen.class);
            if (api != null) {
                api.startOpenFileHelperOpenIntentActivity(file, context, source, paths, extension);
            }
        }
    }

    public static void startCommonWebViewActivity(Context context, String verifyUrl) {
        Interceptable interceptable = $ic;
        // verifyUrl is forwarded as given, with no null or format check on this side.
        if (interceptable == null || interceptable.invokeLL(65541, null, context, verifyUrl) == null) {
            MUIRouterApiGen api = CommunicationManager.getInstance().getApiFactory().create(MUIRouterApiGen.class);
            if (api != null) {
                api.startCommonWebViewActivity(context, verifyUrl);
            }
        }
    }

    public static void startSettingActivity(Activity activity) {
        Interceptable interceptable = $ic;
        // Starts settings only through the API; a null factory result skips the request.
        if (interceptable == null || interceptable.invokeL(65551, null, activity) == null) {
            MUIRouterApiGen api = CommunicationManager.getInstance().getApiFactory().create(MUIRouterApiGen.class);
            if (api != null) {
                api.startSettingActivity(activity);
            }
        }
    }

    public static void startPermissionListActivity(Activity activity) {
        Interceptable interceptable = $ic;
        // This overload and the one taking hint and button share a name but pass different first
        // arguments to the interceptor (65549 and 65550), so the interceptor can handle each on
        // its own.
        if (interceptable == null || interceptable.invokeL(65549, null, activity) == null) {
            MUIRouterApiGen api = CommunicationManager.getInstance().getApiFactory().create(MUIRouterApiGen.class);
            if (api != null) {
                api.startPermissionListActivity(activity);
            }
        }
    }

    public static void startOpenFileHelperOpenActivityWithFiles(CloudFile payload, Context context, ArrayList<String> paths) {
        Interceptable interceptable = $ic;
        // payload, context and paths go through invokeLLL in that order, and the same order is
        // used for the API call.
        if (interceptable == null || interceptable.invokeLLL(65546, null, payload, context, paths) == null) {
            MUIRouterApiGen api = CommunicationManager.getInstance().getApiFactory().create(MUIRouterApiGen.class);
            if (api != null) {
                api.startOpenFileHelperOpenActivityWithFiles(payload, context, paths);
            }
        }
    }

    public static void startPermissionListActivity(Activity activity, String[] hint, int button) {
        Interceptable interceptable = $ic;
        // Three-argument overload whose button goes through as a primitive int; it is forwarded to
        // the API's matching overload, not to the single-argument form.
        if (interceptable == null || interceptable.invokeLLI(65550, null, activity, hint, button) == null) {
            MUIRouterApiGen api = CommunicationManager.getInstance().getApiFactory().create(MUIRouterApiGen.class);
            if (api != null) {
                api.startPermissionListActivity(activity, hint, button);
            }
        }
    }

    public static void startNavigateActivity(Activity activity) {
        Interceptable interceptable = $ic;
        // Activity-only forward like startSettingActivity, with its own interceptor argument.
        if (interceptable == null || interceptable.invokeL(65544, null, activity) == null) {
            MUIRouterApiGen api = CommunicationManager.getInstance().getApiFactory().create(MUIRouterApiGen.class);
            if (api != null) {
                api.startNavigateActivity(activity);
            }
        }
    }

    public static void startMyNetdiskActivityPropertyAlbumFragmentForResult(Activity activity, CloudFile file, int requester) {
        Interceptable interceptable = $ic;
        // requester goes through as the int request code, next to the activity and the CloudFile.
        if (interceptable == null || interceptable.invokeLLI(65542, null, activity, file, requester) == null) {
            MUIRouterApiGen api = CommunicationManager.getInstance().getApiFactory().create(MUIRouterApiGen.class);
            if (api != null) {
                api.startMyNetdiskActivityPropertyAlbumFragmentForResult(activity, file, requester);
            }
        }
    }

    public static void startBindPhoneActivityForResult(Activity activity, int type, int text) {
        Interceptable interceptable = $ic;
        // Both ints pass through invokeLII without boxing, and the API receives them in the same
        // order, type then text.
        if (interceptable == null || interceptable.invokeLII(65540, null, activity, type, text) == null) {
            MUIRouterApiGen api = CommunicationManager.getInstance().getApiFactory().create(MUIRouterApiGen.class);
            if (api != null) {
                api.startBindPhoneActivityForResult(activity, type, text);
            }
        }
    }

    public static void startAccessorHelperInnerActivity(Context context, Intent intent) {
        Interceptable interceptable = $ic;
        // The given Intent is passed through as is, and the API receives context and intent in the
        // same order as the interceptor.
        if (interceptable == null || interceptable.invokeLL(65539, null, context, intent) == null) {
            MUIRouterApiGen api = CommunicationManager.getInstance().getApiFactory().create(MUIRouterApiGen.class);
            if (api != null) {
                api.startAccessorHelperInnerActivity(context, intent);
            }
        }
    }
}
