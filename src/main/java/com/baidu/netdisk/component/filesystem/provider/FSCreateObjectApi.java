/*
 * Hands out UI objects for the file-system component: fragments, presenters, helpers and a
 * broadcast receiver, typed as interfaces or base classes rather than their concrete types. Each
 * factory method first asks the static $ic interceptor. If $ic is set and returns a non-null
 * result, its objValue is cast to the declared return type and returned. Otherwise the method
 * builds the default object itself. No instance state is read, so the methods can be called in any
 * order.
 */
package com.baidu.netdisk.component.filesystem.provider;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;

import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.component.annotation.communication.Provider;
import com.baidu.netdisk.component.filesystem.caller.RecycleBinPresenterCaller;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.plugins.PluginDownloadFragment;
import com.baidu.netdisk.ui.AccountSecurityFragment;
import com.baidu.netdisk.ui.cloudfile.CategoryFileFragment;
import com.baidu.netdisk.ui.cloudfile.ICreateFolderHelper;
import com.baidu.netdisk.ui.cloudfile.INetdiskFilePresenter;
import com.baidu.netdisk.ui.cloudfile.IRecycleBinFilePresenter;
import com.baidu.netdisk.ui.cloudfile.IShareDirectoryPresenter;
import com.baidu.netdisk.ui.cloudfile.NetdiskFileFragment;
import com.baidu.netdisk.ui.cloudfile.OpenNetdiskFragment;
import com.baidu.netdisk.ui.cloudfile.ShareDirectoryPresenter;
import com.baidu.netdisk.ui.cloudfile.broadcast.FileManagerReceiver;
import com.baidu.netdisk.ui.cloudfile.presenter.CreateFolderHelper;
import com.baidu.netdisk.ui.cloudfile.presenter.NetdiskFilePresenter;
import com.baidu.netdisk.ui.cloudfile.view.INetdiskFileView;
import com.baidu.netdisk.ui.cloudfile.view.ISimpleRecycleBinFileView;
import com.baidu.netdisk.ui.preview.IOpenFileDialogView;
import com.baidu.netdisk.ui.preview.IOpenFilePresenter;
import com.baidu.netdisk.ui.preview.OpenFileDialogHelper;
import com.baidu.netdisk.ui.secondpwd.safebox.MySafeBoxFragment;
import com.baidu.netdisk.ui.view.INetdiskImageView;
import com.baidu.netdisk.uiframe.containerimpl.bottombar.CloudFileOperationHelper;
import com.baidu.netdisk.uiframe.containerimpl.bottombar.ICloudFileOperationHelper;
import com.baidu.netdisk.uiframe.containerimpl.bottombar.IOptionBarView;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

@Keep
@Provider("com.baidu.netdisk.component.filesystem.provider.FSCreateObjectApi")
public class FSCreateObjectApi {
    // Titan hotfix hook: a non-null intercept result replaces the method body.
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * Without an interceptor the constructor does nothing. With one, invokeUnInit fills the
     * InitContext first. Only when bit 1 of its flag is set does the constructor record this as
     * thisArg, run invokeInitBody and return. For example, flag 3 takes that path and flag 2 does
     * not.
     */
    public FSCreateObjectApi() {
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

    @CompApiMethod
    public INetdiskFilePresenter createNetdiskFilePresenter(INetdiskImageView iNetdiskImageView) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        // If $ic is null or invokeL returns null, a NetdiskFilePresenter is built around the given
        // view; otherwise the intercepted objValue is cast. Because the assignment sits inside the
        // condition, invokeL runs only when $ic is non-null. The cast throws ClassCastException if
        // the substitute is not an INetdiskFilePresenter.
        return !(interceptable == null || (invokeL = interceptable.invokeL(1048583, this, iNetdiskImageView)) == null) ? (INetdiskFilePresenter) invokeL.objValue : new NetdiskFilePresenter(iNetdiskImageView);
    }

