/*
 * Static bridge to the notification component: each method offers the call to the shared
 * Interceptable $ic and, unless that returns a non-null InterceptResult, asks
 * CommunicationManager's API factory for an MNotificationApiGen and forwards the arguments
 * unchanged. Every method is void, so a missing API makes the call a silent no-op, and no state is
 * kept between calls.
 */
package com.baidu.component.recyclebin.caller;

import android.content.Context;

import com.baidu.netdisk.cloudfile.io.model.FileManagerBroadcastBean;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public final class NotificationCaller {
    /**
     * Static and shared by all methods; null sends each call straight to the API, and every method
     * passes it its own integer id.
     */
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * Only acts when $ic is set; with the lowest flag bit set the instance goes to invokeInitBody
     * and the constructor returns early.
     */
    public NotificationCaller() {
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
     * invokeLLI passes offlineType unboxed after context and title.
     */
    public static void showFileManagerSuccess(Context context, String title, int offlineType) {
        Interceptable interceptable = $ic;
        if (!(interceptable != null && interceptable.invokeLLI(65540, null, context, title, offlineType) != null)) {
            MNotificationApiGen api = CommunicationManager.getInstance().getApiFactory().create(MNotificationApiGen.class);
            if (api != null) {
                api.showFileManagerSuccess(context, title, offlineType);
            }
        }
    }

    /**
     * The single-argument form uses invokeL; with no API any shown notification stays as it is.
     */
    public static void clearFileManagerNotification(Context context) {
        Interceptable interceptable = $ic;
        if (!(interceptable != null && interceptable.invokeL(65537, null, context) != null)) {
            MNotificationApiGen api = CommunicationManager.getInstance().getApiFactory().create(MNotificationApiGen.class);
            if (api != null) {
                api.clearFileManagerNotification(context);
            }
        }
    }

    /**
     * Four references go through invokeLLLL in declared order, the broadcast bean last.
     */
    public static void showFileManagerFailed(Context context, String title, String content, FileManagerBroadcastBean broadcast) {
        Interceptable interceptable = $ic;
        if (!(interceptable != null && interceptable.invokeLLLL(65538, null, context, title, content, broadcast) != null)) {
            MNotificationApiGen api = CommunicationManager.getInstance().getApiFactory().create(MNotificationApiGen.class);
            if (api != null) {
                api.showFileManagerFailed(context, title, content, broadcast);
            }
        }
    }

    /**
     * invokeLLII carries both ints, totalCount then offlineType, so swapping them at a call site
     * would not be caught by type checks.
     */
    public static void showFileManagerOngoingNotify(Context context, String title, int totalCount, int offlineType) {
        Interceptable interceptable = $ic;
        if (!(interceptable != null && interceptable.invokeLLII(65539, null, context, title, totalCount, offlineType) != null)) {
            MNotificationApiGen api = CommunicationManager.getInstance().getApiFactory().create(MNotificationApiGen.class);
            if (api != null) {
                api.showFileManagerOngoingNotify(context, title, totalCount, offlineType);
            }
        }
    }

    /**
     * The only method here that takes no Context; the broadcast bean is forwarded as is.
     */
    public static void showTaskQueryTip(FileManagerBroadcastBean broadcast) {
        Interceptable interceptable = $ic;
        if (!(interceptable != null && interceptable.invokeL(65541, null, broadcast) != null)) {
            MNotificationApiGen api = CommunicationManager.getInstance().getApiFactory().create(MNotificationApiGen.class);
            if (api != null) {
                api.showTaskQueryTip(broadcast);
            }
        }
    }

    /**
     * Three references through invokeLLL; nothing is shown when the factory returns no API.
     */
    public static void showVideoFreeSpaceFullNotify(Context context, String title, String text) {
        Interceptable interceptable = $ic;
        if (!(interceptable != null && interceptable.invokeLLL(65542, null, context, title, text) != null)) {
            MNotificationApiGen api = CommunicationManager.getInstance().getApiFactory().create(MNotificationApiGen.class);
            if (api != null) {
                api.showVideoFreeSpaceFullNotify(context, title, text);
            }
        }
    }
}
