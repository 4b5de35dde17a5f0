/*
 * Exposes the file-system component's fragment, notification and over-limit helpers through one
 * provider class, where each @CompApiMethod wraps a single call into those classes. Every method
 * first offers the call to the static Titan interceptor with its own constant and its arguments. A
 * non-null InterceptResult replaces the local result; a null one, or no interceptor, runs the
 * local code. Some methods cast the given Fragment without a type check, so callers must pass the
 * matching type. Others guard with instanceof and return false or do nothing on a mismatch. The
 * class holds no instance state.
 */
package com.baidu.netdisk.component.filesystem.provider;

import android.app.Activity;
import android.content.Context;
import android.os.ResultReceiver;
import android.view.View;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;

import com.baidu.netdisk.DiffDelayTimer;
import com.baidu.netdisk.FileManagerNotifications;
import com.baidu.netdisk.cloudfile.io.model.FileManagerBroadcastBean;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.component.annotation.communication.Provider;
import com.baidu.netdisk.ui.cloudfile.BaseNetdiskFragment;
import com.baidu.netdisk.ui.cloudfile.CategoryFileFragment;
import com.baidu.netdisk.ui.cloudfile.ICreateFolderHelper;
import com.baidu.netdisk.ui.cloudfile.MyNetdiskFragment;
import com.baidu.netdisk.ui.cloudfile.NetdiskFileFragment;
import com.baidu.netdisk.ui.cloudfile.presenter.CreateFolderHelper;
import com.baidu.netdisk.ui.cloudfile.presenter.OverLimitDialogs;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.secondpwd.SecondPwdErrorHandler;
import com.baidu.netdisk.ui.secondpwd.safebox.MySafeBoxFragment;
import com.baidu.netdisk.ui.widget.titlebar.ICommonTitleBarClickListener;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

