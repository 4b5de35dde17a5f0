/*
 * Routes file-manager and video-space notification requests to the MNotificationApiGen
 * implementation from the shared CommunicationManager api factory. Each void method offers its
 * call to the static $ic interceptor under its own id, and a non-null answer ends the call.
 * Otherwise it looks up the implementation anew and forwards the arguments unchanged. No result
 * comes back to the caller, so a missing implementation shows only as no notification. Besides
 * $ic, no state is shared.
 */
package com.baidu.netdisk.backup.component.caller;

import android.content.Context;

import com.baidu.netdisk.cloudfile.io.model.FileManagerBroadcastBean;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

/**
 * Static callers for {@link MNotificationApiGen}; nothing happens when no implementation is available.
 * Every method first asks the Titan interceptor, whose non-null result replaces the default body.
 */
public final class NotificationCaller {
    /**
     * Shared interceptor; while it is null, every method skips straight to the factory lookup.
     */
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * The interceptor replaces construction only when the lowest bit of the InitContext flag is
     * set; otherwise the empty default body runs.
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

    //brief:清除文件管理通知
    public static void clearFileManagerNotification(Context context) {
        // Forwards the context as given; nothing is cleared when there is no implementation.
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(65537, null, context) != null) {
            return;
        }
        MNotificationApiGen impl = CommunicationManager.getInstance().getApiFactory().create(MNotificationApiGen.class);
        if (impl != null) {
            impl.clearFileManagerNotification(context);
        }
    }

    //brief:文件操作失败提示
    public static void showFileManagerFailed(Context context, String notificationTitle, String notificationContent, FileManagerBroadcastBean broadcastBean) {
        // Title, content and broadcast bean are passed through as given; whatever is shown, and
        // any handling of null text, is up to the implementation.
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLLLL(65538, null, context, notificationTitle, notificationContent, broadcastBean) != null) {
            return;
        }
        MNotificationApiGen impl = CommunicationManager.getInstance().getApiFactory().create(MNotificationApiGen.class);
        if (impl != null) {
            impl.showFileManagerFailed(context, notificationTitle, notificationContent, broadcastBean);
        }
    }

    //brief:文件操作进行实时刷新
    public static void showFileManagerOngoingNotify(Context context, String taskType, int completedFileCount, int totalFileCount) {
        // The counts reach the implementation unchanged: for example, 3 of 10 arrives as
        // completedFileCount 3 and totalFileCount 10, and nothing here checks that completed stays
        // at or below total.
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLLII(65539, null, context, taskType, completedFileCount, totalFileCount) != null) {
            return;
        }
        MNotificationApiGen impl = CommunicationManager.getInstance().getApiFactory().create(MNotificationApiGen.class);
        if (impl != null) {
            impl.showFileManagerOngoingNotify(context, taskType, completedFileCount, totalFileCount);
        }
    }

    //brief:显示文件操作结果提示
    public static void showFileManagerSuccess(Context context, String taskType, int totalFileCount) {
        // taskType and totalFileCount are forwarded through the LLI interceptor variant, its two
        // objects coming first and then the int.
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLLI(65540, null, context, taskType, totalFileCount) != null) {
            return;
        }
        MNotificationApiGen impl = CommunicationManager.getInstance().getApiFactory().create(MNotificationApiGen.class);
        if (impl != null) {
            impl.showFileManagerSuccess(context, taskType, totalFileCount);
        }
    }

    /**
     * The only method here without a Context; the event bean alone is forwarded.
     */
    public static void showTaskQueryTip(FileManagerBroadcastBean mEvent) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(65541, null, mEvent) != null) {
            return;
        }
        MNotificationApiGen impl = CommunicationManager.getInstance().getApiFactory().create(MNotificationApiGen.class);
        if (impl != null) {
            impl.showTaskQueryTip(mEvent);
        }
    }

    /**
     * Context, title and content are passed on unchanged; nothing is shown when no implementation
     * is registered.
     */
    public static void showVideoFreeSpaceFullNotify(Context context, String title, String content) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLLL(65542, null, context, title, content) != null) {
            return;
        }
        MNotificationApiGen impl = CommunicationManager.getInstance().getApiFactory().create(MNotificationApiGen.class);
        if (impl != null) {
            impl.showVideoFreeSpaceFullNotify(context, title, content);
        }
    }

}
