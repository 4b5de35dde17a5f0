/*
 * Static launchers for screens and dialogs owned by the UI router component. They cover the
 * Wi-Fi-only dialog, the helper, web view, bind phone, permission, settings, navigation and
 * netdisk activities, and a pop-fragment hook for the audio player activity. Every method is void
 * and follows one shape: if the static $ic interceptor is set and returns a non-null result for
 * the call's id, the call counts as handled and nothing else happens. Otherwise an MUIRouterApiGen
 * is looked up through the CommunicationManager factory and given the same arguments. A null
 * lookup makes the call a silent no-op, so callers get no signal that nothing was shown.
 */
package com.baidu.netdisk.component.permission.caller;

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

/**
 * Forwards calls to the UI router component's API when that component is available.
 */
public final class UiRouterApiProxy {
    // Hotfix interceptor; when set, it may take over any call of this class.
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * Empty unless the interceptor sets bit 1 of the init flag; in that case the interceptor runs
     * the body and the constructor returns early.
     */
    public UiRouterApiProxy() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int superCallFlag = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    /**
     * Both booleans are boxed into the Object[] for invokeCommon, so the interceptor sees them as
     * Boolean values in the order downloadAll, listener, popupDialog.
     */
    public static void showWiFiOnlyDialogByAddTaskOn2G3G(final boolean downloadAll,
                                                         final DialogCtrListener listener,
                                                         final boolean popupDialog) {
        Interceptable interceptable = $ic;
        if (interceptable == null
                || interceptable.invokeCommon(65538, null, new Object[]{downloadAll, listener, popupDialog}) == null) {
            MUIRouterApiGen gen = CommunicationManager.getInstance().getApiFactory().create(MUIRouterApiGen.class);
            if (gen != null) {
                gen.showWiFiOnlyDialogByAddTaskOn2G3G(downloadAll, listener, popupDialog);
            }
        }
    }

