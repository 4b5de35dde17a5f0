/*
 * These calls show and clear notifications for file-manager tasks: a task tip, and progress,
 * success, failure and video-space notices. Each first offers its arguments to the interceptor in
 * $ic; a non-null result counts as handled, and otherwise an MNotificationApiGen is fetched from
 * CommunicationManager's factory on that call and given the same arguments. Every method returns
 * void, so when no service exists the notice is simply not shown.
 */
package com.baidu.netdisk.component.permission.caller;

import android.content.Context;

import com.baidu.netdisk.cloudfile.io.model.FileManagerBroadcastBean;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

/**
 * Forwards notification calls to the MNotificationApiGen service; a Titan interceptor, when set, may handle a call instead.
 */
public final class NotificationApiCaller {
    /**
     * Read once per method into a local, so the check and the call agree on one reference.
     */
    public static Interceptable $ic;
    /**
     * Transient, so default Java serialization leaves it out.
     */
    public transient FieldHolder $fh;

    public static void showTaskQueryTip(FileManagerBroadcastBean fileManagerBroadcastBean) {
        Interceptable interceptable = $ic;
        // A single reference fits invokeL. The bean is passed on as the same reference on both
        // paths.
        if (interceptable == null || interceptable.invokeL(65541, null, fileManagerBroadcastBean) == null) {
            MNotificationApiGen mNotificationApiGen = CommunicationManager.getInstance().getApiFactory().create(MNotificationApiGen.class);
            if (mNotificationApiGen != null) {
                mNotificationApiGen.showTaskQueryTip(fileManagerBroadcastBean);
            }
        }
    }

    public static void clearFileManagerNotification(Context context) {
        Interceptable interceptable = $ic;
        // Same one-reference path, under its own id.
        if (interceptable == null || interceptable.invokeL(65537, null, context) == null) {
            MNotificationApiGen mNotificationApiGen = CommunicationManager.getInstance().getApiFactory().create(MNotificationApiGen.class);
            if (mNotificationApiGen != null) {
                mNotificationApiGen.clearFileManagerNotification(context);
            }
        }
    }

    public static void showFileManagerSuccess(Context context, String str, int i) {
        Interceptable interceptable = $ic;
        // invokeLLI takes the int unboxed, so no Object[] is built.
        if (interceptable == null || interceptable.invokeLLI(65540, null, context, str, i) == null) {
            MNotificationApiGen mNotificationApiGen = CommunicationManager.getInstance().getApiFactory().create(MNotificationApiGen.class);
            if (mNotificationApiGen != null) {
                mNotificationApiGen.showFileManagerSuccess(context, str, i);
            }
        }
    }

    public static void showVideoFreeSpaceFullNotify(Context context, String str, String str2) {
        Interceptable interceptable = $ic;
        // Three references fit invokeLLL directly.
        if (interceptable == null || interceptable.invokeLLL(65542, null, context, str, str2) == null) {
            MNotificationApiGen mNotificationApiGen = CommunicationManager.getInstance().getApiFactory().create(MNotificationApiGen.class);
            if (mNotificationApiGen != null) {
                mNotificationApiGen.showVideoFreeSpaceFullNotify(context, str, str2);
            }
        }
    }

    public static void showFileManagerOngoingNotify(Context context, String str, int i, int i2) {
        Interceptable interceptable = $ic;
        // invokeLLII takes both ints unboxed, in the same order as the parameters.
        if (interceptable == null || interceptable.invokeLLII(65539, null, context, str, i, i2) == null) {
            MNotificationApiGen mNotificationApiGen = CommunicationManager.getInstance().getApiFactory().create(MNotificationApiGen.class);
            if (mNotificationApiGen != null) {
                mNotificationApiGen.showFileManagerOngoingNotify(context, str, i, i2);
            }
        }
    }

    public static void showFileManagerFailed(Context context, String str, String str2, FileManagerBroadcastBean fileManagerBroadcastBean) {
        Interceptable interceptable = $ic;
        // Four references fit invokeLLLL. If no service is created, the failure notice is not
        // shown and the caller is not told.
        if (interceptable == null || interceptable.invokeLLLL(65538, null, context, str, str2, fileManagerBroadcastBean) == null) {
            MNotificationApiGen mNotificationApiGen = CommunicationManager.getInstance().getApiFactory().create(MNotificationApiGen.class);
            if (mNotificationApiGen != null) {
                mNotificationApiGen.showFileManagerFailed(context, str, str2, fileManagerBroadcastBean);
            }
        }
    }

    /**
     * Runs the interceptor's init body with this instance only when bit 1 of the InitContext flag
     * is set; otherwise it does nothing.
     */
    public NotificationApiCaller() {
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
}
