/*
 * Forwards a set of static calls, named for screens and dialogs, to the MUIRouterApiGen
 * implementation supplied by CommunicationManager's API factory. Every method first offers its
 * call to the Titan interceptor in $ic under its own integer id. When $ic is set and returns a
 * non-null result, the call ends there. Otherwise the method asks the factory for a
 * MUIRouterApiGen on every call, with no caching, and passes its arguments through unchanged. If
 * the factory yields null, the request is dropped silently and the caller gets no signal that
 * nothing happened.
 */
package com.baidu.netdisk.share.component.caller;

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

public final class RouterCaller {
    // Titan hotfix hook; a non-null intercept result replaces the method body
    public static Interceptable $ic;
    /**
     * Per-instance holder for the Titan runtime; being transient, it is left out of default Java
     * serialization.
     */
    public transient FieldHolder $fh;

    /**
     * The constructor first asks the interceptor, under id 65536, whether to take over
     * initialization; with no interceptor set, nothing else runs here.
     */
    public RouterCaller() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // Bit 1 of the returned flag means the interceptor owns initialization, so this object
            // is recorded as the target, the replacement init body runs, and the constructor
            // returns early; with the bit clear it simply falls through.
            if ((flag & 1) != 0) {
                int initFlag = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    public static void startPermissionDialogActivity(Activity activity, String[] strArr, int option) {
        MUIRouterApiGen mUIRouterApiGen;
        Interceptable interceptable = $ic;
        // The short-circuit order matters: a null $ic skips interception entirely, and the factory
        // lookup runs only when no interceptor result came back. The String array and the option
        // int go through with no null or empty check here.
        if ((interceptable == null || interceptable.invokeLLI(65548, null, activity, strArr, option) == null) && (mUIRouterApiGen = CommunicationManager.getInstance().getApiFactory().create(MUIRouterApiGen.class)) != null) {
            mUIRouterApiGen.startPermissionDialogActivity(activity, strArr, option);
        }
    }

    /**
     * This uses the same guard with the one-argument invokeL variant, and a null activity is
     * forwarded unchanged.
     */
    public static void startNavigateActivity(Activity activity) {
        MUIRouterApiGen mUIRouterApiGen;
        Interceptable interceptable = $ic;
        if ((interceptable == null || interceptable.invokeL(65544, null, activity) == null) && (mUIRouterApiGen = CommunicationManager.getInstance().getApiFactory().create(MUIRouterApiGen.class)) != null) {
            mUIRouterApiGen.startNavigateActivity(activity);
        }
    }

    /**
     * invokeLLI matches the shape of the arguments, two objects then an int, so the interceptor
     * receives videoType as a primitive.
     */
    public static void startMyNetdiskActivityPropertyAlbumFragmentForResult(Activity activity, CloudFile fileInfo, int videoType) {
        MUIRouterApiGen mUIRouterApiGen;
        Interceptable interceptable = $ic;
        if ((interceptable == null || interceptable.invokeLLI(65542, null, activity, fileInfo, videoType) == null) && (mUIRouterApiGen = CommunicationManager.getInstance().getApiFactory().create(MUIRouterApiGen.class)) != null) {
            mUIRouterApiGen.startMyNetdiskActivityPropertyAlbumFragmentForResult(activity, fileInfo, videoType);
        }
    }

    /**
     * This forwards both arguments in the same order; any check on the CloudFile rests with the
     * implementation.
     */
    public static void startMyNetdiskActivityShareToMeDirectory(Activity activity, CloudFile file) {
        MUIRouterApiGen mUIRouterApiGen;
        Interceptable interceptable = $ic;
        if ((interceptable == null || interceptable.invokeLL(65543, null, activity, file) == null) && (mUIRouterApiGen = CommunicationManager.getInstance().getApiFactory().create(MUIRouterApiGen.class)) != null) {
            mUIRouterApiGen.startMyNetdiskActivityShareToMeDirectory(activity, file);
        }
    }

    /**
     * Because the method is void, an intercepted call, a forwarded call and a missing
     * implementation all look the same to the caller.
     */
    public static void onPopFragmentSupportAudioPlayerActivity(Activity activity) {
        MUIRouterApiGen mUIRouterApiGen;
        Interceptable interceptable = $ic;
        if ((interceptable == null || interceptable.invokeL(65537, null, activity) == null) && (mUIRouterApiGen = CommunicationManager.getInstance().getApiFactory().create(MUIRouterApiGen.class)) != null) {
            mUIRouterApiGen.onPopFragmentSupportAudioPlayerActivity(activity);
        }
    }

    /**
     * The Context and Intent are passed through as given; this method neither builds nor modifies
     * the Intent.
     */
    public static void startAccessorHelperInnerActivity(Context context, Intent intent) {
        MUIRouterApiGen mUIRouterApiGen;
        Interceptable interceptable = $ic;
        if ((interceptable == null || interceptable.invokeLL(65539, null, context, intent) == null) && (mUIRouterApiGen = CommunicationManager.getInstance().getApiFactory().create(MUIRouterApiGen.class)) != null) {
            mUIRouterApiGen.startAccessorHelperInnerActivity(context, intent);
        }
    }

    public static void startOpenFileHelperOpenActivityWithFiles(CloudFile fileName, Context context, ArrayList<String> favoritePath) {
        MUIRouterApiGen mUIRouterApiGen;
        Interceptable interceptable = $ic;
        if ((interceptable == null || interceptable.invokeLLL(65546, null, fileName, context, favoritePath) == null) && (mUIRouterApiGen = CommunicationManager.getInstance().getApiFactory().create(MUIRouterApiGen.class)) != null) {
            mUIRouterApiGen.startOpenFileHelperOpenActivityWithFiles(fileName, context, favoritePath);
        }
    }

    public static void startOpenFileHelperOpenIntentActivity(CloudFile fileName, Context context, boolean isLogCommand,
            ArrayList<String> eventBody, int enable) {
        MUIRouterApiGen mUIRouterApiGen;
        Interceptable interceptable = $ic;
        // invokeCommon takes an Object array, so the boolean and int are boxed with valueOf for
        // the interceptor, while the implementation still receives the primitives directly.
        if ((interceptable == null || interceptable.invokeCommon(65547, null, new Object[]{fileName, context, Boolean.valueOf(isLogCommand), eventBody, Integer.valueOf(enable)}) == null) && (mUIRouterApiGen = CommunicationManager.getInstance().getApiFactory().create(MUIRouterApiGen.class)) != null) {
            mUIRouterApiGen.startOpenFileHelperOpenIntentActivity(fileName, context, isLogCommand, eventBody, enable);
        }
    }

    public static void startOpenFileHelper2OpenDirActivityForResult(Activity activity, CloudFile fileName, int videoType) {
        MUIRouterApiGen mUIRouterApiGen;
        Interceptable interceptable = $ic;
        // This uses its own interceptor id, 65545, distinct from the similar three-argument launch
        // above that uses 65542.
        if ((interceptable == null || interceptable.invokeLLI(65545, null, activity, fileName, videoType) == null) && (mUIRouterApiGen = CommunicationManager.getInstance().getApiFactory().create(MUIRouterApiGen.class)) != null) {
            mUIRouterApiGen.startOpenFileHelper2OpenDirActivityForResult(activity, fileName, videoType);
        }
    }

    public static void showWiFiOnlyDialogByAddTaskOn2G3G(boolean isCrossAccount, DialogCtrListener listener, boolean callback) {
        MUIRouterApiGen mUIRouterApiGen;
        Interceptable interceptable = $ic;
        // Both booleans are boxed into the Object array for the interceptor, and the listener is
        // forwarded as is.
        if ((interceptable == null || interceptable.invokeCommon(65538, null, new Object[]{Boolean.valueOf(isCrossAccount), listener, Boolean.valueOf(callback)}) == null) && (mUIRouterApiGen = CommunicationManager.getInstance().getApiFactory().create(MUIRouterApiGen.class)) != null) {
            mUIRouterApiGen.showWiFiOnlyDialogByAddTaskOn2G3G(isCrossAccount, listener, callback);
        }
    }

    public static void startPermissionListActivity(Activity activity) {
        MUIRouterApiGen mUIRouterApiGen;
        Interceptable interceptable = $ic;
        if ((interceptable == null || interceptable.invokeL(65549, null, activity) == null) && (mUIRouterApiGen = CommunicationManager.getInstance().getApiFactory().create(MUIRouterApiGen.class)) != null) {
            mUIRouterApiGen.startPermissionListActivity(activity);
        }
    }

    /**
     * This overload of startPermissionListActivity uses a different interceptor id from the
     * one-argument version, so an interceptor can tell the two apart.
     */
    public static void startPermissionListActivity(Activity activity, String[] strArr, int option) {
        MUIRouterApiGen mUIRouterApiGen;
        Interceptable interceptable = $ic;
        if ((interceptable == null || interceptable.invokeLLI(65550, null, activity, strArr, option) == null) && (mUIRouterApiGen = CommunicationManager.getInstance().getApiFactory().create(MUIRouterApiGen.class)) != null) {
            mUIRouterApiGen.startPermissionListActivity(activity, strArr, option);
        }
    }

    public static void startSettingActivity(Activity activity) {
        MUIRouterApiGen mUIRouterApiGen;
        Interceptable interceptable = $ic;
        if ((interceptable == null || interceptable.invokeL(65551, null, activity) == null) && (mUIRouterApiGen = CommunicationManager.getInstance().getApiFactory().create(MUIRouterApiGen.class)) != null) {
            mUIRouterApiGen.startSettingActivity(activity);
        }
    }

    /**
     * The parameter names stand as declared: an Activity and two ints go through invokeLII and
     * then reach the implementation in the same order.
     */
    public static void startBindPhoneActivityForResult(Activity videoType, int fileName, int favoritePath) {
        MUIRouterApiGen mUIRouterApiGen;
        Interceptable interceptable = $ic;
        if ((interceptable == null || interceptable.invokeLII(65540, null, videoType, fileName, favoritePath) == null) && (mUIRouterApiGen = CommunicationManager.getInstance().getApiFactory().create(MUIRouterApiGen.class)) != null) {
            mUIRouterApiGen.startBindPhoneActivityForResult(videoType, fileName, favoritePath);
        }
    }

    /**
     * The url string is forwarded untouched; any validation is left to the implementation.
     */
    public static void startCommonWebViewActivity(Context context, String url) {
        MUIRouterApiGen mUIRouterApiGen;
        Interceptable interceptable = $ic;
        if ((interceptable == null || interceptable.invokeLL(65541, null, context, url) == null) && (mUIRouterApiGen = CommunicationManager.getInstance().getApiFactory().create(MUIRouterApiGen.class)) != null) {
            mUIRouterApiGen.startCommonWebViewActivity(context, url);
        }
    }
}
