/*
 * Static pass-throughs that forward transfer work to an MTransferApiGen implementation fetched
 * from CommunicationManager's API factory on every call. That work covers the m3u8 download
 * dialog, creating upload and download task managers, the transfer-list screens, the upload list
 * fragment and the upload toast maker. Each method first offers the call to the static
 * Interceptable $ic, and a non-null result from it is returned or honoured instead. When the
 * factory yields no implementation, boolean methods return false, object methods return null and
 * void methods do nothing. Nothing is cached here, so each call repeats the factory lookup.
 */
package com.baidu.component.recyclebin.caller;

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
    /**
     * Static hook consulted before each body and in the constructor; while null, all calls reach
     * the factory.
     */
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * If the hook is set and bit 1 of the context flag comes back set, the hook runs
     * invokeInitBody with this instance and the constructor returns; otherwise it is empty.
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

    public static boolean showM3u8FileDownloadDialog(Activity context, IM3u8PcsFileDownloadDialogCallback callback, ArrayList<CloudFile> selectedFiles, ArrayList<CloudFile> m3u8Files, Object obj1, Object obj2, Object obj3, Object obj4) {
        InterceptResult invokeCommon;
        Interceptable interceptable = $ic;
        // All eight arguments, including the four untyped Object parameters, go to the hook in one
        // array; its booleanValue becomes the result.
        if (interceptable != null && (invokeCommon = interceptable.invokeCommon(65543, null, new Object[]{context, callback, selectedFiles, m3u8Files, obj1, obj2, obj3, obj4})) != null) {
            return invokeCommon.booleanValue;
        }
        MTransferApiGen transferApi = CommunicationManager.getInstance().getApiFactory().create(MTransferApiGen.class);
        if (transferApi != null) {
            return transferApi.showM3u8FileDownloadDialog(context, callback, selectedFiles, m3u8Files, obj1, obj2, obj3, obj4);
        }
        // False is returned both when no implementation exists and when the implementation returns
        // false.
        return false;
    }

    public static IUploadTaskManager createUploadTaskManager(String userName, String bduss, ITransferInterceptor iTransferInterceptor) {
        InterceptResult invokeLLL;
        Interceptable interceptable = $ic;
        // The hook's objValue is cast to IUploadTaskManager, so an object of another type from the
        // hook would throw ClassCastException here.
        if (interceptable != null && (invokeLLL = interceptable.invokeLLL(65538, null, userName, bduss, iTransferInterceptor)) != null) {
            return (IUploadTaskManager) invokeLLL.objValue;
        }
        MTransferApiGen transferApi = CommunicationManager.getInstance().getApiFactory().create(MTransferApiGen.class);
        if (transferApi != null) {
            return transferApi.createUploadTaskManager(userName, bduss, iTransferInterceptor);
        }
        // Null means no transfer API was available, so callers must handle a missing manager.
        return null;
    }

    public static void startTransferListTabUploadActivity(Activity activity) {
        Interceptable interceptable = $ic;
        // Only a null result from the hook lets the activity start through the implementation.
        if (interceptable == null || interceptable.invokeL(65544, null, activity) == null) {
            MTransferApiGen transferApi = CommunicationManager.getInstance().getApiFactory().create(MTransferApiGen.class);
            if (transferApi != null) {
                transferApi.startTransferListTabUploadActivity(activity);
            }
        }
    }

    public static Intent getTransferListTabIntent(Context context) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(65539, null, context)) != null) {
            // The hook's Intent comes from objValue; with no implementation the method returns
            // null instead of an Intent.
            return (Intent) invokeL.objValue;
        }
        MTransferApiGen transferApi = CommunicationManager.getInstance().getApiFactory().create(MTransferApiGen.class);
        if (transferApi != null) {
            return transferApi.getTransferListTabIntent(context);
        }
        return null;
    }

    public static IUploadTaskManager getUploadTaskManagerProxy(String userName, String pass, ITransferInterceptor iTransferInterceptor) {
        InterceptResult invokeLLL;
        Interceptable interceptable = $ic;
        // Same argument shape as createUploadTaskManager but a different hook id and
        // implementation method, so a hook for one does not cover the other.
        if (interceptable != null && (invokeLLL = interceptable.invokeLLL(65541, null, userName, pass, iTransferInterceptor)) != null) {
            return (IUploadTaskManager) invokeLLL.objValue;
        }
        MTransferApiGen transferApi = CommunicationManager.getInstance().getApiFactory().create(MTransferApiGen.class);
        if (transferApi != null) {
            return transferApi.getUploadTaskManagerProxy(userName, pass, iTransferInterceptor);
        }
        return null;
    }

    public static IUploadFilterable getUploadToastMaker(int currentMax) {
        InterceptResult invokeI;
        Interceptable interceptable = $ic;
        // The int is passed to invokeI without boxing, and the hook's objValue is cast to
        // IUploadFilterable.
        if (interceptable != null && (invokeI = interceptable.invokeI(65542, null, currentMax)) != null) {
            return (IUploadFilterable) invokeI.objValue;
        }
        MTransferApiGen transferApi = CommunicationManager.getInstance().getApiFactory().create(MTransferApiGen.class);
        if (transferApi != null) {
            return transferApi.getUploadToastMaker(currentMax);
        }
        return null;
    }

    public static BaseFragment getUploadListFragment() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // invokeV is used because the method takes no arguments.
        if (interceptable != null && (invokeV = interceptable.invokeV(65540, null)) != null) {
            return (BaseFragment) invokeV.objValue;
        }
        MTransferApiGen transferApi = CommunicationManager.getInstance().getApiFactory().create(MTransferApiGen.class);
        if (transferApi != null) {
            return transferApi.getUploadListFragment();
        }
        return null;
    }

    public static IDownloadTaskManager createDownloadManager(Activity contextActivity) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        // The hook's objValue is cast to IDownloadTaskManager; a null InterceptResult leads to the
        // factory lookup.
        if (interceptable != null && (invokeL = interceptable.invokeL(65537, null, contextActivity)) != null) {
            return (IDownloadTaskManager) invokeL.objValue;
        }
        MTransferApiGen transferApi = CommunicationManager.getInstance().getApiFactory().create(MTransferApiGen.class);
        if (transferApi != null) {
            return transferApi.createDownloadManager(contextActivity);
        }
        // Null is also what the implementation-less path returns, so callers cannot tell it from a
        // manager the implementation declined to create.
        return null;
    }
}