@Provider("com.baidu.netdisk.component.filesystem.provider.FSCommonApi")
@Keep
public class FSCommonApi {
    // Titan hotfix hook; when set, calls are offered to it first
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    @CompApiMethod
    public boolean backBaseNetdiskFragment(Fragment fragment) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        // The fragment is cast without a check: anything other than a BaseNetdiskFragment throws
        // ClassCastException, and null throws NullPointerException. The returned flag is whatever
        // back() reports.
        return (!(interceptable == null || (invokeL = interceptable.invokeL(1048576, this, fragment)) == null)) ? invokeL.booleanValue : ((BaseNetdiskFragment) fragment).back();
    }

    @CompApiMethod
    public boolean backNetdiskFileFragmentToRoot(Fragment fragment) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        // The type test goes through isNetdiskFileFragment, which is interceptable too, so
        // patching that check also changes this method. A null or non-matching fragment
        // short-circuits to false, and backToRoot is never called.
        return (!(interceptable == null || (invokeL = interceptable.invokeL(1048577, this, fragment)) == null)) ? invokeL.booleanValue : isNetdiskFileFragment(fragment) && ((NetdiskFileFragment) fragment).backToRoot();
    }

    @CompApiMethod
    public void clearFileManagerNotification(Context context, int i, int i2, int i3) {
        Interceptable interceptable = $ic;
        // For void methods, a non-null InterceptResult means the interceptor handled the call, so
        // the local clearing is skipped. If the interceptor runs but returns null, the default
        // still runs afterwards, so both take effect.
        if (interceptable == null || interceptable.invokeLIII(1048578, this, context, i, i2, i3) == null) {
            FileManagerNotifications.clearFileManagerNotification(context, i, i2, i3);
        }
    }

    @CompApiMethod
    public ICreateFolderHelper getCreateFolderHelper(Activity activity, ResultReceiver resultReceiver, String str, String str2, int i) {
        InterceptResult invokeCommon;
        Interceptable interceptable = $ic;
        // All five arguments are boxed into an Object array for invokeCommon, with the int wrapped
        // by Integer.valueOf. Without an answer, a fresh CreateFolderHelper is built on every
        // call, so each caller gets its own helper.
        return (!(interceptable == null || (invokeCommon = interceptable.invokeCommon(1048579, this, new Object[]{activity, resultReceiver, str, str2, Integer.valueOf(i)})) == null)) ? (ICreateFolderHelper) invokeCommon.objValue : new CreateFolderHelper(activity, resultReceiver, str, str2, i);
    }

    @CompApiMethod
    public int getFileManagerHelperLimit() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // Builds a new OverLimitDialogs on each call only to read its maximum file count; nothing
        // is cached between calls.
        return (!(interceptable == null || (invokeV = interceptable.invokeV(1048580, this)) == null)) ? invokeV.intValue : new OverLimitDialogs().getMaxFileCount();
    }

    @CompApiMethod
    public ICommonTitleBarClickListener getMyNetdiskFragmentTitleBarClickListener(Fragment fragment) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        // Returns the fragment itself as the listener. This compiles because MyNetdiskFragment is
        // assignable to ICommonTitleBarClickListener. Another fragment type throws
        // ClassCastException, and null comes back as null.
        return (!(interceptable == null || (invokeL = interceptable.invokeL(1048581, this, fragment)) == null)) ? (ICommonTitleBarClickListener) invokeL.objValue : (MyNetdiskFragment) fragment;
    }

    @CompApiMethod
    public ICommonTitleBarClickListener getNetdiskFileFragmentTitleBarClickListener(Fragment fragment) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        // Works the same way for NetdiskFileFragment: the fragment doubles as its own title-bar
        // click listener.
        return (!(interceptable == null || (invokeL = interceptable.invokeL(1048582, this, fragment)) == null)) ? (ICommonTitleBarClickListener) invokeL.objValue : (NetdiskFileFragment) fragment;
    }

    @CompApiMethod
    public boolean handleSecondPwdErrorMsg(Activity activity, int i) {
        InterceptResult invokeLI;
        Interceptable interceptable = $ic;
        // Hands the activity and error code to SecondPwdErrorHandler and returns its boolean
        // unchanged.
        return (!(interceptable == null || (invokeLI = interceptable.invokeLI(1048583, this, activity, i)) == null)) ? invokeLI.booleanValue : SecondPwdErrorHandler.handleErrorCode(activity, i);
    }

    @CompApiMethod
    public void initDiffDelayTimer() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048584, this) == null) {
            // Static initialization of DiffDelayTimer. It is skipped only when the interceptor
            // returns a result.
            DiffDelayTimer.init();
        }
    }

    @CompApiMethod
    public boolean isCategoryFileFragment(Fragment fragment) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        // A plain instanceof test, so null gives false. The other is*Fragment checks below behave
        // the same way.
        return (!(interceptable == null || (invokeL = interceptable.invokeL(1048585, this, fragment)) == null)) ? invokeL.booleanValue : fragment instanceof CategoryFileFragment;
    }

    @CompApiMethod
    public boolean isCategoryFileFragmentEmpty(Fragment fragment) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeL = interceptable.invokeL(1048586, this, fragment)) == null) {
            // Both conditions must hold, so a null or non-category fragment reports false ("not
            // empty") rather than throwing.
            return (fragment instanceof CategoryFileFragment) && ((CategoryFileFragment) fragment).isEmpty();
        }
        return invokeL.booleanValue;
    }

    @CompApiMethod
    public boolean isMyNetdiskFragment(Fragment fragment) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        return (!(interceptable == null || (invokeL = interceptable.invokeL(1048587, this, fragment)) == null)) ? invokeL.booleanValue : fragment instanceof MyNetdiskFragment;
    }

    @CompApiMethod
    public boolean isMySafeBoxFragment(Fragment fragment) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        return (!(interceptable == null || (invokeL = interceptable.invokeL(1048588, this, fragment)) == null)) ? invokeL.booleanValue : fragment instanceof MySafeBoxFragment;
    }

    @CompApiMethod
    public boolean isNetdiskFileFragment(Fragment fragment) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        return (!(interceptable == null || (invokeL = interceptable.invokeL(1048589, this, fragment)) == null)) ? invokeL.booleanValue : fragment instanceof NetdiskFileFragment;
    }

    @CompApiMethod
    public void onNetdiskFileFragmentNavigationMoreClick(Fragment fragment, View view2) {
        Interceptable interceptable = $ic;
        // Unlike the header refresh below, there is no type check here. The fragment must be a
        // NetdiskFileFragment, and the clicked view is passed through unchanged.
        if (interceptable == null || interceptable.invokeLL(1048590, this, fragment, view2) == null) {
            ((NetdiskFileFragment) fragment).onNavigationMoreClick(view2);
        }
    }

    @CompApiMethod
    public void refreshNetdiskFileFragmentListHeaderView(Fragment fragment) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048591, this, fragment) == null) {
            // Uses the interceptable isNetdiskFileFragment check, so other fragment types, and
            // null, are ignored.
            if (isNetdiskFileFragment(fragment)) {
                ((NetdiskFileFragment) fragment).refreshListHeaderView();
            }
        }
    }

    @CompApiMethod
    public void showCategoryFileFragmentEditModeView(Fragment fragment, int i) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(1048592, this, fragment, i) == null) {
            // Tests the type with instanceof directly instead of calling isCategoryFileFragment.
            // Patching that method therefore has no effect on this one.
            if (fragment instanceof CategoryFileFragment) {
                ((CategoryFileFragment) fragment).showEditModeView(i);
            }
        }
    }

    @CompApiMethod
    public void showFileManagerFailed(Context context, String str, String str2, FileManagerBroadcastBean fileManagerBroadcastBean, int i, int i2) {
        Interceptable interceptable = $ic;
        // Six arguments, two of them boxed ints, go to invokeCommon. Otherwise all are passed
        // unchanged to FileManagerNotifications.
        if (interceptable == null || interceptable.invokeCommon(1048593, this, new Object[]{context, str, str2, fileManagerBroadcastBean, Integer.valueOf(i), Integer.valueOf(i2)}) == null) {
            FileManagerNotifications.showFileManagerFailed(context, str, str2, fileManagerBroadcastBean, i, i2);
        }
    }

    @CompApiMethod
    public void showFileManagerHelperLimitDialog(Activity activity, int i, int i2, DialogCtrListener dialogCtrListener) {
        Interceptable interceptable = $ic;
        // Both ints and the listener are passed as-is to the static
        // OverLimitDialogs.showOverLimitDialog; no instance is created here.
        if (interceptable == null || interceptable.invokeCommon(1048595, this, new Object[]{activity, Integer.valueOf(i), Integer.valueOf(i2), dialogCtrListener}) == null) {
            OverLimitDialogs.showOverLimitDialog(activity, i, i2, dialogCtrListener);
        }
    }

    @CompApiMethod
    public String showFileManagerHelperFailedMsg(Activity activity, int i) {
        InterceptResult invokeLI;
        Interceptable interceptable = $ic;
        // Despite the method name, nothing is shown here: it only returns the message text built
        // by OverLimitDialogs for the given code.
        return (!(interceptable == null || (invokeLI = interceptable.invokeLI(1048594, this, activity, i)) == null)) ? (String) invokeLI.objValue : OverLimitDialogs.getOverLimitFailedMessage(activity, i);
    }

    @CompApiMethod
    public void showFileManagerOngoingNotify(Context context, String str, int i, int i2, int i3, int i4) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(1048596, this, new Object[]{context, str, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3), Integer.valueOf(i4)}) == null) {
            // Passes the context, text and four ints straight through to the ongoing-notification
            // helper.
            FileManagerNotifications.showFileManagerOngoingNotify(context, str, i, i2, i3, i4);
        }
    }

    @CompApiMethod
    public void showFileManagerSuccess(Context context, String str, int i, int i2, int i3) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(1048597, this, new Object[]{context, str, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3)}) == null) {
            // Passes the context, text and three ints to the success-notification helper in the
            // same order.
            FileManagerNotifications.showFileManagerSuccess(context, str, i, i2, i3);
        }
    }

    @CompApiMethod
    public void switchBaseNetdiskFragmentCategory(Fragment fragment, int i) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(1048598, this, fragment, i) == null) {
            // Any argument that is not a BaseNetdiskFragment, including null, is ignored instead
            // of throwing.
            if (fragment instanceof BaseNetdiskFragment) {
                ((BaseNetdiskFragment) fragment).switchCategory(i);
            }
        }
    }

    @CompApiMethod
    public void updateNetdiskFileFragmentTitleBar(Fragment fragment) {
        Interceptable interceptable = $ic;
        // Cast without a type check, so a fragment of another type throws ClassCastException.
        if (interceptable == null || interceptable.invokeL(1048599, this, fragment) == null) {
            ((NetdiskFileFragment) fragment).updateTitleBar();
        }
    }

    /**
     * Uses the same construction handshake as the stub class: if bit 1 of the flag is set, the
     * interceptor runs the body and the constructor returns early.
     */
    public FSCommonApi() {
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
}
