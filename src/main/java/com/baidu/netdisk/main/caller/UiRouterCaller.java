/*
 * Static navigation entry points that open a file picker, directory info screens, a cloud
 * directory picker for plugins and search, each forwarded to an FSUIRouterApiGen implementation
 * from the CommunicationManager API factory. Each method first offers its arguments to the shared
 * static $ic hook under its own id and stops if the hook returns non-null. Otherwise it looks up
 * the implementation and calls the matching method, doing nothing when none is available. The four
 * startDirectorInfoActivityForResult overloads differ only in their trailing flags or names list;
 * each has its own hook id and calls the delegate overload with the same parameters.
 */
package com.baidu.netdisk.main.caller;

import android.app.Activity;
import android.content.Context;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.plugins.PluginCallbackInfo;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.ArrayList;

/**
 * 页面跳转-方法caller
 */
public final class UiRouterCaller {
    /**
     * Shared hook read first by every method; while it is null, each call goes straight to the
     * factory lookup.
     */
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * activity is typed as Context, so any Context may be passed; fileName and pickPushFileRequest
     * go to invokeLLI in declaration order.
     */
    public static void pickPickNetdiskActivityToPush(Context activity, String fileName, int pickPushFileRequest) {
        Interceptable interceptable = $ic;
        if (interceptable == null
                || interceptable.invokeLLI(65537, null, activity, fileName, pickPushFileRequest) == null) {
            FSUIRouterApiGen uiRouterGen = CommunicationManager
                    .getInstance()
                    .getApiFactory()
                    .create(FSUIRouterApiGen.class);
            if (uiRouterGen != null) {
                uiRouterGen.pickPickNetdiskActivityToPush(activity, fileName, pickPushFileRequest);
            }
        }
    }

    /**
     * Three-argument overload whose flag is a primitive boolean, so the call fits invokeLLZ rather
     * than invokeCommon.
     */
    public static void startDirectorInfoActivityForResult(Activity activity, CloudFile curDirector,
                                                          boolean canCreateFolder) {
        Interceptable interceptable = $ic;
        if (interceptable == null
                || interceptable.invokeLLZ(65538, null, activity, curDirector, canCreateFolder) == null) {
            FSUIRouterApiGen uiRouterGen = CommunicationManager
                    .getInstance()
                    .getApiFactory()
                    .create(FSUIRouterApiGen.class);
            if (uiRouterGen != null) {
                uiRouterGen.startDirectorInfoActivityForResult(activity, curDirector, canCreateFolder);
            }
        }
    }


    /**
     * Adds isFromShareDir; with four arguments, the hook gets them boxed in an Object array via
     * invokeCommon.
     */
    public static void startDirectorInfoActivityForResult(Activity activity, CloudFile curDirector,
                                                          boolean canCreatFolder, boolean isFromShareDir) {
        Interceptable interceptable = $ic;
        if (interceptable == null
                || interceptable.invokeCommon(65540, null,
                        new Object[]{activity, curDirector, canCreatFolder, isFromShareDir}) == null) {
            FSUIRouterApiGen uiRouterGen = CommunicationManager
                    .getInstance()
                    .getApiFactory()
                    .create(FSUIRouterApiGen.class);
            if (uiRouterGen != null) {
                uiRouterGen.startDirectorInfoActivityForResult(activity, curDirector, canCreatFolder, isFromShareDir);
            }
        }
    }

    /**
     * Order matters: isRenameTask precedes isFromShareDir in both the boxed array and the delegate
     * call, and because both are booleans, the compiler would not catch a swap.
     */
    public static void startDirectorInfoActivityForResult(Activity activity, CloudFile curDirector,
                                                          boolean canCreatFolder, boolean isRenameTask,
                                                          boolean isFromShareDir) {
        Interceptable interceptable = $ic;
        if (interceptable == null
                || interceptable.invokeCommon(65541, null,
                        new Object[]{activity, curDirector, canCreatFolder, isRenameTask, isFromShareDir}) == null) {
            FSUIRouterApiGen uiRouterGen = CommunicationManager
                    .getInstance()
                    .getApiFactory()
                    .create(FSUIRouterApiGen.class);
            if (uiRouterGen != null) {
                uiRouterGen.startDirectorInfoActivityForResult(activity, curDirector, canCreatFolder, isRenameTask,
                        isFromShareDir);
            }
        }
    }

    /**
     * Takes a names list instead of extra flags; the same list reference goes to the hook and to
     * the delegate, with no copy made here.
     */
    public static void startDirectorInfoActivityForResult(Activity activity, CloudFile curDirector,
                                                          boolean canCreatFolder, ArrayList<String> names) {
        Interceptable interceptable = $ic;
        if (interceptable == null
                || interceptable.invokeCommon(65539, null,
                        new Object[]{activity, curDirector, canCreatFolder, names}) == null) {
            FSUIRouterApiGen uiRouterGen = CommunicationManager
                    .getInstance()
                    .getApiFactory()
                    .create(FSUIRouterApiGen.class);
            if (uiRouterGen != null) {
                uiRouterGen.startDirectorInfoActivityForResult(activity, curDirector, canCreatFolder, names);
            }
        }
    }

    /**
     * A separately named method with the same three parameters as the first overload, but its own
     * hook id and its own delegate method.
     */
    public static void startDirectorInfoActivityRequestParamForResult(Activity activity, CloudFile curDirector,
                                                                      boolean canCreatFolder) {
        Interceptable interceptable = $ic;
        if (interceptable == null
                || interceptable.invokeLLZ(65542, null, activity, curDirector, canCreatFolder) == null) {
            FSUIRouterApiGen uiRouterGen = CommunicationManager
                    .getInstance()
                    .getApiFactory()
                    .create(FSUIRouterApiGen.class);
            if (uiRouterGen != null) {
                uiRouterGen.startDirectorInfoActivityRequestParamForResult(activity, curDirector, canCreatFolder);
            }
        }
    }

    /**
     * 插件打开云端目录的目录选择器
     */
    public static void startPickCloudDirActivityFromPlugin(Context context, String title, PluginCallbackInfo bean) {
        // title and bean reach the delegate unchanged; this method returns nothing and does
        // nothing when FSUIRouterApiGen is unavailable.
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLL(65543, null, context, title, bean) == null) {
            FSUIRouterApiGen uiRouterGen = CommunicationManager
                    .getInstance()
                    .getApiFactory()
                    .create(FSUIRouterApiGen.class);
            if (uiRouterGen != null) {
                uiRouterGen.startPickCloudDirActivityFromPlugin(context, title, bean);
            }
        }
    }

    /**
     * Single-argument call routed through invokeL; activity is not checked for null before being
     * forwarded.
     */
    public static void startSearchActivity(Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(65544, null, activity) == null) {
            FSUIRouterApiGen uiRouterGen = CommunicationManager
                    .getInstance()
                    .getApiFactory()
                    .create(FSUIRouterApiGen.class);
            if (uiRouterGen != null) {
                uiRouterGen.startSearchActivity(activity);
            }
        }
    }

    /**
     * invokeInitBody runs only when $ic is set and bit 1 of the returned flag is set; with $ic
     * null, the constructor does nothing further.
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
}