    @CompApiMethod
    public BaseFragment createNetdiskFileFragment() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // Uses invokeV because there are no arguments, so only this is passed; the same
        // null-result fallback applies.
        return !(interceptable == null || (invokeV = interceptable.invokeV(1048582, this)) == null) ? (BaseFragment) invokeV.objValue : new NetdiskFileFragment();
    }

    @CompApiMethod
    public BaseFragment createCategoryFileFragment() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return !(interceptable == null || (invokeV = interceptable.invokeV(1048577, this)) == null) ? (BaseFragment) invokeV.objValue : new CategoryFileFragment();
    }

    @CompApiMethod
    public BaseFragment createOpenNetdiskFragment() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return !(interceptable == null || (invokeV = interceptable.invokeV(1048585, this)) == null) ? (BaseFragment) invokeV.objValue : new OpenNetdiskFragment();
    }

    @CompApiMethod
    public BaseFragment createMySafeBoxFragment(Bundle bundle) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        // Instead of a constructor, the caller's Bundle is passed straight to
        // MySafeBoxFragment.newInstance.
        return !(interceptable == null || (invokeL = interceptable.invokeL(1048581, this, bundle)) == null) ? (BaseFragment) invokeL.objValue : MySafeBoxFragment.newInstance(bundle);
    }

    @CompApiMethod
    public IShareDirectoryPresenter createShareDirectoryPresenter(INetdiskImageView iNetdiskImageView) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        // This method has an overload that takes an INetdiskFileView, and Java picks between the
        // two at compile time by the argument's static type. An object implementing both view
        // interfaces therefore needs a cast at the call site. Each overload sends its own key to
        // the interceptor.
        return !(interceptable == null || (invokeL = interceptable.invokeL(1048589, this, iNetdiskImageView)) == null) ? (IShareDirectoryPresenter) invokeL.objValue : new ShareDirectoryPresenter(iNetdiskImageView);
    }

    @CompApiMethod
    public IShareDirectoryPresenter createShareDirectoryPresenter(INetdiskFileView iNetdiskFileView) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        return !(interceptable == null || (invokeL = interceptable.invokeL(1048588, this, iNetdiskFileView)) == null) ? (IShareDirectoryPresenter) invokeL.objValue : new ShareDirectoryPresenter(iNetdiskFileView);
    }

    @CompApiMethod
    public Fragment createAccountSecurityFragment() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // The return type is androidx Fragment rather than BaseFragment, as it also is for
        // createPluginDownloadFragment.
        return !(interceptable == null || (invokeV = interceptable.invokeV(1048576, this)) == null) ? (Fragment) invokeV.objValue : new AccountSecurityFragment();
    }

    @CompApiMethod
    public Fragment createPluginDownloadFragment() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return !(interceptable == null || (invokeV = interceptable.invokeV(1048586, this)) == null) ? (Fragment) invokeV.objValue : new PluginDownloadFragment();
    }

    @CompApiMethod
    public BroadcastReceiver createFileManagerReceiver() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // The receiver is only constructed here; nothing in this method registers it with a
        // Context.
        return !(interceptable == null || (invokeV = interceptable.invokeV(1048579, this)) == null) ? (BroadcastReceiver) invokeV.objValue : new FileManagerReceiver();
    }

    @CompApiMethod
    public ICreateFolderHelper createFolderHelper(Activity activity, ResultReceiver resultReceiver, String path, String requestCode, int i) {
        InterceptResult invokeCommon;
        Interceptable interceptable = $ic;
        // invokeCommon takes the arguments as an Object[] in declaration order, with the int
        // boxed. For i = 5 the interceptor sees {activity, resultReceiver, path, requestCode, 5}.
        // The default path passes the same five values to CreateFolderHelper in the same order.
        return !(interceptable == null || (invokeCommon = interceptable.invokeCommon(1048580, this, new Object[]{activity, resultReceiver, path, requestCode, Integer.valueOf(i)})) == null) ? (ICreateFolderHelper) invokeCommon.objValue : new CreateFolderHelper(activity, resultReceiver, path, requestCode, i);
    }

    @CompApiMethod
    public IRecycleBinFilePresenter createRecycleBinFilePresenter(ISimpleRecycleBinFileView iSimpleRecycleBinFileView) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        // The default presenter comes from RecycleBinPresenterCaller rather than from a
        // constructor.
        return !(interceptable == null || (invokeL = interceptable.invokeL(1048587, this, iSimpleRecycleBinFileView)) == null) ? (IRecycleBinFilePresenter) invokeL.objValue : RecycleBinPresenterCaller.createRecycleBinFilePresenter(iSimpleRecycleBinFileView);
    }

    @CompApiMethod
    public ICloudFileOperationHelper createCloudFileOperationHelper(IOptionBarView iOptionBarView, Context context) {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        // invokeLL carries the two object arguments in parameter order: the view first, then the
        // context.
        return !(interceptable == null || (invokeLL = interceptable.invokeLL(1048578, this, iOptionBarView, context)) == null) ? (ICloudFileOperationHelper) invokeLL.objValue : new CloudFileOperationHelper(iOptionBarView, context);
    }

    @CompApiMethod
    public IOpenFilePresenter createOpenFilePresenter(IOpenFileDialogView iOpenFileDialogView) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        return !(interceptable == null || (invokeL = interceptable.invokeL(1048584, this, iOpenFileDialogView)) == null) ? (IOpenFilePresenter) invokeL.objValue : new OpenFileDialogHelper(iOpenFileDialogView);
    }
}
