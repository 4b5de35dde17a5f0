/*
 * Static wrappers that forward recycle-bin queries and actions to a RecycleBinExternalApiGen
 * obtained from CommunicationManager's api factory. Each method first offers the call to the
 * interceptor in $ic under its own id and uses a non-null result in place of the normal path. Only
 * when there is no such result does it look up the implementation, asking the factory again on
 * every call. When no implementation is found, the queries return false or -1 and the actions do
 * nothing.
 */
package com.baidu.netdisk.component.external.api;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

/**
 * 回收站相关API
 */
public final class RecycleBinApi {
    // Titan 热修复拦截器，非空时可接管方法调用
    public static Interceptable $ic;
    /**
     * The field is transient per-instance data that none of the methods shown here use.
     */
    public transient FieldHolder $fh;

    /**
     * This is the same init hook as in the other wrappers: invokeInitBody runs, and the
     * constructor returns early, only when bit 0 of the flag set by invokeUnInit is on.
     */
    public RecycleBinApi() {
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
     * The status is reported only through callBack, which this class never invokes itself. When
     * neither the interceptor nor an implementation handles the request, no callback arrives.
     */
    public static void getRecycleBindServiceStatus(FragmentActivity activity, int businessType, RecycleCallback
            callBack) {
        Interceptable interceptable = $ic;
        if (interceptable == null
                || interceptable.invokeLIL(65537, null, activity, businessType, callBack) == null) {
            RecycleBinExternalApiGen recycleBinCommunicationApi =
                    CommunicationManager.getInstance().getApiFactory().create(RecycleBinExternalApiGen.class);
            if (recycleBinCommunicationApi != null) {
                recycleBinCommunicationApi.getRecycleBindServiceStatus(activity,
                        businessType, callBack);
            }
        }
    }

    /**
     * A false result also stands for a missing implementation, not only for an idle recycle bin.
     */
    public static boolean hasRunningTask() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65538, null);
            if (result != null) {
                return result.booleanValue;
            }
        }
        RecycleBinExternalApiGen recycleBinCommunicationApi =
                CommunicationManager.getInstance().getApiFactory().create(RecycleBinExternalApiGen.class);
        if (recycleBinCommunicationApi != null) {
            return recycleBinCommunicationApi.hasRunningTask();
        }
        return false;
    }

    public static boolean isRecycleBinClearedFileRestoreTaskRunning() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65539, null);
            if (result != null) {
                return result.booleanValue;
            }
        }
        RecycleBinExternalApiGen recycleBinCommunicationApi =
                CommunicationManager.getInstance().getApiFactory().create(RecycleBinExternalApiGen.class);
        if (recycleBinCommunicationApi != null) {
            return recycleBinCommunicationApi.isRecycleBinClearedFileRestoreTaskRunning();
        }
        return false;
    }

    /**
     * The method returns -1 when no implementation is registered; otherwise the value comes from
     * intValue or from the delegate.
     */
    public static int manageFileLimit() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65540, null);
            if (result != null) {
                return result.intValue;
            }
        }
        RecycleBinExternalApiGen recycleBinCommunicationApi =
                CommunicationManager.getInstance().getApiFactory().create(RecycleBinExternalApiGen.class);
        if (recycleBinCommunicationApi != null) {
            return recycleBinCommunicationApi.manageFileLimit();
        }
        return -1;
    }

    /**
     * The argument order here is path, then activity, then callback, which differs from
     * getRecycleBindServiceStatus; the interceptor receives the arguments in that same order.
     */
    public static void restoreFileClearedFromRecycleBin(String dirPath, Activity activity, RecycleCallback
            callBack) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLL(65541, null, dirPath, activity, callBack) == null) {
            RecycleBinExternalApiGen recycleBinCommunicationApi =
                    CommunicationManager.getInstance().getApiFactory().create(RecycleBinExternalApiGen.class);
            if (recycleBinCommunicationApi != null) {
                recycleBinCommunicationApi.restoreFileClearedFromRecycleBin(dirPath, activity, callBack);
            }
        }
    }

}
