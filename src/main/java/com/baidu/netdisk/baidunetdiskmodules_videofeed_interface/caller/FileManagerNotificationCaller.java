/*
 * Forwards file-manager notification requests (success, failure, ongoing progress, clear,
 * task-query tip, free space full) to the MNotificationApiGen implementation supplied by the
 * CommunicationManager's API factory. Every static method first offers the call to the static
 * Titan interceptor $ic. The default body runs only when $ic is null or returns null. That body
 * looks up the implementation on each call and does nothing when the factory yields null, so no
 * method here throws for a missing implementation or reports whether a notification appeared. No
 * state is kept between calls.
 */
package com.baidu.netdisk.baidunetdiskmodules_videofeed_interface.caller;

import com.baidu.netdisk.cloudfile.io.model.FileManagerBroadcastBean;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public final class FileManagerNotificationCaller {
    /**
     * Static hook shared by all methods here; when it is null, every call goes straight to the API
     * factory.
     */
    public static Interceptable $ic;
    /**
     * Declared transient, so Java serialization skips it; no code in this class reads it.
     */
    public transient FieldHolder $fh;

    public FileManagerNotificationCaller() {
        // Lets the Titan hotfix runtime replace the constructor body.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // A fresh context carries the flag that the interceptor sets inside invokeUnInit.
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // If bit 1 is set, the interceptor supplies the constructor body. thisArg is filled
            // first so that body gets the new instance, and the return skips the default path.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    public static void showFileManagerSuccess(android.content.Context context, String str, int i) {
        Interceptable interceptable = $ic;
        // A non-null result from invokeLLI means the interceptor handled the call, so the default
        // forwarding is skipped; a null result falls through to it.
        if (interceptable == null || interceptable.invokeLLI(65540, null, context, str, i) == null) {
            // The implementation is fetched again on every call, not cached, so it always reflects
            // what the factory returns at that moment.
            MNotificationApiGen mNotificationApiGen = CommunicationManager.getInstance().getApiFactory().create(MNotificationApiGen.class);
            // With no implementation the notification is dropped without error, and the caller
            // cannot tell this happened.
            if (mNotificationApiGen != null) {
                mNotificationApiGen.showFileManagerSuccess(context, str, i);
            }
        }
    }

    public static void clearFileManagerNotification(android.content.Context context) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(65537, null, context) == null) {
            MNotificationApiGen mNotificationApiGen = CommunicationManager.getInstance().getApiFactory().create(MNotificationApiGen.class);
            if (mNotificationApiGen != null) {
                mNotificationApiGen.clearFileManagerNotification(context);
            }
        }
    }

    public static void showFileManagerFailed(android.content.Context context, String str, String str2, FileManagerBroadcastBean fileManagerBroadcastBean) {
        Interceptable interceptable = $ic;
        // Same interception rule with four reference arguments; the bean reference is passed on as
        // is.
        if (interceptable == null || interceptable.invokeLLLL(65538, null, context, str, str2, fileManagerBroadcastBean) == null) {
            MNotificationApiGen mNotificationApiGen = CommunicationManager.getInstance().getApiFactory().create(MNotificationApiGen.class);
            if (mNotificationApiGen != null) {
                mNotificationApiGen.showFileManagerFailed(context, str, str2, fileManagerBroadcastBean);
            }
        }
    }

    public static void showFileManagerOngoingNotify(android.content.Context context, String str, int i, int i2) {
        Interceptable interceptable = $ic;
        // The two ints reach the implementation in the same order; nothing here checks their
        // range.
        if (interceptable == null || interceptable.invokeLLII(65539, null, context, str, i, i2) == null) {
            MNotificationApiGen mNotificationApiGen = CommunicationManager.getInstance().getApiFactory().create(MNotificationApiGen.class);
            if (mNotificationApiGen != null) {
                mNotificationApiGen.showFileManagerOngoingNotify(context, str, i, i2);
            }
        }
    }

    public static void showTaskQueryTip(FileManagerBroadcastBean fileManagerBroadcastBean) {
        Interceptable interceptable = $ic;
        // invokeL takes the single bean argument; like the other void methods, a non-null result
        // ends the call.
        if (interceptable == null || interceptable.invokeL(65541, null, fileManagerBroadcastBean) == null) {
            MNotificationApiGen mNotificationApiGen = CommunicationManager.getInstance().getApiFactory().create(MNotificationApiGen.class);
            if (mNotificationApiGen != null) {
                mNotificationApiGen.showTaskQueryTip(fileManagerBroadcastBean);
            }
        }
    }

    public static void showVideoFreeSpaceFullNotify(android.content.Context context, String str, String str2) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLL(65542, null, context, str, str2) == null) {
            MNotificationApiGen mNotificationApiGen = CommunicationManager.getInstance().getApiFactory().create(MNotificationApiGen.class);
            if (mNotificationApiGen != null) {
                mNotificationApiGen.showVideoFreeSpaceFullNotify(context, str, str2);
            }
        }
    }
}
