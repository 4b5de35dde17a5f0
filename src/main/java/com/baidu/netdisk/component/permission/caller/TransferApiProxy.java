/*
 * Static pass-throughs to the transfer component. They show the m3u8 download dialog, create or
 * proxy upload and download task managers, return the transfer list intent, the upload list
 * fragment and the upload toast maker, and start the upload tab activity. Each method hands its
 * arguments to the static $ic interceptor first, and a non-null InterceptResult becomes the answer
 * or, for the void method, ends the call. Otherwise an MTransferApiGen from the
 * CommunicationManager factory does the work; when that lookup yields null, methods return false
 * or null.
 */
package com.baidu.netdisk.component.permission.caller;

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

/**
 * Forwards calls to the transfer component's API when that component is available.
 */
public final class TransferApiProxy {
    // Hotfix interceptor; when set, it may take over any call of this class.
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * Empty unless the interceptor sets bit 1 of the init flag; in that case the interceptor runs
     * the body and the constructor returns early.
     */
    public TransferApiProxy() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int superCallFlag = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    /**
     * The last four parameters are untyped Objects passed through as they are. All eight arguments
     * are packed into one Object[] for invokeCommon, and false is returned when neither path
     * answers.
     */
    public static boolean showM3u8FileDownloadDialog(final Activity activity,
                                                     final IM3u8PcsFileDownloadDialogCallback callback,
                                                     final ArrayList<CloudFile> cloudFiles,
                                                     final ArrayList<CloudFile> fileSrcs,
                                                     Object path, Object downloadFrom,
                                                     Object toastCtr,
                                                     Object o) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeCommon(65543, null,
                    new Object[]{activity, callback, cloudFiles, fileSrcs, path, downloadFrom, toastCtr, o});
            if (result != null) {
                return result.booleanValue;
            }
        }
        // The factory lookup is repeated in every method and never cached, so whether the
        // component is present is checked afresh on each call.
        MTransferApiGen gen = CommunicationManager.getInstance().getApiFactory().create(MTransferApiGen.class);
        if (gen != null) {
            return gen.showM3u8FileDownloadDialog(activity, callback, cloudFiles, fileSrcs,
                path, downloadFrom, toastCtr, o);
        }
        return false;
    }

    /**
     * This method and getUploadTaskManagerProxy take the same three arguments and both return an
     * IUploadTaskManager, each through its own interceptor id and component method; null means no
     * manager could be obtained.
     */
    public static IUploadTaskManager createUploadTaskManager(
        final String className, final String path, final ITransferInterceptor iTransferInterceptor) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLLL(65538, null, className, path, iTransferInterceptor);
            if (result != null) {
                // objValue is cast without a check, so an interceptor result of another type
                // throws ClassCastException here.
                return (IUploadTaskManager) result.objValue;
            }
        }
        MTransferApiGen gen = CommunicationManager.getInstance().getApiFactory().create(MTransferApiGen.class);
        if (gen != null) {
            return gen.createUploadTaskManager(className, path, iTransferInterceptor);
        }
        return null;
    }

    /**
     * Returns null rather than an Intent when the transfer component is missing, so a caller must
     * check before starting it.
     */
    public static Intent getTransferListTabIntent(final Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65539, null, context);
            if (result != null) {
                return (Intent) result.objValue;
            }
        }
        MTransferApiGen gen = CommunicationManager.getInstance().getApiFactory().create(MTransferApiGen.class);
        if (gen != null) {
            return gen.getTransferListTabIntent(context);
        }
        return null;
    }

    public static BaseFragment getUploadListFragment() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // invokeV carries no arguments, only the id and a null receiver because the method is
            // static.
            InterceptResult result = interceptable.invokeV(65540, null);
            if (result != null) {
                return (BaseFragment) result.objValue;
            }
        }
        MTransferApiGen gen = CommunicationManager.getInstance().getApiFactory().create(MTransferApiGen.class);
        if (gen != null) {
            return gen.getUploadListFragment();
        }
        return null;
    }

    public static IUploadTaskManager getUploadTaskManagerProxy(final String className,
                                                               final String path,
                                                               final ITransferInterceptor newInterceptor) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLLL(65541, null, className, path, newInterceptor);
            if (result != null) {
                return (IUploadTaskManager) result.objValue;
            }
        }
        MTransferApiGen gen = CommunicationManager.getInstance().getApiFactory().create(MTransferApiGen.class);
        if (gen != null) {
            return gen.getUploadTaskManagerProxy(className, path, newInterceptor);
        }
        return null;
    }

    public static void startTransferListTabUploadActivity(final Activity activity) {
        Interceptable interceptable = $ic;
        // A non-null interceptor result only signals that the call was handled; the component's
        // start method is then not called.
        if (interceptable == null || interceptable.invokeL(65544, null, activity) == null) {
            MTransferApiGen gen = CommunicationManager.getInstance().getApiFactory().create(MTransferApiGen.class);
            if (gen != null) {
                gen.startTransferListTabUploadActivity(activity);
            }
        }
    }

    /**
     * Each method in this class passes a distinct id to the interceptor, independent of its
     * position in the file.
     */
    public static IDownloadTaskManager createDownloadManager(final Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65537, null, activity);
            if (result != null) {
                return (IDownloadTaskManager) result.objValue;
            }
        }
        MTransferApiGen gen = CommunicationManager.getInstance().getApiFactory().create(MTransferApiGen.class);
        if (gen != null) {
            return gen.createDownloadManager(activity);
        }
        return null;
    }

    public static IUploadFilterable getUploadToastMaker(final int whereFrom) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // whereFrom goes through invokeI as a primitive int, so it is not boxed on the
            // interceptor path.
            InterceptResult result = interceptable.invokeI(65542, null, whereFrom);
            if (result != null) {
                return (IUploadFilterable) result.objValue;
            }
        }
        MTransferApiGen gen = CommunicationManager.getInstance().getApiFactory().create(MTransferApiGen.class);
        if (gen != null) {
            return gen.getUploadToastMaker(whereFrom);
        }
        return null;
    }
}
