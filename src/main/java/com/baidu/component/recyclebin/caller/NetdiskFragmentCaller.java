/*
 * Exposes file-browser fragment checks and actions, title-bar listeners, file-manager
 * notifications and dialogs, a folder-creation helper and a timer setup as static methods that
 * forward to the FSCommonApiGen implementation made by the CommunicationManager API factory. Every
 * method consults the shared static $ic interceptor first: void methods stop if it returns a
 * non-null result, while value-returning methods take booleanValue, intValue or objValue from that
 * result. Without an interceptor result, the provider is looked up afresh on each call. When the
 * lookup yields null, boolean methods return false, object methods null and
 * getFileManagerHelperLimit returns -1.
 */
package com.baidu.component.recyclebin.caller;

import android.app.Activity;
import android.content.Context;
import android.os.ResultReceiver;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.baidu.netdisk.cloudfile.io.model.FileManagerBroadcastBean;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.cloudfile.ICreateFolderHelper;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.widget.titlebar.ICommonTitleBarClickListener;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

/**
 * Static entry points that forward to the {@link FSCommonApiGen} implementation,
 * after giving an installed Titan patch the chance to intercept the call.
 */
public final class NetdiskFragmentCaller {
    /**
     * Checked at the start of every static method and in the constructor; a null value means no
     * interception happens anywhere in this class.
     */
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public static boolean isNetdiskFileFragment(Fragment fragment) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // A non-null InterceptResult means the interceptor answered, and its booleanValue is
            // returned as is; null falls through to the provider.
            InterceptResult invokeL = interceptable.invokeL(65550, null, fragment);
            if (invokeL != null) {
                return invokeL.booleanValue;
            }
        }
        // A fresh factory lookup happens on every call; with no provider the fragment is reported
        // as not matching, the same answer a provider would give for a non-matching fragment.
        FSCommonApiGen fsCommon = CommunicationManager.getInstance().getApiFactory().create(FSCommonApiGen.class);
        if (fsCommon != null) {
            return fsCommon.isNetdiskFileFragment(fragment);
        }
        return false;
    }

    public static void refreshNetdiskFileFragmentListHeaderView(Fragment fragment) {
        Interceptable interceptable = $ic;
        // For void methods the interceptor's result object only signals that the call was handled;
        // none of its fields are read.
        if (!(interceptable == null || interceptable.invokeL(65552, null, fragment) == null)) {
            return;
        }
        FSCommonApiGen fsCommon = CommunicationManager.getInstance().getApiFactory().create(FSCommonApiGen.class);
        if (fsCommon != null) {
            fsCommon.refreshNetdiskFileFragmentListHeaderView(fragment);
        }
    }

    public static boolean backNetdiskFileFragmentToRoot(Fragment fragment) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(65538, null, fragment);
            if (invokeL != null) {
                return invokeL.booleanValue;
            }
        }
        FSCommonApiGen fsCommon = CommunicationManager.getInstance().getApiFactory().create(FSCommonApiGen.class);
        if (fsCommon != null) {
            // The provider's boolean is passed through unchanged; without a provider the fallback
            // is false, indistinguishable from the provider answering no.
            return fsCommon.backNetdiskFileFragmentToRoot(fragment);
        }
        return false;
    }

    public static void onNetdiskFileFragmentNavigationMoreClick(Fragment fragment, View view2) {
        Interceptable interceptable = $ic;
        // invokeLL carries both the Fragment and the clicked View to the interceptor before the
        // provider sees them.
        if (!(interceptable == null || interceptable.invokeLL(65551, null, fragment, view2) == null)) {
            return;
        }
        FSCommonApiGen fsCommon = CommunicationManager.getInstance().getApiFactory().create(FSCommonApiGen.class);
        if (fsCommon != null) {
            fsCommon.onNetdiskFileFragmentNavigationMoreClick(fragment, view2);
        }
    }

    public static void updateNetdiskFileFragmentTitleBar(Fragment fragment) {
        Interceptable interceptable = $ic;
        if (!(interceptable == null || interceptable.invokeL(65560, null, fragment) == null)) {
            return;
        }
        FSCommonApiGen fsCommon = CommunicationManager.getInstance().getApiFactory().create(FSCommonApiGen.class);
        if (fsCommon != null) {
            fsCommon.updateNetdiskFileFragmentTitleBar(fragment);
        }
    }

    public static ICommonTitleBarClickListener getNetdiskFileFragmentTitleBarClickListener(Fragment fragment) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(65543, null, fragment);
            if (invokeL != null) {
                // objValue is cast to ICommonTitleBarClickListener, so an interceptor result
                // holding another type would throw ClassCastException here.
                return (ICommonTitleBarClickListener) invokeL.objValue;
            }
        }
        FSCommonApiGen fsCommon = CommunicationManager.getInstance().getApiFactory().create(FSCommonApiGen.class);
        if (fsCommon != null) {
            return fsCommon.getNetdiskFileFragmentTitleBarClickListener(fragment);
        }
        // Null here means no provider exists, so callers receive no listener at all.
        return null;
    }

    public static void showCategoryFileFragmentEditModeView(Fragment fragment, int i) {
        Interceptable interceptable = $ic;
        // invokeLI passes the Fragment and the int directly, with no boxing, unlike the
        // invokeCommon calls below.
        if (!(interceptable == null || interceptable.invokeLI(65553, null, fragment, i) == null)) {
            return;
        }
        FSCommonApiGen fsCommon = CommunicationManager.getInstance().getApiFactory().create(FSCommonApiGen.class);
        if (fsCommon != null) {
            fsCommon.showCategoryFileFragmentEditModeView(fragment, i);
        }
    }

    public static boolean isCategoryFileFragmentEmpty(Fragment fragment) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(65547, null, fragment);
            if (invokeL != null) {
                return invokeL.booleanValue;
            }
        }
        FSCommonApiGen fsCommon = CommunicationManager.getInstance().getApiFactory().create(FSCommonApiGen.class);
        if (fsCommon != null) {
            return fsCommon.isCategoryFileFragmentEmpty(fragment);
        }
        // With no provider the fragment is reported as not empty, because false is the default.
        return false;
    }

    public static boolean isCategoryFileFragment(Fragment fragment) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(65546, null, fragment);
            if (invokeL != null) {
                return invokeL.booleanValue;
            }
        }
        FSCommonApiGen fsCommon = CommunicationManager.getInstance().getApiFactory().create(FSCommonApiGen.class);
        if (fsCommon != null) {
            return fsCommon.isCategoryFileFragment(fragment);
        }
        // Without a provider the answer is false, so the fragment is treated as not being a
        // category fragment.
        return false;
    }

    public static void switchBaseNetdiskFragmentCategory(Fragment fragment, int i) {
        Interceptable interceptable = $ic;
        // The category int is forwarded to the provider untouched; no range check is made here.
        if (!(interceptable == null || interceptable.invokeLI(65559, null, fragment, i) == null)) {
            return;
        }
        FSCommonApiGen fsCommon = CommunicationManager.getInstance().getApiFactory().create(FSCommonApiGen.class);
        if (fsCommon != null) {
            fsCommon.switchBaseNetdiskFragmentCategory(fragment, i);
        }
    }

    public static boolean isMyNetdiskFragment(Fragment fragment) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(65548, null, fragment);
            if (invokeL != null) {
                return invokeL.booleanValue;
            }
        }
        FSCommonApiGen fsCommon = CommunicationManager.getInstance().getApiFactory().create(FSCommonApiGen.class);
        if (fsCommon != null) {
            return fsCommon.isMyNetdiskFragment(fragment);
        }
        // False is the fallback when the factory returns no implementation.
        return false;
    }

    public static ICommonTitleBarClickListener getMyNetdiskFragmentTitleBarClickListener(Fragment fragment) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(65542, null, fragment);
            if (invokeL != null) {
                return (ICommonTitleBarClickListener) invokeL.objValue;
            }
        }
        FSCommonApiGen fsCommon = CommunicationManager.getInstance().getApiFactory().create(FSCommonApiGen.class);
        if (fsCommon != null) {
            return fsCommon.getMyNetdiskFragmentTitleBarClickListener(fragment);
        }
        // No provider yields a null listener, matching
        // getNetdiskFileFragmentTitleBarClickListener.
        return null;
    }

    public static boolean isMySafeBoxFragment(Fragment fragment) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(65549, null, fragment);
            if (invokeL != null) {
                return invokeL.booleanValue;
            }
        }
        FSCommonApiGen fsCommon = CommunicationManager.getInstance().getApiFactory().create(FSCommonApiGen.class);
        if (fsCommon != null) {
            return fsCommon.isMySafeBoxFragment(fragment);
        }
        // The same false fallback applies when no implementation is available.
        return false;
    }

    public static boolean backBaseNetdiskFragment(Fragment fragment) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(65537, null, fragment);
            if (invokeL != null) {
                return invokeL.booleanValue;
            }
        }
        FSCommonApiGen fsCommon = CommunicationManager.getInstance().getApiFactory().create(FSCommonApiGen.class);
        if (fsCommon != null) {
            return fsCommon.backBaseNetdiskFragment(fragment);
        }
        // The provider's answer is returned as is; without one, false comes back.
        return false;
    }

    public static void showFileManagerOngoingNotify(Context context, String str, int i, int i2, int i3, int i4) {
        Interceptable interceptable = $ic;
        // Each of the four ints is boxed with Integer.valueOf into the Object array handed to
        // invokeCommon, in parameter order after the Context and String.
        if (!(interceptable == null || interceptable.invokeCommon(65557, null, new Object[]{context, str, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3), Integer.valueOf(i4)}) == null)) {
            return;
        }
        FSCommonApiGen fsCommon = CommunicationManager.getInstance().getApiFactory().create(FSCommonApiGen.class);
        if (fsCommon != null) {
            fsCommon.showFileManagerOngoingNotify(context, str, i, i2, i3, i4);
        }
    }

    public static void showFileManagerSuccess(Context context, String str, int i, int i2, int i3) {
        Interceptable interceptable = $ic;
        // Five arguments are packed the same way, with the three ints boxed.
        if (!(interceptable == null || interceptable.invokeCommon(65558, null, new Object[]{context, str, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3)}) == null)) {
            return;
        }
        FSCommonApiGen fsCommon = CommunicationManager.getInstance().getApiFactory().create(FSCommonApiGen.class);
        if (fsCommon != null) {
            fsCommon.showFileManagerSuccess(context, str, i, i2, i3);
        }
    }

    public static void showFileManagerFailed(Context context, String str, String str2, FileManagerBroadcastBean fileManagerBroadcastBean, int i, int i2) {
        Interceptable interceptable = $ic;
        // The broadcast bean travels in the array as an object reference beside the two strings
        // and two boxed ints.
        if (!(interceptable == null || interceptable.invokeCommon(65554, null, new Object[]{context, str, str2, fileManagerBroadcastBean, Integer.valueOf(i), Integer.valueOf(i2)}) == null)) {
            return;
        }
        FSCommonApiGen fsCommon = CommunicationManager.getInstance().getApiFactory().create(FSCommonApiGen.class);
        if (fsCommon != null) {
            fsCommon.showFileManagerFailed(context, str, str2, fileManagerBroadcastBean, i, i2);
        }
    }

    public static void clearFileManagerNotification(Context context, int i, int i2, int i3) {
        Interceptable interceptable = $ic;
        // invokeLIII passes the Context and three unboxed ints, so no array is built for this
        // call.
        if (!(interceptable == null || interceptable.invokeLIII(65539, null, context, i, i2, i3) == null)) {
            return;
        }
        FSCommonApiGen fsCommon = CommunicationManager.getInstance().getApiFactory().create(FSCommonApiGen.class);
        if (fsCommon != null) {
            fsCommon.clearFileManagerNotification(context, i, i2, i3);
        }
    }

    public static int getFileManagerHelperLimit() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // invokeV takes only the null receiver; a non-null result supplies the limit through
            // intValue.
            InterceptResult invokeV = interceptable.invokeV(65541, null);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        FSCommonApiGen fsCommon = CommunicationManager.getInstance().getApiFactory().create(FSCommonApiGen.class);
        if (fsCommon != null) {
            return fsCommon.getFileManagerHelperLimit();
        }
        // -1 is the value returned when no provider exists.
        return -1;
    }

    public static String showFileManagerHelperFailedMsg(Activity activity, int i) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLI = interceptable.invokeLI(65555, null, activity, i);
            if (invokeLI != null) {
                // Although named like an action, this method returns a String: objValue from the
                // interceptor, the provider's result, or null when neither is available.
                return (String) invokeLI.objValue;
            }
        }
        FSCommonApiGen fsCommon = CommunicationManager.getInstance().getApiFactory().create(FSCommonApiGen.class);
        if (fsCommon != null) {
            return fsCommon.showFileManagerHelperFailedMsg(activity, i);
        }
        return null;
    }

    public static void showFileManagerHelperLimitDialog(Activity activity, int i, int i2, DialogCtrListener dialogCtrListener) {
        Interceptable interceptable = $ic;
        // The two ints are boxed and the listener is placed in the Object array after the
        // Activity.
        if (!(interceptable == null || interceptable.invokeCommon(65556, null, new Object[]{activity, Integer.valueOf(i), Integer.valueOf(i2), dialogCtrListener}) == null)) {
            return;
        }
        FSCommonApiGen fsCommon = CommunicationManager.getInstance().getApiFactory().create(FSCommonApiGen.class);
        if (fsCommon != null) {
            fsCommon.showFileManagerHelperLimitDialog(activity, i, i2, dialogCtrListener);
        }
    }

    public static ICreateFolderHelper getCreateFolderHelper(Activity activity, ResultReceiver resultReceiver, String str, String str2, int i) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // All five arguments, including the ResultReceiver and the boxed int, go to the
            // interceptor in one Object array.
            InterceptResult invokeCommon = interceptable.invokeCommon(65540, null, new Object[]{activity, resultReceiver, str, str2, Integer.valueOf(i)});
            if (invokeCommon != null) {
                return (ICreateFolderHelper) invokeCommon.objValue;
            }
        }
        FSCommonApiGen fsCommon = CommunicationManager.getInstance().getApiFactory().create(FSCommonApiGen.class);
        if (fsCommon != null) {
            return fsCommon.getCreateFolderHelper(activity, resultReceiver, str, str2, i);
        }
        // Without a provider no helper is created and null is returned.
        return null;
    }

    public static boolean handleSecondPwdErrorMsg(Activity activity, int i) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLI = interceptable.invokeLI(65544, null, activity, i);
            if (invokeLI != null) {
                // booleanValue from a non-null result replaces the provider's answer entirely.
                return invokeLI.booleanValue;
            }
        }
        FSCommonApiGen fsCommon = CommunicationManager.getInstance().getApiFactory().create(FSCommonApiGen.class);
        if (fsCommon != null) {
            return fsCommon.handleSecondPwdErrorMsg(activity, i);
        }
        return false;
    }

    public static void initDiffDelayTimer() {
        Interceptable interceptable = $ic;
        // Even with no arguments, any non-null result from invokeV suppresses the provider call,
        // as in the other void methods.
        if (!(interceptable == null || interceptable.invokeV(65545, null) == null)) {
            return;
        }
        FSCommonApiGen fsCommon = CommunicationManager.getInstance().getApiFactory().create(FSCommonApiGen.class);
        if (fsCommon != null) {
            // The provider is reached only when no interceptor is installed or it returned null.
            fsCommon.initDiffDelayTimer();
        }
    }

    /**
     * Construction consults the interceptor only when one is installed: invokeUnInit fills a new
     * InitContext, and if bit 1 of its flag is set the interceptor runs the init body with this as
     * thisArg and the constructor returns early.
     */
    public NetdiskFragmentCaller() {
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
}
