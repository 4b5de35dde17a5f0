/*
 * Static gateway to transfer features such as upload and download managers, the transfer list
 * screen and the m3u8 download dialog, all served by an MTransferApiGen from
 * CommunicationManager's API factory. Each method first offers its arguments to the interceptor in
 * $ic, and a non-null result is returned in place of the normal path. Otherwise a new API instance
 * is requested on every call, and a missing one yields null, false or a silent no-op.
 */
package com.baidu.netdisk.backup.component.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.transfer.base.ITransferInterceptor;
import com.baidu.netdisk.transfer.base.IUploadFilterable;
import com.baidu.netdisk.transfer.task.IDownloadTaskManager;
import com.baidu.netdisk.transfer.task.IUploadTaskManager;
import com.baidu.netdisk.ui.transfer.IM3u8PcsFileDownloadDialogCallback;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.ArrayList;

public final class TransferApiCaller {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * If the interceptor sets bit 1 of context.flag, it takes over initialisation with this as
     * thisArg; otherwise the constructor has no effect.
     */
    public TransferApiCaller() {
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

    public static void startTransferListTabUploadActivity(Activity context) {
        Interceptable interceptable = $ic;
        // Void, so the caller gets no sign whether anything was started; a null API is skipped
        // silently.
        if (interceptable == null || interceptable.invokeL(65544, null, context) == null) {
            MTransferApiGen api = CommunicationManager.getInstance().getApiFactory().create(MTransferApiGen.class);
            if (api != null) {
                api.startTransferListTabUploadActivity(context);
            }
        }
    }

    public static IDownloadTaskManager createDownloadManager(Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65537, null, activity);
            if (result != null) {
                // objValue is cast without a check, so an interceptor value of another type throws
                // ClassCastException here rather than in the caller.
                return (IDownloadTaskManager) result.objValue;
            }
        }
        MTransferApiGen api = CommunicationManager.getInstance().getApiFactory().create(MTransferApiGen.class);
        if (api != null) {
            return api.createDownloadManager(activity);
        }
        // Callers receive null when no MTransferApiGen is available and must null-check the
        // manager before using it.
        return null;
    }

    public static Intent getTransferListTabIntent(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65539, null, context);
            if (result != null) {
                return (Intent) result.objValue;
            }
        }
        MTransferApiGen api = CommunicationManager.getInstance().getApiFactory().create(MTransferApiGen.class);
        if (api != null) {
            return api.getTransferListTabIntent(context);
        }
        return null;
    }

    /**
     * Takes the same arguments as createUploadTaskManager but passes a different first argument to
     * invokeLLL (65541 against 65538) and calls a different API method, so the two can be
     * intercepted and served separately.
     */
    public static IUploadTaskManager getUploadTaskManagerProxy(String path, String source, ITransferInterceptor interceptor) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLLL(65541, null, path, source, interceptor);
            if (result != null) {
                return (IUploadTaskManager) result.objValue;
            }
        }
        MTransferApiGen api = CommunicationManager.getInstance().getApiFactory().create(MTransferApiGen.class);
        if (api != null) {
            return api.getUploadTaskManagerProxy(path, source, interceptor);
        }
        return null;
    }

    public static IUploadFilterable getUploadToastMaker(int type) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // type goes through invokeI as a primitive int, without boxing.
            InterceptResult result = interceptable.invokeI(65542, null, type);
            if (result != null) {
                return (IUploadFilterable) result.objValue;
            }
        }
        MTransferApiGen api = CommunicationManager.getInstance().getApiFactory().create(MTransferApiGen.class);
        if (api != null) {
            return api.getUploadToastMaker(type);
        }
        return null;
    }

    public static IUploadTaskManager createUploadTaskManager(String path, String source, ITransferInterceptor interceptor) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLLL(65538, null, path, source, interceptor);
            if (result != null) {
                return (IUploadTaskManager) result.objValue;
            }
        }
        MTransferApiGen api = CommunicationManager.getInstance().getApiFactory().create(MTransferApiGen.class);
        if (api != null) {
            return api.createUploadTaskManager(path, source, interceptor);
        }
        return null;
    }

    public static boolean showM3u8FileDownloadDialog(Activity activity, IM3u8PcsFileDownloadDialogCallback callback, ArrayList<CloudFile> directories, ArrayList<CloudFile> files, Object extra, Object popupActivity, Object dialog, Object intent) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // All eight arguments are packed into one Object array in parameter order; extra,
            // popupActivity, dialog and intent are untyped and go through unchanged to both paths.
            InterceptResult result = interceptable.invokeCommon(65543, null,
                    new Object[]{activity, callback, directories, files, extra, popupActivity, dialog, intent});
            if (result != null) {
                return result.booleanValue;
            }
        }
        MTransferApiGen api = CommunicationManager.getInstance().getApiFactory().create(MTransferApiGen.class);
        if (api != null) {
            return api.showM3u8FileDownloadDialog(activity, callback, directories, files, extra, popupActivity, dialog, intent);
        }
        // false covers both the case with no implementation and the case where the dialog method
        // itself returns false.
        return false;
    }

    public static BaseFragment getUploadListFragment() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // Without parameters, only the null receiver slot is passed to the interceptor.
            InterceptResult result = interceptable.invokeV(65540, null);
            if (result != null) {
                return (BaseFragment) result.objValue;
            }
        }
        MTransferApiGen api = CommunicationManager.getInstance().getApiFactory().create(MTransferApiGen.class);
        if (api != null) {
            return api.getUploadListFragment();
        }
        // A null fragment means no API was available; the caller must not add it to a transaction
        // without a check.
        return null;
    }
}
