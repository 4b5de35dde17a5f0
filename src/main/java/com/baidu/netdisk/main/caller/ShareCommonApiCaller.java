/*
 * Forwards sharing actions, including dialogs, Sina sharing, a view-limit screen, the C2C release
 * check and share-task calls, to a ShareCommonApiGen implementation from CommunicationManager's
 * API factory. Each static method first hands its arguments to the Titan interceptable in $ic
 * under its own constant, and a non-null result from it replaces the default path. Without such a
 * result, the implementation is fetched on every call. If the factory yields null, void methods do
 * nothing and isC2cReleaseType returns false. Nothing passed in, such as the task type, is stored
 * in this class.
 */
package com.baidu.netdisk.main.caller;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.share.ShareOption;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.ArrayList;

public final class ShareCommonApiCaller {
    // Set by the Titan runtime when a patch takes over calls of this class
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * Titan constructor hook: bit 1 of the flag returned by invokeUnInit decides whether
     * invokeInitBody takes over construction with this as its target.
     */
    public ShareCommonApiCaller() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, newInitContext);
            int flag = newInitContext.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65536, newInitContext);
                return;
            }
        }
    }

    public static void showShareDialog(Activity activity, ShareOption shareOption, Handler handler, int requestCode) {
        Interceptable interceptable = $ic;
        // invokeLLLI takes the three object arguments followed by the int request code. Any
        // non-null return skips the dialog call below.
        if (interceptable == null || interceptable.invokeLLLI(65540, null, activity, shareOption, handler, requestCode) == null) {
            ShareCommonApiGen logErrorForApi0 = CommunicationManager.getInstance().getApiFactory().create(ShareCommonApiGen.class);
            if (logErrorForApi0 != null) {
                logErrorForApi0.showShareDialog(activity, shareOption, handler, requestCode);
            }
        }
    }

    public static void setTaskType(String mTaskType) {
        Interceptable interceptable = $ic;
        // The task type string is only forwarded, never kept here. With no implementation from the
        // factory it is discarded.
        if (interceptable == null || interceptable.invokeL(65539, null, mTaskType) == null) {
            ShareCommonApiGen logErrorForApi0 = CommunicationManager.getInstance().getApiFactory().create(ShareCommonApiGen.class);
            if (logErrorForApi0 != null) {
                logErrorForApi0.setTaskType(mTaskType);
            }
        }
    }

    public static void completeShareTask() {
        Interceptable interceptable = $ic;
        // invokeV is used because the method takes no arguments. A null return lets the default
        // forwarding run.
        if (interceptable == null || interceptable.invokeV(65537, null) == null) {
            ShareCommonApiGen logErrorForApi0 = CommunicationManager.getInstance().getApiFactory().create(ShareCommonApiGen.class);
            if (logErrorForApi0 != null) {
                logErrorForApi0.completeShareTask();
            }
        }
    }

    public static void startShareDialog(Context context, ShareOption shareOption) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(65542, null, context, shareOption) == null) {
            ShareCommonApiGen logErrorForApi0 = CommunicationManager.getInstance().getApiFactory().create(ShareCommonApiGen.class);
            if (logErrorForApi0 != null) {
                logErrorForApi0.startShareDialog(context, shareOption);
            }
        }
    }

    public static void sinaShare(Activity activity, String accessToken, String uid, String userIcon, String userName, String featureStr, String featureUrl) {
        Interceptable interceptable = $ic;
        // All seven arguments, including the access token, travel to invokeCommon in one Object
        // array before any forwarding happens.
        if (interceptable == null || interceptable.invokeCommon(65541, null, new Object[]{activity, accessToken, uid, userIcon, userName, featureStr, featureUrl}) == null) {
            ShareCommonApiGen logErrorForApi0 = CommunicationManager.getInstance().getApiFactory().create(ShareCommonApiGen.class);
            if (logErrorForApi0 != null) {
                logErrorForApi0.sinaShare(activity, accessToken, uid, userIcon, userName, featureStr, featureUrl);
            }
        }
    }

    public static boolean isC2cReleaseType(String shareFrom) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeL = interceptable.invokeL(65538, null, shareFrom)) == null) {
            ShareCommonApiGen logErrorForApi0 = CommunicationManager.getInstance().getApiFactory().create(ShareCommonApiGen.class);
            if (logErrorForApi0 != null) {
                return logErrorForApi0.isC2cReleaseType(shareFrom);
            }
            // false is returned when no implementation is available, so a missing implementation
            // reads as a negative check.
            return false;
        }
        return invokeL.booleanValue;
    }

    public static void startShareViewLimitActivity(Activity activity, long releaseType, ArrayList<String> fileIdList, ArrayList<CloudFile> fileList) {
        Interceptable interceptable = $ic;
        // releaseType is boxed explicitly with Long.valueOf so the value keeps its long type
        // inside the Object array.
        if (interceptable == null || interceptable.invokeCommon(65543, null, new Object[]{activity, Long.valueOf(releaseType), fileIdList, fileList}) == null) {
            ShareCommonApiGen logErrorForApi0 = CommunicationManager.getInstance().getApiFactory().create(ShareCommonApiGen.class);
            if (logErrorForApi0 != null) {
                logErrorForApi0.startShareViewLimitActivity(activity, releaseType, fileIdList, fileList);
            }
        }
    }
}