    /**
     * context and intent go to the interceptor as two object arguments through invokeLL, and the
     * intent is forwarded as given with nothing added here.
     */
    public static void startAccessorHelperInnerActivity(final Context context, final Intent intent) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(65539, null, context, intent) == null) {
            MUIRouterApiGen gen = CommunicationManager.getInstance().getApiFactory().create(MUIRouterApiGen.class);
            if (gen != null) {
                gen.startAccessorHelperInnerActivity(context, intent);
            }
        }
    }

    /**
     * requestCode travels as a primitive int through invokeLLI; nothing here checks activity or
     * dir for null before forwarding.
     */
    public static void startOpenFileHelper2OpenDirActivityForResult(final Activity activity,
                                                                    final CloudFile dir,
                                                                    final int requestCode) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLI(65545, null, activity, dir, requestCode) == null) {
            MUIRouterApiGen gen = CommunicationManager.getInstance().getApiFactory().create(MUIRouterApiGen.class);
            if (gen != null) {
                gen.startOpenFileHelper2OpenDirActivityForResult(activity, dir, requestCode);
            }
        }
    }

    /**
     * The mix of primitives and objects calls for invokeCommon: isSingle and requestCode are boxed
     * to Boolean and Integer inside the Object[], in declared parameter order.
     */
    public static void startOpenFileHelperOpenIntentActivity(final CloudFile cloudFile,
                                                             final Context context,
                                                             final boolean isSingle,
                                                             final ArrayList<String> pathList,
                                                             final int requestCode) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(65547, null,
                new Object[]{cloudFile, context, isSingle, pathList, requestCode}) == null) {
            MUIRouterApiGen gen = CommunicationManager.getInstance().getApiFactory().create(MUIRouterApiGen.class);
            if (gen != null) {
                gen.startOpenFileHelperOpenIntentActivity(cloudFile, context, isSingle, pathList, requestCode);
            }
        }
    }

    /**
     * Takes the same arguments as the intent variant minus isSingle and requestCode, so it uses
     * invokeLLL with its own id.
     */
    public static void startOpenFileHelperOpenActivityWithFiles(final CloudFile cloudFile,
                                                                final Context context,
                                                                final ArrayList<String> pathList) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLL(65546, null, cloudFile, context, pathList) == null) {
            MUIRouterApiGen gen = CommunicationManager.getInstance().getApiFactory().create(MUIRouterApiGen.class);
            if (gen != null) {
                gen.startOpenFileHelperOpenActivityWithFiles(cloudFile, context, pathList);
            }
        }
    }

    /**
     * The url string is forwarded as given; this proxy neither validates nor encodes it.
     */
    public static void startCommonWebViewActivity(final Context context, final String url) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(65541, null, context, url) == null) {
            MUIRouterApiGen gen = CommunicationManager.getInstance().getApiFactory().create(MUIRouterApiGen.class);
            if (gen != null) {
                gen.startCommonWebViewActivity(context, url);
            }
        }
    }

    /**
     * Both ints go through invokeLII, with requestCode before from as in the signature.
     */
    public static void startBindPhoneActivityForResult(final Activity fromActivity,
                                                       final int requestCode,
                                                       final int from) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLII(65540, null, fromActivity, requestCode, from) == null) {
            MUIRouterApiGen gen = CommunicationManager.getInstance().getApiFactory().create(MUIRouterApiGen.class);
            if (gen != null) {
                gen.startBindPhoneActivityForResult(fromActivity, requestCode, from);
            }
        }
    }

    /**
     * This overload and the next share a component method name but have separate interceptor ids,
     * so the interceptor can tell the one-argument call from the three-argument one.
     */
    public static void startPermissionListActivity(final Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(65549, null, activity) == null) {
            MUIRouterApiGen gen = CommunicationManager.getInstance().getApiFactory().create(MUIRouterApiGen.class);
            if (gen != null) {
                gen.startPermissionListActivity(activity);
            }
        }
    }

    /**
     * filePaths and requestCode reach the interceptor through invokeLLI, then the component, in
     * the order given.
     */
    public static void startPermissionListActivity(final Activity activity, final String[] filePaths,
                                                    final int requestCode) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLI(65550, null, activity, filePaths, requestCode) == null) {
            MUIRouterApiGen gen = CommunicationManager.getInstance().getApiFactory().create(MUIRouterApiGen.class);
            if (gen != null) {
                gen.startPermissionListActivity(activity, filePaths, requestCode);
            }
        }
    }

    /**
     * Forwards the activity and cloudFile pair through invokeLL; with no component, nothing is
     * opened and nothing is reported.
     */
    public static void startMyNetdiskActivityShareToMeDirectory(final Activity activity,
                                                                final CloudFile cloudFile) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(65543, null, activity, cloudFile) == null) {
            MUIRouterApiGen gen = CommunicationManager.getInstance().getApiFactory().create(MUIRouterApiGen.class);
            if (gen != null) {
                gen.startMyNetdiskActivityShareToMeDirectory(activity, cloudFile);
            }
        }
    }

    /**
     * Takes only the activity through invokeL and, like the others, does nothing more once the
     * interceptor answers.
     */
    public static void onPopFragmentSupportAudioPlayerActivity(final Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(65537, null, activity) == null) {
            MUIRouterApiGen gen = CommunicationManager.getInstance().getApiFactory().create(MUIRouterApiGen.class);
            if (gen != null) {
                gen.onPopFragmentSupportAudioPlayerActivity(activity);
            }
        }
    }

    /**
     * Has the same three-argument form as the open-dir launcher (activity, CloudFile and an int
     * requestCode), sent through invokeLLI.
     */
    public static void startMyNetdiskActivityPropertyAlbumFragmentForResult(final Activity activity,
                                                                            final CloudFile cloudFile,
                                                                            final int requestCode) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLI(65542, null, activity, cloudFile, requestCode) == null) {
            MUIRouterApiGen gen = CommunicationManager.getInstance().getApiFactory().create(MUIRouterApiGen.class);
            if (gen != null) {
                gen.startMyNetdiskActivityPropertyAlbumFragmentForResult(activity, cloudFile, requestCode);
            }
        }
    }

    /**
     * Single-activity launchers such as this one and startSettingActivity use invokeL and pass
     * null as the receiver because the methods are static.
     */
    public static void startNavigateActivity(final Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(65544, null, activity) == null) {
            MUIRouterApiGen gen = CommunicationManager.getInstance().getApiFactory().create(MUIRouterApiGen.class);
            if (gen != null) {
                gen.startNavigateActivity(activity);
            }
        }
    }

    /**
     * If both the interceptor and the component are missing, the settings screen is simply not
     * opened.
     */
    public static void startSettingActivity(final Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(65551, null, activity) == null) {
            MUIRouterApiGen gen = CommunicationManager.getInstance().getApiFactory().create(MUIRouterApiGen.class);
            if (gen != null) {
                gen.startSettingActivity(activity);
            }
        }
    }

    /**
     * messages is a String array passed with requestCode through invokeLLI, the same calling form
     * as the three-argument startPermissionListActivity.
     */
    public static void startPermissionDialogActivity(final Activity activity,
                                                     final String[] messages,
                                                     final int requestCode) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLI(65548, null, activity, messages, requestCode) == null) {
            MUIRouterApiGen gen = CommunicationManager.getInstance().getApiFactory().create(MUIRouterApiGen.class);
            if (gen != null) {
                gen.startPermissionDialogActivity(activity, messages, requestCode);
            }
        }
    }
}
