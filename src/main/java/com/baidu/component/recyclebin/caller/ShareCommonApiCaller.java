/*
 * Static pass-throughs that forward common share actions to a ShareCommonApiGen implementation
 * obtained from CommunicationManager's API factory on each call. Those actions are showing or
 * starting a share dialog, setting and completing a share task, the sina share, the release-type
 * check and the view-limit screen. Every method first asks the static Interceptable $ic, and a
 * non-null answer from it replaces the normal body. Otherwise the lookup runs, and a null factory
 * result turns the call into a no-op, or false for isC2cReleaseType. Only $ic is shared across
 * calls.
 */
package com.baidu.component.recyclebin.caller;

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
    /**
     * Static hook checked before each method; a null value sends every call to the factory lookup.
     */
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * With a hook present, invokeUnInit fills the context flag, and bit 1 makes the hook run
     * invokeInitBody with this instance before returning; otherwise construction has no effect.
     */
    public ShareCommonApiCaller() {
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

    public static void showShareDialog(Activity activity, ShareOption option, Handler handler, int module) {
        Interceptable interceptable = $ic;
        // The hook returns null when it declines the call, and only then does the normal lookup
        // and forwarding run.
        if (interceptable == null || interceptable.invokeLLLI(65540, null, activity, option, handler, module) == null) {
            ShareCommonApiGen shareApi = CommunicationManager.getInstance().getApiFactory().create(ShareCommonApiGen.class);
            if (shareApi != null) {
                shareApi.showShareDialog(activity, option, handler, module);
            }
        }
    }

    public static void setTaskType(String taskType) {
        Interceptable interceptable = $ic;
        // This class keeps no copy of taskType; it only passes the value to the implementation, so
        // any link with completeShareTask lives there.
        if (interceptable == null || interceptable.invokeL(65539, null, taskType) == null) {
            ShareCommonApiGen shareApi = CommunicationManager.getInstance().getApiFactory().create(ShareCommonApiGen.class);
            if (shareApi != null) {
                shareApi.setTaskType(taskType);
            }
        }
    }

    public static void completeShareTask() {
        Interceptable interceptable = $ic;
        // invokeV carries no arguments, since completeShareTask takes none.
        if (interceptable == null || interceptable.invokeV(65537, null) == null) {
            ShareCommonApiGen shareApi = CommunicationManager.getInstance().getApiFactory().create(ShareCommonApiGen.class);
            if (shareApi != null) {
                shareApi.completeShareTask();
            }
        }
    }

    public static void startShareDialog(Context context, ShareOption shareOption) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(65542, null, context, shareOption) == null) {
            ShareCommonApiGen shareApi = CommunicationManager.getInstance().getApiFactory().create(ShareCommonApiGen.class);
            if (shareApi != null) {
                shareApi.startShareDialog(context, shareOption);
            }
        }
    }

    public static void sinaShare(Activity activity, String type, String msg, String picFilePath, String cloudFilePath, String s, String taskTag) {
        Interceptable interceptable = $ic;
        // All seven arguments are packed into the Object array in declaration order for the hook.
        if (interceptable == null || interceptable.invokeCommon(65541, null, new Object[]{activity, type, msg, picFilePath, cloudFilePath, s, taskTag}) == null) {
            ShareCommonApiGen shareApi = CommunicationManager.getInstance().getApiFactory().create(ShareCommonApiGen.class);
            if (shareApi != null) {
                shareApi.sinaShare(activity, type, msg, picFilePath, cloudFilePath, s, taskTag);
            }
        }
    }

    public static boolean isC2cReleaseType(String type) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        // For boolean results the hook's answer is read from booleanValue rather than objValue.
        if (interceptable != null && (invokeL = interceptable.invokeL(65538, null, type)) != null) {
            return invokeL.booleanValue;
        }
        ShareCommonApiGen shareApi = CommunicationManager.getInstance().getApiFactory().create(ShareCommonApiGen.class);
        if (shareApi != null) {
            return shareApi.isC2cReleaseType(type);
        }
        // No implementation yields false, the same as a type the implementation rejects.
        return false;
    }

    public static void startShareViewLimitActivity(Activity activity, long byteQuota, ArrayList<String> filePath, ArrayList<CloudFile> selectedInfo) {
        Interceptable interceptable = $ic;
        // The long byteQuota is autoboxed to a Long in the Object array; the lists are handed on
        // as received.
        if (interceptable == null || interceptable.invokeCommon(65543, null, new Object[]{activity, byteQuota, filePath, selectedInfo}) == null) {
            ShareCommonApiGen shareApi = CommunicationManager.getInstance().getApiFactory().create(ShareCommonApiGen.class);
            if (shareApi != null) {
                shareApi.startShareViewLimitActivity(activity, byteQuota, filePath, selectedInfo);
            }
        }
    }
}
