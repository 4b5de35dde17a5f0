/*
 * Builds fragments, presenters, helpers and a broadcast receiver for the file-share feature. It
 * does this by looking up an FSCreateObjectApiGen through CommunicationManager's API factory and
 * forwarding the caller's arguments to the matching create method. Each static method first offers
 * the call to the $ic hook with its own int id, and a non-null InterceptResult ends the method
 * with its objValue as the return value. Otherwise the API is looked up afresh on every call and
 * its result is returned as is. Because a missing API yields null, every return value here can be
 * null and callers must check it.
 */
package com.baidu.netdisk.share.component.caller;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import androidx.fragment.app.Fragment;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.ui.cloudfile.ICreateFolderHelper;
import com.baidu.netdisk.ui.cloudfile.INetdiskFilePresenter;
import com.baidu.netdisk.ui.cloudfile.IRecycleBinFilePresenter;
import com.baidu.netdisk.ui.cloudfile.IShareDirectoryPresenter;
import com.baidu.netdisk.ui.cloudfile.view.INetdiskFileView;
import com.baidu.netdisk.ui.cloudfile.view.ISimpleRecycleBinFileView;
import com.baidu.netdisk.ui.preview.IOpenFileDialogView;
import com.baidu.netdisk.ui.preview.IOpenFilePresenter;
import com.baidu.netdisk.ui.view.INetdiskImageView;
import com.baidu.netdisk.uiframe.containerimpl.bottombar.ICloudFileOperationHelper;
import com.baidu.netdisk.uiframe.containerimpl.bottombar.IOptionBarView;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

// Creates file-share component objects through the component communication layer; returns null when the API is unavailable.
public final class ShareFileObjectFactory {
    /**
     * Shared static hook. While it is null, each method goes straight to the API lookup.
     */
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public ShareFileObjectFactory() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // The constructor hands the hook a fresh init context. Only when bit 0 of the returned
            // flag is set, as with flag 1 or 3, does the hook also receive this object and run the
            // init body before the constructor returns.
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

