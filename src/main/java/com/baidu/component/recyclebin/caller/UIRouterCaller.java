/*
 * Gives static entry points for screen-launching requests, each passed to an FSUIRouterApiGen
 * implementation created by CommunicationManager's API factory. Every method first offers the call
 * to the static Interceptable and returns at once if it gives a non-null result; otherwise it
 * creates the API object and passes the arguments on unchanged. All methods are void, so when the
 * factory yields null the request is dropped and the caller gets no signal. The four overloads of
 * startDirectorInfoActivityForResult differ only in the extra flags or list they pass along.
 */
package com.baidu.component.recyclebin.caller;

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

public final class UIRouterCaller {
    /**
     * Each method gives the interceptor a distinct id, from 65537 to 65544, and the constructor
     * uses 65536. When this field is null, interception is off everywhere.
     */
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public UIRouterCaller() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // The interceptor replaces the constructor body only when bit 1 of its returned flag
            // is set; construction then returns right after invokeInitBody.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    /**
     * 界面路由
     */
    public static void pickPickNetdiskActivityToPush(Context context, String sourceFilePath,
            int requestCode) {
        // A non-null result from invokeLLI means the interceptor handled the request, so the API
        // is not touched.
        Interceptable interceptable = $ic;
        if (interceptable != null
                && interceptable.invokeLLI(65537, null, context, sourceFilePath, requestCode) != null) {
            return;
        }
        // A new API object is requested on each call; nothing is cached between calls.
        FSUIRouterApiGen fSUIRouterApiGenr = CommunicationManager.getInstance().getApiFactory().create(FSUIRouterApiGen.class);
        if(fSUIRouterApiGenr != null){
             fSUIRouterApiGenr.pickPickNetdiskActivityToPush(context, sourceFilePath, requestCode);
        } else {
            return ;
        }
    }

    /**
     * folder and info are passed on as given; no null or empty check happens here.
     */
    public static void startPickCloudDirActivityFromPlugin(Context context, String folder,
            PluginCallbackInfo info) {
        Interceptable interceptable = $ic;
        if (interceptable != null
                && interceptable.invokeLLL(65543, null, context, folder, info) != null) {
            return;
        }
        FSUIRouterApiGen fSUIRouterApiGenr = CommunicationManager.getInstance().getApiFactory().create(FSUIRouterApiGen.class);
        if(fSUIRouterApiGenr != null){
             fSUIRouterApiGenr.startPickCloudDirActivityFromPlugin(context, folder, info);
        } else {
            return ;
        }
    }

    /**
     * 查看目录详细信息
     */
    public static void startDirectorInfoActivityForResult(Activity activity, CloudFile cloudFile,
            boolean isShowOnly,
            boolean isWebViewShare) {
        // The four arguments reach the interceptor through invokeCommon, with the two booleans
        // boxed into an Object array in parameter order.
        Interceptable interceptable = $ic;
        if (interceptable != null
                && interceptable.invokeCommon(65540, null,
                        new Object[]{activity, cloudFile, isShowOnly, isWebViewShare}) != null) {
            return;
        }
        FSUIRouterApiGen fSUIRouterApiGenr = CommunicationManager.getInstance().getApiFactory().create(FSUIRouterApiGen.class);
        if(fSUIRouterApiGenr != null){
             fSUIRouterApiGenr.startDirectorInfoActivityForResult(activity, cloudFile, isShowOnly,
            isWebViewShare);
        } else {
            return ;
        }
    }

    /**
     * Adds hideForwardToFriend to the four-argument form, so its array holds five elements with
     * the new flag last.
     */
    public static void startDirectorInfoActivityForResult(Activity activity, CloudFile cloudFile,
            boolean isShowOnly,
            boolean isWebViewShare, boolean hideForwardToFriend) {
        Interceptable interceptable = $ic;
        if (interceptable != null
                && interceptable.invokeCommon(65541, null,
                        new Object[]{activity, cloudFile, isShowOnly, isWebViewShare, hideForwardToFriend}) != null) {
            return;
        }
        FSUIRouterApiGen fSUIRouterApiGenr = CommunicationManager.getInstance().getApiFactory().create(FSUIRouterApiGen.class);
        if(fSUIRouterApiGenr != null){
             fSUIRouterApiGenr.startDirectorInfoActivityForResult(activity, cloudFile, isShowOnly,
            isWebViewShare, hideForwardToFriend);
        } else {
            return ;
        }
    }

    /**
     * This three-argument form uses invokeLLZ instead of an Object array and passes the boolean
     * directly.
     */
    public static void startDirectorInfoActivityForResult(Activity activity, CloudFile cloudFile,
            boolean isShowOnly) {
        Interceptable interceptable = $ic;
        if (interceptable != null
                && interceptable.invokeLLZ(65538, null, activity, cloudFile, isShowOnly) != null) {
            return;
        }
        FSUIRouterApiGen fSUIRouterApiGenr = CommunicationManager.getInstance().getApiFactory().create(FSUIRouterApiGen.class);
        if(fSUIRouterApiGenr != null){
             fSUIRouterApiGenr.startDirectorInfoActivityForResult(activity, cloudFile, isShowOnly);
        } else {
            return ;
        }
    }

    /**
     * This overload is told apart from the isWebViewShare overload by its ArrayList parameter, not
     * by its boolean.
     */
    public static void startDirectorInfoActivityForResult(Activity activity, CloudFile fileInfo,
            boolean isFollow,
            ArrayList<String> compermiss) {
        Interceptable interceptable = $ic;
        if (interceptable != null
                && interceptable.invokeCommon(65539, null,
                        new Object[]{activity, fileInfo, isFollow, compermiss}) != null) {
            return;
        }
        FSUIRouterApiGen fSUIRouterApiGenr = CommunicationManager.getInstance().getApiFactory().create(FSUIRouterApiGen.class);
        if(fSUIRouterApiGenr != null){
             fSUIRouterApiGenr.startDirectorInfoActivityForResult(activity, fileInfo, isFollow,
            compermiss);
        } else {
            return ;
        }
    }

    /**
     * 打开搜索
     */
    public static void startSearchActivity(Activity activity) {
        // If no implementation is available, the search screen is not opened and nothing is
        // reported.
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(65544, null, activity) != null) {
            return;
        }
        FSUIRouterApiGen fSUIRouterApiGenr = CommunicationManager.getInstance().getApiFactory().create(FSUIRouterApiGen.class);
        if(fSUIRouterApiGenr != null){
             fSUIRouterApiGenr.startSearchActivity(activity);
        } else {
            return ;
        }
    }

    /**
     * Takes the same arguments as the three-argument directory info overload but passes them to a
     * differently named API method, with its own id 65542.
     */
    public static void startDirectorInfoActivityRequestParamForResult(Activity activity,
            CloudFile cloudFile,
            boolean isShowOnly) {
        Interceptable interceptable = $ic;
        if (interceptable != null
                && interceptable.invokeLLZ(65542, null, activity, cloudFile, isShowOnly) != null) {
            return;
        }
        FSUIRouterApiGen fSUIRouterApiGenr = CommunicationManager.getInstance().getApiFactory().create(FSUIRouterApiGen.class);
        if(fSUIRouterApiGenr != null){
             fSUIRouterApiGenr.startDirectorInfoActivityRequestParamForResult(activity, cloudFile,
            isShowOnly);
        } else {
            return ;
        }
    }
}
