/*
 * Hands transfer operations, such as obtaining download and upload task managers, an Intent, a
 * fragment and a dialog call, to the MTransferApiGen implementation that CommunicationManager's
 * API factory provides. Each method first calls the Titan interceptor in $ic with its own id, and
 * a non-null result ends the call. Object results are cast from objValue to the declared return
 * type, and boolean results are read from booleanValue. Otherwise the factory is queried afresh on
 * every call and its result forwarded. With no implementation, object-returning methods give null
 * and showM3u8FileDownloadDialog gives false, so callers must handle those values.
 */
package com.baidu.netdisk.share.component.caller;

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

public final class TransferCaller {
    // Titan hotfix hook; a non-null intercept result replaces the method body
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public TransferCaller() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int initFlag = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    /**
     * Callers must null-check the returned manager. Null can come from a missing implementation,
     * or from a non-null intercept result whose objValue is null.
     */
    public static IDownloadTaskManager createDownloadManager(Activity activity) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(65537, null, activity)) != null) {
            return (IDownloadTaskManager) invokeL.objValue;
        }
        MTransferApiGen mTransferApiGen = CommunicationManager.getInstance().getApiFactory().create(MTransferApiGen.class);
        if (mTransferApiGen != null) {
            return mTransferApiGen.createDownloadManager(activity);
        }
        return null;
    }

    /**
     * createUploadTaskManager and getUploadTaskManagerProxy share a signature and return type but
     * use different interceptor ids and different implementation methods, so redirecting one
     * leaves the other untouched.
     */
    public static IUploadTaskManager createUploadTaskManager(String str, String str2, ITransferInterceptor work) {
        InterceptResult invokeLLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLLL = interceptable.invokeLLL(65538, null, str, str2, work)) != null) {
            return (IUploadTaskManager) invokeLLL.objValue;
        }
        MTransferApiGen mTransferApiGen = CommunicationManager.getInstance().getApiFactory().create(MTransferApiGen.class);
        if (mTransferApiGen != null) {
            return mTransferApiGen.createUploadTaskManager(str, str2, work);
        }
        return null;
    }

    /**
     * The parameter is named activity but typed Context, so any Context may be passed; a null
     * return means either interception with a null objValue or no implementation.
     */
    public static Intent getTransferListTabIntent(Context activity) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(65539, null, activity)) != null) {
            return (Intent) invokeL.objValue;
        }
        MTransferApiGen mTransferApiGen = CommunicationManager.getInstance().getApiFactory().create(MTransferApiGen.class);
        if (mTransferApiGen != null) {
            return mTransferApiGen.getTransferListTabIntent(activity);
        }
        return null;
    }

    /**
     * This uses invokeV because there are no arguments; the cast throws ClassCastException if an
     * interceptor supplies an object that is not a BaseFragment.
     */
    public static BaseFragment getUploadListFragment() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65540, null)) != null) {
            return (BaseFragment) invokeV.objValue;
        }
        MTransferApiGen mTransferApiGen = CommunicationManager.getInstance().getApiFactory().create(MTransferApiGen.class);
        if (mTransferApiGen != null) {
            return mTransferApiGen.getUploadListFragment();
        }
        return null;
    }

    /**
     * The int id goes to the interceptor through invokeI unboxed and reaches the implementation
     * unchanged.
     */
    public static IUploadFilterable getUploadToastMaker(int id) {
        InterceptResult invokeI;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeI = interceptable.invokeI(65542, null, id)) != null) {
            return (IUploadFilterable) invokeI.objValue;
        }
        MTransferApiGen mTransferApiGen = CommunicationManager.getInstance().getApiFactory().create(MTransferApiGen.class);
        if (mTransferApiGen != null) {
            return mTransferApiGen.getUploadToastMaker(id);
        }
        return null;
    }

    public static IUploadTaskManager getUploadTaskManagerProxy(String str, String str2, ITransferInterceptor work) {
        InterceptResult invokeLLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLLL = interceptable.invokeLLL(65541, null, str, str2, work)) != null) {
            return (IUploadTaskManager) invokeLLL.objValue;
        }
        MTransferApiGen mTransferApiGen = CommunicationManager.getInstance().getApiFactory().create(MTransferApiGen.class);
        if (mTransferApiGen != null) {
            return mTransferApiGen.getUploadTaskManagerProxy(str, str2, work);
        }
        return null;
    }

    /**
     * Because the method is void, a successful launch and an absent implementation look the same
     * to the caller.
     */
    public static void startTransferListTabUploadActivity(Activity activity) {
        MTransferApiGen mTransferApiGen;
        Interceptable interceptable = $ic;
        if ((interceptable == null || interceptable.invokeL(65544, null, activity) == null) && (mTransferApiGen = CommunicationManager.getInstance().getApiFactory().create(MTransferApiGen.class)) != null) {
            mTransferApiGen.startTransferListTabUploadActivity(activity);
        }
    }

    public static boolean showM3u8FileDownloadDialog(Activity activity, IM3u8PcsFileDownloadDialogCallback factory,
            ArrayList<CloudFile> favorite, ArrayList<CloudFile> cloudFileList, Object method,
            Object localPath, Object adapterInfo,
            Object localPath2) {
        InterceptResult invokeCommon;
        Interceptable interceptable = $ic;
        // All eight arguments are packed into one Object array for invokeCommon. The four
        // Object-typed parameters are forwarded with no type check here, so their meaning is
        // defined only by the implementation.
        if (interceptable != null && (invokeCommon = interceptable.invokeCommon(65543, null, new Object[]{activity, factory, favorite, cloudFileList, method, localPath, adapterInfo, localPath2})) != null) {
            return invokeCommon.booleanValue;
        }
        MTransferApiGen mTransferApiGen = CommunicationManager.getInstance().getApiFactory().create(MTransferApiGen.class);
        if (mTransferApiGen != null) {
            return mTransferApiGen.showM3u8FileDownloadDialog(activity, factory, favorite, cloudFileList, method, localPath, adapterInfo, localPath2);
        }
        // False is also the answer when no MTransferApiGen is registered, so it does not by itself
        // mean the dialog declined.
        return false;
    }
}
