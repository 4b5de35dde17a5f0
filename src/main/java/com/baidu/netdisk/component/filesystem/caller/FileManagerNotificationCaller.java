/*
 * Forwards file-manager notification requests to an MNotificationApiGen implementation obtained
 * from CommunicationManager's API factory: clearing the bubble, showing space-full, failure,
 * ongoing-progress and success bubbles, and a task-query tip. Each static method first offers the
 * call to the static $ic interceptor and stops on a non-null answer; otherwise it looks up the
 * implementation on that call and invokes it if one is found. Every method returns void, so a
 * missing implementation makes it a silent no-op, and no state is kept between calls.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.content.Context;

import com.baidu.netdisk.cloudfile.io.model.FileManagerBroadcastBean;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

/**
 * 文件管理通知气泡接口
 */
public final class FileManagerNotificationCaller {
    // Hotfix hook; when set, calls may be intercepted and answered by the patch
    public static Interceptable $ic;
    /**
     * Per-instance holder that goes with $ic, transient so Java serialization skips it; no code in
     * this class reads or writes it.
     */
    public transient FieldHolder $fh;

    /**
     * Only the interceptor path does anything here; with $ic null, construction is empty.
     */
    public FileManagerNotificationCaller() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // Bit 1 of the flag decides the takeover: a flag of 1 or 3 runs invokeInitBody on this
            // instance, while 0 or 2 falls through.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    /**
     * clear bubble notification
     *
     * @param context               应用上下文
     */
    public static void clearFileManagerNotification(final Context context) {
        Interceptable interceptable = $ic;
        // A non-null result means the interceptor cleared the notification itself, so the forward
        // is skipped.
        if (interceptable != null && interceptable.invokeL(65537, null, context) != null) {
            return;
        }
        // The lookup runs on each call; a null result leaves any bubble as it is.
        MNotificationApiGen execution = CommunicationManager.getInstance().getApiFactory().create(MNotificationApiGen.class);
        if (execution != null) {
            execution.clearFileManagerNotification(context);
        }
    }

    /**
     * 视频空间已满的通知气泡
     *
     * @param context               应用上下文
     */
    public static void showVideoFreeSpaceFullNotify(final Context context, String action, String tipMessage) {
        Interceptable interceptable = $ic;
        // action and tipMessage are forwarded without checks, so null values reach the
        // implementation as given.
        if (interceptable != null && interceptable.invokeLLL(65542, null, context, action, tipMessage) != null) {
            return;
        }
        MNotificationApiGen execution = CommunicationManager.getInstance().getApiFactory().create(MNotificationApiGen.class);
        if (execution != null) {
            execution.showVideoFreeSpaceFullNotify(context, action, tipMessage);
        }
    }

    /**
     * file processing failed!
     *
     * @param context               应用上下文
     * @param title                 通知标题
     * @param desc                  通知描述
     * @param broadcastBean         气泡bean
     */
    public static void showFileManagerFailed(final Context context, String title, String desc,
                                             final FileManagerBroadcastBean broadcastBean) {
        Interceptable interceptable = $ic;
        if (interceptable != null
                && interceptable.invokeLLLL(65538, null, context, title, desc, broadcastBean) != null) {
            return;
        }
        MNotificationApiGen execution = CommunicationManager.getInstance().getApiFactory().create(MNotificationApiGen.class);
        if (execution != null) {
            execution.showFileManagerFailed(context, title, desc, broadcastBean);
        }
    }

    /**
     * file processing is ongoing!
     * 正在处理的气泡
     */
    public static void showFileManagerOngoingNotify(final Context context, String desc,
                                                    int total, int completed) {
        Interceptable interceptable = $ic;
        // total and completed stay as ints through invokeLLII. For example, 3 of 10 passes total
        // 10 and completed 3; nothing here checks that completed does not exceed total.
        if (interceptable != null
                && interceptable.invokeLLII(65539, null, context, desc, total, completed) != null) {
            return;
        }
        MNotificationApiGen execution = CommunicationManager.getInstance().getApiFactory().create(MNotificationApiGen.class);
        if (execution != null) {
            execution.showFileManagerOngoingNotify(context, desc, total, completed);
        }
    }

    /**
     * file processing success!
     */
    public static void showFileManagerSuccess(final Context context, String desc, int type) {
        Interceptable interceptable = $ic;
        // type is passed through as an int and not validated here.
        if (interceptable != null && interceptable.invokeLLI(65540, null, context, desc, type) != null) {
            return;
        }
        MNotificationApiGen execution = CommunicationManager.getInstance().getApiFactory().create(MNotificationApiGen.class);
        if (execution != null) {
            execution.showFileManagerSuccess(context, desc, type);
        }
    }

    /**
     * 任务队列查询气泡
     *
     * @param broadcastBean 气泡内容
     */
    public static void showTaskQueryTip(FileManagerBroadcastBean broadcastBean) {
        Interceptable interceptable = $ic;
        // This is the only method here without a Context; the bean alone is forwarded.
        if (interceptable != null && interceptable.invokeL(65541, null, broadcastBean) != null) {
            return;
        }
        MNotificationApiGen execution = CommunicationManager.getInstance().getApiFactory().create(MNotificationApiGen.class);
        if (execution != null) {
            execution.showTaskQueryTip(broadcastBean);
        }
    }
}