    public static INetdiskFilePresenter createNetdiskFilePresenter(INetdiskImageView iNetdiskImageView) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // The hook is given a null receiver because the method is static, followed by the view
            // argument.
            InterceptResult invokeL = interceptable.invokeL(65544, null, iNetdiskImageView);
            if (invokeL != null) {
                // A non-null InterceptResult ends the method, and its objValue is cast and
                // returned even when that value is itself null. A value of the wrong type would
                // fail here with ClassCastException.
                return (INetdiskFilePresenter) invokeL.objValue;
            }
        }
        FSCreateObjectApiGen fSCreateObjectApiGen = CommunicationManager.getInstance().getApiFactory().create(FSCreateObjectApiGen.class);
        if (fSCreateObjectApiGen != null) {
            return fSCreateObjectApiGen.createNetdiskFilePresenter(iNetdiskImageView);
        }
        // Reached only when there is no hook result and the API factory gives no
        // FSCreateObjectApiGen.
        return null;
    }

    public static BaseFragment createNetdiskFileFragment() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // No-argument creators pass only their id and a null receiver to invokeV.
            InterceptResult invokeV = interceptable.invokeV(65543, null);
            if (invokeV != null) {
                return (BaseFragment) invokeV.objValue;
            }
        }
        FSCreateObjectApiGen fSCreateObjectApiGen = CommunicationManager.getInstance().getApiFactory().create(FSCreateObjectApiGen.class);
        if (fSCreateObjectApiGen != null) {
            // The fragment is returned without being stored, so this class keeps no reference to
            // it.
            return fSCreateObjectApiGen.createNetdiskFileFragment();
        }
        return null;
    }

    public static BaseFragment createCategoryFileFragment() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // Follows the same hook-first order as createNetdiskFileFragment, under a different id
            // so the two can be intercepted separately.
            InterceptResult invokeV = interceptable.invokeV(65538, null);
            if (invokeV != null) {
                return (BaseFragment) invokeV.objValue;
            }
        }
        FSCreateObjectApiGen fSCreateObjectApiGen = CommunicationManager.getInstance().getApiFactory().create(FSCreateObjectApiGen.class);
        if (fSCreateObjectApiGen != null) {
            return fSCreateObjectApiGen.createCategoryFileFragment();
        }
        return null;
    }

    public static BaseFragment createOpenNetdiskFragment() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // Hook id for this creator. A hook returning a non-null result replaces the API-built
            // fragment entirely.
            InterceptResult invokeV = interceptable.invokeV(65546, null);
            if (invokeV != null) {
                return (BaseFragment) invokeV.objValue;
            }
        }
        FSCreateObjectApiGen fSCreateObjectApiGen = CommunicationManager.getInstance().getApiFactory().create(FSCreateObjectApiGen.class);
        if (fSCreateObjectApiGen != null) {
            return fSCreateObjectApiGen.createOpenNetdiskFragment();
        }
        return null;
    }

    public static BaseFragment createMySafeBoxFragment(Bundle bundle) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // The bundle is handed by reference to the hook or the API. This method does not read
            // it, so a null bundle is forwarded unchanged.
            InterceptResult invokeL = interceptable.invokeL(65542, null, bundle);
            if (invokeL != null) {
                return (BaseFragment) invokeL.objValue;
            }
        }
        FSCreateObjectApiGen fSCreateObjectApiGen = CommunicationManager.getInstance().getApiFactory().create(FSCreateObjectApiGen.class);
        if (fSCreateObjectApiGen != null) {
            return fSCreateObjectApiGen.createMySafeBoxFragment(bundle);
        }
        return null;
    }

    public static IShareDirectoryPresenter createShareDirectoryPresenter(INetdiskImageView iNetdiskImageView) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // The two createShareDirectoryPresenter overloads are chosen at compile time by the
            // static type of the view argument. They use separate hook ids: 65550 here and 65549
            // for the file-view form.
            InterceptResult invokeL = interceptable.invokeL(65550, null, iNetdiskImageView);
            if (invokeL != null) {
                return (IShareDirectoryPresenter) invokeL.objValue;
            }
        }
        FSCreateObjectApiGen fSCreateObjectApiGen = CommunicationManager.getInstance().getApiFactory().create(FSCreateObjectApiGen.class);
        if (fSCreateObjectApiGen != null) {
            return fSCreateObjectApiGen.createShareDirectoryPresenter(iNetdiskImageView);
        }
        return null;
    }

    public static IShareDirectoryPresenter createShareDirectoryPresenter(INetdiskFileView iNetdiskFileView) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(65549, null, iNetdiskFileView);
            if (invokeL != null) {
                return (IShareDirectoryPresenter) invokeL.objValue;
            }
        }
        FSCreateObjectApiGen fSCreateObjectApiGen = CommunicationManager.getInstance().getApiFactory().create(FSCreateObjectApiGen.class);
        if (fSCreateObjectApiGen != null) {
            // Forwards to the API overload that takes an INetdiskFileView, matching the argument
            // type of this method.
            return fSCreateObjectApiGen.createShareDirectoryPresenter(iNetdiskFileView);
        }
        return null;
    }

    public static Fragment createAccountSecurityFragment() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(65537, null);
            if (invokeV != null) {
                // Cast to androidx Fragment rather than BaseFragment, matching this method's wider
                // return type.
                return (Fragment) invokeV.objValue;
            }
        }
        FSCreateObjectApiGen fSCreateObjectApiGen = CommunicationManager.getInstance().getApiFactory().create(FSCreateObjectApiGen.class);
        if (fSCreateObjectApiGen != null) {
            return fSCreateObjectApiGen.createAccountSecurityFragment();
        }
        return null;
    }

    public static Fragment createPluginDownloadFragment() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(65547, null);
            if (invokeV != null) {
                // As with the other no-argument creators, a null objValue from the hook is
                // returned as null without trying the API.
                return (Fragment) invokeV.objValue;
            }
        }
        FSCreateObjectApiGen fSCreateObjectApiGen = CommunicationManager.getInstance().getApiFactory().create(FSCreateObjectApiGen.class);
        if (fSCreateObjectApiGen != null) {
            return fSCreateObjectApiGen.createPluginDownloadFragment();
        }
        return null;
    }

    public static BroadcastReceiver createFileManagerReceiver() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(65540, null);
            if (invokeV != null) {
                return (BroadcastReceiver) invokeV.objValue;
            }
        }
        FSCreateObjectApiGen fSCreateObjectApiGen = CommunicationManager.getInstance().getApiFactory().create(FSCreateObjectApiGen.class);
        if (fSCreateObjectApiGen != null) {
            // The receiver is only created here, not registered, so registering and unregistering
            // it stays with the caller.
            return fSCreateObjectApiGen.createFileManagerReceiver();
        }
        return null;
    }

    public static ICreateFolderHelper createFolderHelper(Activity activity, ResultReceiver resultReceiver, String path,
            String name, int type) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // The int type is autoboxed and packed with the other four arguments into an Object
            // array in parameter order.
            InterceptResult invokeCommon = interceptable.invokeCommon(65541, null, new Object[]{activity, resultReceiver, path, name, type});
            if (invokeCommon != null) {
                return (ICreateFolderHelper) invokeCommon.objValue;
            }
        }
        FSCreateObjectApiGen fSCreateObjectApiGen = CommunicationManager.getInstance().getApiFactory().create(FSCreateObjectApiGen.class);
        if (fSCreateObjectApiGen != null) {
            // path, name and type are forwarded without any check here, so null or empty strings
            // reach the API as given.
            return fSCreateObjectApiGen.createFolderHelper(activity, resultReceiver, path, name, type);
        }
        return null;
    }

    public static IRecycleBinFilePresenter createRecycleBinFilePresenter(ISimpleRecycleBinFileView iSimpleRecycleBinFileView) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(65548, null, iSimpleRecycleBinFileView);
            if (invokeL != null) {
                // Cast to IRecycleBinFilePresenter, so the hook must put an object of that type,
                // or null, in objValue.
                return (IRecycleBinFilePresenter) invokeL.objValue;
            }
        }
        FSCreateObjectApiGen fSCreateObjectApiGen = CommunicationManager.getInstance().getApiFactory().create(FSCreateObjectApiGen.class);
        if (fSCreateObjectApiGen != null) {
            return fSCreateObjectApiGen.createRecycleBinFilePresenter(iSimpleRecycleBinFileView);
        }
        return null;
    }

    public static ICloudFileOperationHelper createCloudFileOperationHelper(IOptionBarView iOptionBarView, Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // The two object arguments go through invokeLL, with the view first and the context
            // second, as in the parameter list.
            InterceptResult invokeLL = interceptable.invokeLL(65539, null, iOptionBarView, context);
            if (invokeLL != null) {
                return (ICloudFileOperationHelper) invokeLL.objValue;
            }
        }
        FSCreateObjectApiGen fSCreateObjectApiGen = CommunicationManager.getInstance().getApiFactory().create(FSCreateObjectApiGen.class);
        if (fSCreateObjectApiGen != null) {
            return fSCreateObjectApiGen.createCloudFileOperationHelper(iOptionBarView, context);
        }
        // Returns null when the API is missing, so callers must not assume an operation helper is
        // available.
        return null;
    }

    public static IOpenFilePresenter createOpenFilePresenter(IOpenFileDialogView iOpenFileDialogView) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(65545, null, iOpenFileDialogView);
            if (invokeL != null) {
                // Last creator in the class, following the same order as the others: hook, then
                // API, then null.
                return (IOpenFilePresenter) invokeL.objValue;
            }
        }
        FSCreateObjectApiGen fSCreateObjectApiGen = CommunicationManager.getInstance().getApiFactory().create(FSCreateObjectApiGen.class);
        if (fSCreateObjectApiGen != null) {
            return fSCreateObjectApiGen.createOpenFilePresenter(iOpenFileDialogView);
        }
        return null;
    }
}
