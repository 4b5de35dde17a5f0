/*
 * Builds receivers, fragments, presenters and helpers by asking CommunicationManager's API factory
 * for an FSCreateObjectApiGen implementation and delegating to it, so callers depend only on the
 * returned interfaces and base types. Every method first lets the interceptor in $ic answer, and a
 * non-null InterceptResult supplies the return value through objValue, cast to the method's
 * declared type. Otherwise the lookup runs again on each call and its arguments pass through
 * unchanged. If no implementation is available the method returns null, so every caller must be
 * ready for a null result.
 */
package com.baidu.component.recyclebin.caller;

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

public final class NetdiskFactory {
    // Titan hotfix hook: when set, a patch may supply the result of any method here.
    public static Interceptable $ic;
    /**
     * Per-instance holder for the Titan runtime; no shown method reads or writes it.
     */
    public transient FieldHolder $fh;

    /**
     * When a patch sets bit 1 of the flag filled in by invokeUnInit, this instance is handed over
     * through thisArg and invokeInitBody runs the patched constructor body; otherwise construction
     * does nothing.
     */
    public NetdiskFactory() {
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

    /**
     * Ids 65537 to 65550 each key exactly one static method here, with 65536 for the constructor;
     * for example this method is 65540 and the no-argument account-security factory is 65537, so a
     * reused id would route a patch to the wrong method.
     */
    public static BroadcastReceiver createFileManagerReceiver() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // With no arguments the interceptor is called through invokeV, passing null as the
            // target because the method is static.
            InterceptResult result = interceptable.invokeV(65540, null);
            if (result != null) {
                // The cast is unchecked until runtime: a patch returning an object of another type
                // makes this throw ClassCastException instead of returning.
                return (BroadcastReceiver) result.objValue;
            }
        }
        FSCreateObjectApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSCreateObjectApiGen.class);
        // A null API means no component offers object creation, and null is returned instead of a
        // receiver.
        if (api == null) {
            return null;
        }
        return api.createFileManagerReceiver();
    }

    /**
     * Both the option bar view and the Context reach the implementation as given; none is checked
     * for null here.
     */
    public static ICloudFileOperationHelper createCloudFileOperationHelper(IOptionBarView networkView, Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(65539, null, networkView, context);
            if (result != null) {
                return (ICloudFileOperationHelper) result.objValue;
            }
        }
        FSCreateObjectApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSCreateObjectApiGen.class);
        if (api == null) {
            return null;
        }
        return api.createCloudFileOperationHelper(networkView, context);
    }

    /**
     * Returns null both when no implementation exists and when the implementation itself returns
     * null, so a caller cannot tell these cases apart.
     */
    public static BaseFragment createCategoryFileFragment() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65538, null);
            if (result != null) {
                return (BaseFragment) result.objValue;
            }
        }
        FSCreateObjectApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSCreateObjectApiGen.class);
        if (api == null) {
            return null;
        }
        return api.createCategoryFileFragment();
    }

    public static INetdiskFilePresenter createNetdiskFilePresenter(INetdiskImageView netdiskImageView) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65544, null, netdiskImageView);
            if (result != null) {
                return (INetdiskFilePresenter) result.objValue;
            }
        }
        FSCreateObjectApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSCreateObjectApiGen.class);
        if (api == null) {
            return null;
        }
        return api.createNetdiskFilePresenter(netdiskImageView);
    }

    /**
     * Unlike the BaseFragment factories, this one and the plugin-download factory declare androidx
     * Fragment as their result, so callers get only that base type.
     */
    public static Fragment createAccountSecurityFragment() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65537, null);
            if (result != null) {
                return (Fragment) result.objValue;
            }
        }
        FSCreateObjectApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSCreateObjectApiGen.class);
        if (api == null) {
            return null;
        }
        return api.createAccountSecurityFragment();
    }

    /**
     * The Bundle is forwarded as is, without copying or validation, so the implementation decides
     * what it reads from it.
     */
    public static BaseFragment createMySafeBoxFragment(Bundle bundle) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65542, null, bundle);
            if (result != null) {
                return (BaseFragment) result.objValue;
            }
        }
        FSCreateObjectApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSCreateObjectApiGen.class);
        if (api == null) {
            return null;
        }
        return api.createMySafeBoxFragment(bundle);
    }

    public static BaseFragment createNetdiskFileFragment() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65543, null);
            if (result != null) {
                return (BaseFragment) result.objValue;
            }
        }
        FSCreateObjectApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSCreateObjectApiGen.class);
        if (api == null) {
            return null;
        }
        return api.createNetdiskFileFragment();
    }

    /**
     * The interceptor gets the five arguments as an Object array in parameter order, with the int
     * flag autoboxed to Integer.
     */
    public static ICreateFolderHelper createFolderHelper(
            Activity activity, ResultReceiver receiver, String currentPath, String currentUK, int flag) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeCommon(65541, null,
                    new Object[]{activity, receiver, currentPath, currentUK, flag});
            if (result != null) {
                return (ICreateFolderHelper) result.objValue;
            }
        }
        FSCreateObjectApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSCreateObjectApiGen.class);
        if (api == null) {
            return null;
        }
        // The path, UK string and flag are not checked here; empty or null values reach the
        // implementation unchanged.
        return api.createFolderHelper(activity, receiver, currentPath, currentUK, flag);
    }

    public static BaseFragment createOpenNetdiskFragment() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65546, null);
            if (result != null) {
                return (BaseFragment) result.objValue;
            }
        }
        FSCreateObjectApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSCreateObjectApiGen.class);
        if (api == null) {
            return null;
        }
        return api.createOpenNetdiskFragment();
    }

    public static Fragment createPluginDownloadFragment() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65547, null);
            if (result != null) {
                return (Fragment) result.objValue;
            }
        }
        FSCreateObjectApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSCreateObjectApiGen.class);
        if (api == null) {
            return null;
        }
        return api.createPluginDownloadFragment();
    }

    /**
     * The view is forwarded as given, and the returned presenter comes from the implementation, or
     * from a patch when one intercepts.
     */
    public static IRecycleBinFilePresenter createRecycleBinFilePresenter(ISimpleRecycleBinFileView view) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65548, null, view);
            if (result != null) {
                return (IRecycleBinFilePresenter) result.objValue;
            }
        }
        FSCreateObjectApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSCreateObjectApiGen.class);
        if (api == null) {
            return null;
        }
        return api.createRecycleBinFilePresenter(view);
    }

    /**
     * Java picks between this overload and the INetdiskImageView one by the argument's static
     * type; an argument whose static type implements both interfaces makes an uncast call
     * ambiguous, so it does not compile.
     */
    public static IShareDirectoryPresenter createShareDirectoryPresenter(INetdiskFileView netdiskFileView) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // Separate ids, 65549 here and 65550 for the image-view overload, keep the two
            // same-named methods apart for the interceptor.
            InterceptResult result = interceptable.invokeL(65549, null, netdiskFileView);
            if (result != null) {
                return (IShareDirectoryPresenter) result.objValue;
            }
        }
        FSCreateObjectApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSCreateObjectApiGen.class);
        if (api == null) {
            return null;
        }
        return api.createShareDirectoryPresenter(netdiskFileView);
    }

    public static IShareDirectoryPresenter createShareDirectoryPresenter(INetdiskImageView imageView) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65550, null, imageView);
            if (result != null) {
                return (IShareDirectoryPresenter) result.objValue;
            }
        }
        FSCreateObjectApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSCreateObjectApiGen.class);
        if (api == null) {
            return null;
        }
        return api.createShareDirectoryPresenter(imageView);
    }

    /**
     * The dialog view is forwarded unchanged, and a null result means either no implementation or
     * no presenter from it.
     */
    public static IOpenFilePresenter createOpenFilePresenter(IOpenFileDialogView dialogView) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65545, null, dialogView);
            if (result != null) {
                return (IOpenFilePresenter) result.objValue;
            }
        }
        FSCreateObjectApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSCreateObjectApiGen.class);
        if (api == null) {
            return null;
        }
        return api.createOpenFilePresenter(dialogView);
    }
}
