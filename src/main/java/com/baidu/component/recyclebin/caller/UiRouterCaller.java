/*
 * Static pass-throughs that route UI navigation to an MUIRouterApiGen implementation looked up
 * from CommunicationManager's API factory on each call. The routed requests cover permission
 * dialogs and lists, settings, navigation, album and share-to-me directory screens, phone binding,
 * web views, file-opening helpers, the accessor helper and the Wi-Fi-only dialog. Every method is
 * void, first offers the call to the static Interceptable $ic, and runs the lookup only when that
 * hook is absent or returns null. A null factory result silently drops the request, so none of
 * these methods reports whether anything was started. The only shared state is $ic.
 */
package com.baidu.component.recyclebin.caller;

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

public final class UiRouterCaller {
    /**
     * Static hook checked by the constructor and by every method; null means all requests go to
     * the factory.
     */
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * When the hook exists, invokeUnInit sets the context flag; if bit 1 is set the hook receives
     * this instance through invokeInitBody and the constructor returns, otherwise nothing happens.
     */
    public UiRouterCaller() {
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

    public static void startPermissionDialogActivity(Activity context, String[] permissions, int callerId) {
        Interceptable interceptable = $ic;
        // invokeLLI takes the two object arguments and the int callerId without boxing; a non-null
        // answer means the hook handled the request.
        if (interceptable == null || interceptable.invokeLLI(65548, null, context, permissions, callerId) == null) {
            MUIRouterApiGen routerApi = CommunicationManager.getInstance().getApiFactory().create(MUIRouterApiGen.class);
            if (routerApi != null) {
                routerApi.startPermissionDialogActivity(context, permissions, callerId);
            }
        }
    }

    public static void startSettingActivity(Activity context) {
        Interceptable interceptable = $ic;
        // With no implementation the settings screen is simply not opened and the caller is not
        // told.
        if (interceptable == null || interceptable.invokeL(65551, null, context) == null) {
            MUIRouterApiGen routerApi = CommunicationManager.getInstance().getApiFactory().create(MUIRouterApiGen.class);
            if (routerApi != null) {
                routerApi.startSettingActivity(context);
            }
        }
    }

    public static void startNavigateActivity(Activity context) {
        Interceptable interceptable = $ic;
        // Same pattern: the navigation request is forwarded only when the hook returns null.
        if (interceptable == null || interceptable.invokeL(65544, null, context) == null) {
            MUIRouterApiGen routerApi = CommunicationManager.getInstance().getApiFactory().create(MUIRouterApiGen.class);
            if (routerApi != null) {
                routerApi.startNavigateActivity(context);
            }
        }
    }

    public static void startMyNetdiskActivityPropertyAlbumFragmentForResult(Activity context, CloudFile file, int requestCode) {
        Interceptable interceptable = $ic;
        // The request code is forwarded unchanged, so results arrive at the given Activity only if
        // the implementation starts the screen for a result.
        if (interceptable == null || interceptable.invokeLLI(65542, null, context, file, requestCode) == null) {
            MUIRouterApiGen routerApi = CommunicationManager.getInstance().getApiFactory().create(MUIRouterApiGen.class);
            if (routerApi != null) {
                routerApi.startMyNetdiskActivityPropertyAlbumFragmentForResult(context, file, requestCode);
            }
        }
    }

    public static void onPopFragmentSupportAudioPlayerActivity(Activity activity) {
        Interceptable interceptable = $ic;
        // The Activity is forwarded to the implementation only when the hook does not claim the
        // call.
        if (interceptable == null || interceptable.invokeL(65537, null, activity) == null) {
            MUIRouterApiGen routerApi = CommunicationManager.getInstance().getApiFactory().create(MUIRouterApiGen.class);
            if (routerApi != null) {
                routerApi.onPopFragmentSupportAudioPlayerActivity(activity);
            }
        }
    }

    public static void startMyNetdiskActivityShareToMeDirectory(Activity context, CloudFile file) {
        Interceptable interceptable = $ic;
        // invokeLL passes the Activity and CloudFile to the hook in parameter order.
        if (interceptable == null || interceptable.invokeLL(65543, null, context, file) == null) {
            MUIRouterApiGen routerApi = CommunicationManager.getInstance().getApiFactory().create(MUIRouterApiGen.class);
            if (routerApi != null) {
                routerApi.startMyNetdiskActivityShareToMeDirectory(context, file);
            }
        }
    }

    public static void startPermissionListActivity(Activity context, String[] permissions, int requestCode) {
        Interceptable interceptable = $ic;
        // This overload uses a different hook id from the single-argument one, so a hook for one
        // overload does not intercept the other.
        if (interceptable == null || interceptable.invokeLLI(65550, null, context, permissions, requestCode) == null) {
            MUIRouterApiGen routerApi = CommunicationManager.getInstance().getApiFactory().create(MUIRouterApiGen.class);
            if (routerApi != null) {
                routerApi.startPermissionListActivity(context, permissions, requestCode);
            }
        }
    }

    public static void startPermissionListActivity(Activity context) {
        Interceptable interceptable = $ic;
        // Single-argument overload; it forwards only the Activity, and the implementation decides
        // which permissions to list.
        if (interceptable == null || interceptable.invokeL(65549, null, context) == null) {
            MUIRouterApiGen routerApi = CommunicationManager.getInstance().getApiFactory().create(MUIRouterApiGen.class);
            if (routerApi != null) {
                routerApi.startPermissionListActivity(context);
            }
        }
    }

    public static void startBindPhoneActivityForResult(Activity context, int requestCode, int customAuthFrom) {
        Interceptable interceptable = $ic;
        // invokeLII passes both int arguments without boxing, in the order requestCode then
        // customAuthFrom.
        if (interceptable == null || interceptable.invokeLII(65540, null, context, requestCode, customAuthFrom) == null) {
            MUIRouterApiGen routerApi = CommunicationManager.getInstance().getApiFactory().create(MUIRouterApiGen.class);
            if (routerApi != null) {
                routerApi.startBindPhoneActivityForResult(context, requestCode, customAuthFrom);
            }
        }
    }

    public static void startCommonWebViewActivity(Context context, String url) {
        Interceptable interceptable = $ic;
        // Accepts any Context, not only an Activity; the url is forwarded as given.
        if (interceptable == null || interceptable.invokeLL(65541, null, context, url) == null) {
            MUIRouterApiGen routerApi = CommunicationManager.getInstance().getApiFactory().create(MUIRouterApiGen.class);
            if (routerApi != null) {
                routerApi.startCommonWebViewActivity(context, url);
            }
        }
    }

    public static void startOpenFileHelperOpenActivityWithFiles(CloudFile cloudFile, Context context, ArrayList<String> extra) {
        Interceptable interceptable = $ic;
        // The CloudFile comes first here, ahead of the Context, and the hook receives the
        // arguments in that same order.
        if (interceptable == null || interceptable.invokeLLL(65546, null, cloudFile, context, extra) == null) {
            MUIRouterApiGen routerApi = CommunicationManager.getInstance().getApiFactory().create(MUIRouterApiGen.class);
            if (routerApi != null) {
                routerApi.startOpenFileHelperOpenActivityWithFiles(cloudFile, context, extra);
            }
        }
    }

    public static void startOpenFileHelperOpenIntentActivity(CloudFile cloudFile, Context context, boolean localExists, ArrayList<String> existedPath, int nthFile) {
        Interceptable interceptable = $ic;
        // The boolean localExists and the int nthFile are autoboxed into the Object array for the
        // hook.
        if (interceptable == null || interceptable.invokeCommon(65547, null, new Object[]{cloudFile, context, localExists, existedPath, nthFile}) == null) {
            MUIRouterApiGen routerApi = CommunicationManager.getInstance().getApiFactory().create(MUIRouterApiGen.class);
            if (routerApi != null) {
                routerApi.startOpenFileHelperOpenIntentActivity(cloudFile, context, localExists, existedPath, nthFile);
            }
        }
    }

    public static void startOpenFileHelper2OpenDirActivityForResult(Activity context, CloudFile mOpenDirFile, int requestCode) {
        Interceptable interceptable = $ic;
        // The directory file and request code are forwarded unchanged when the hook does not
        // handle the call.
        if (interceptable == null || interceptable.invokeLLI(65545, null, context, mOpenDirFile, requestCode) == null) {
            MUIRouterApiGen routerApi = CommunicationManager.getInstance().getApiFactory().create(MUIRouterApiGen.class);
            if (routerApi != null) {
                routerApi.startOpenFileHelper2OpenDirActivityForResult(context, mOpenDirFile, requestCode);
            }
        }
    }

    public static void startAccessorHelperInnerActivity(Context appContext, Intent intent) {
        Interceptable interceptable = $ic;
        // The supplied Intent is passed on as is; this class does not modify it.
        if (interceptable == null || interceptable.invokeLL(65539, null, appContext, intent) == null) {
            MUIRouterApiGen routerApi = CommunicationManager.getInstance().getApiFactory().create(MUIRouterApiGen.class);
            if (routerApi != null) {
                routerApi.startAccessorHelperInnerActivity(appContext, intent);
            }
        }
    }

    public static void showWiFiOnlyDialogByAddTaskOn2G3G(boolean filesize, DialogCtrListener listener, boolean dontPopUp) {
        Interceptable interceptable = $ic;
        // Both booleans are autoboxed into the Object array; with no implementation no dialog
        // appears and the listener is not called from here.
        if (interceptable == null || interceptable.invokeCommon(65538, null, new Object[]{filesize, listener, dontPopUp}) == null) {
            MUIRouterApiGen routerApi = CommunicationManager.getInstance().getApiFactory().create(MUIRouterApiGen.class);
            if (routerApi != null) {
                routerApi.showWiFiOnlyDialogByAddTaskOn2G3G(filesize, listener, dontPopUp);
            }
        }
    }
}
