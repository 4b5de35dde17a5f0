/*
 * Forwards share-related calls from this package to the ShareCommonApiGen implementation that
 * CommunicationManager's API factory creates. Every method first offers its arguments to the
 * static Interceptable $ic, and a non-null InterceptResult ends the call there without touching
 * the factory. Otherwise the factory is asked for an implementation on each call, since the class
 * holds no reference. A null implementation turns each void method into a silent no-op and makes
 * isC2cReleaseType return false. No state is shared between methods, so they may be called in any
 * order.
 */
package com.baidu.netdisk.component.filesystem.caller;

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

/**
 * ShareCommon Api Helper
 */
public final class ShareCommonHelper {
    /**
     * Static hook read at the top of every method; while it is null, every method skips straight
     * to its factory lookup.
     */
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * With a hook set, invokeUnInit fills an InitContext, and only when its flag has the lowest
     * bit set (for example flag 1 or 3, not 0 or 2) is construction handed to invokeInitBody with
     * thisArg pointing at this object.
     */
    public ShareCommonHelper() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, newInitContext);
            int i = newInitContext.flag;
            if ((i & 1) != 0) {
                int i2 = i & 2;
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65536, newInitContext);
                return;
            }
        }
    }

    public static void showShareDialog(Activity activity, ShareOption shareOption, Handler handler, int i) {
        Interceptable interceptable = $ic;
        // The hook receives the same four arguments through invokeLLLI; any non-null result means
        // the dialog request is never forwarded.
        if (interceptable == null || interceptable.invokeLLLI(65540, null, activity, shareOption, handler, i) == null) {
            ShareCommonApiGen shareCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(ShareCommonApiGen.class);
            if (shareCommonApiGen != null) {
                shareCommonApiGen.showShareDialog(activity, shareOption, handler, i);
            }
        }
    }

    public static void setTaskType(String str) {
        Interceptable interceptable = $ic;
        // The string is passed on as given, with no null or empty check here.
        if (interceptable == null || interceptable.invokeL(65539, null, str) == null) {
            ShareCommonApiGen shareCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(ShareCommonApiGen.class);
            if (shareCommonApiGen != null) {
                shareCommonApiGen.setTaskType(str);
            }
        }
    }

    public static void completeShareTask() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(65537, null) == null) {
            ShareCommonApiGen shareCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(ShareCommonApiGen.class);
            if (shareCommonApiGen != null) {
                shareCommonApiGen.completeShareTask();
            }
        }
    }

    public static void startShareDialog(Context context, ShareOption shareOption) {
        Interceptable interceptable = $ic;
        // Unlike showShareDialog this takes a plain Context and no handler or int, so the two
        // calls are not interchangeable.
        if (interceptable == null || interceptable.invokeLL(65542, null, context, shareOption) == null) {
            ShareCommonApiGen shareCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(ShareCommonApiGen.class);
            if (shareCommonApiGen != null) {
                shareCommonApiGen.startShareDialog(context, shareOption);
            }
        }
    }

    public static void sinaShare(Activity activity, String str, String str2, String str3, String str4, String str5, String str6) {
        Interceptable interceptable = $ic;
        // Seven arguments exceed the fixed-arity hook calls, so they are packed into an Object
        // array for invokeCommon.
        if (interceptable == null || interceptable.invokeCommon(65541, null, new Object[]{activity, str, str2, str3, str4, str5, str6}) == null) {
            ShareCommonApiGen shareCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(ShareCommonApiGen.class);
            if (shareCommonApiGen != null) {
                shareCommonApiGen.sinaShare(activity, str, str2, str3, str4, str5, str6);
            }
        }
    }

    public static boolean isC2cReleaseType(String str) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        // Only booleanValue of the hook's result is read, so a hook must fill that field to change
        // the answer.
        if (interceptable != null && (invokeL = interceptable.invokeL(65538, null, str)) != null) {
            return invokeL.booleanValue;
        }
        ShareCommonApiGen shareCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(ShareCommonApiGen.class);
        if (shareCommonApiGen != null) {
            return shareCommonApiGen.isC2cReleaseType(str);
        }
        // Reached only when no hook answered and the factory returned null.
        return false;
    }

    public static void startShareViewLimitActivity(Activity activity, long j, ArrayList<String> arrayList, ArrayList<CloudFile> arrayList2) {
        Interceptable interceptable = $ic;
        // The long is boxed with Long.valueOf because invokeCommon takes only Objects; the two
        // lists go to the hook and the implementation without being copied here.
        if (interceptable == null || interceptable.invokeCommon(65543, null, new Object[]{activity, Long.valueOf(j), arrayList, arrayList2}) == null) {
            ShareCommonApiGen shareCommonApiGen = CommunicationManager.getInstance().getApiFactory().create(ShareCommonApiGen.class);
            if (shareCommonApiGen != null) {
                shareCommonApiGen.startShareViewLimitActivity(activity, j, arrayList, arrayList2);
            }
        }
    }
}
