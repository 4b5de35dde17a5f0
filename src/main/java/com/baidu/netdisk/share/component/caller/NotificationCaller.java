/*
 * Forwards file-manager notifications, a task-query tip and a video free-space notice to the
 * MNotificationApiGen implementation created by ComponentCommunication's API provider. Each void
 * method offers the call to the Titan interceptor in $ic first and delegates only when there is no
 * interceptor or it returns null. Without an implementation, no notification is shown or cleared
 * and the caller is not told.
 */
package com.baidu.netdisk.share.component.caller;

import android.content.Context;

import com.baidu.netdisk.cloudfile.io.model.FileManagerBroadcastBean;
import com.baidu.netdisk.component.core.communication.ComponentCommunication;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public final class NotificationCaller {

   // Titan hotfix hook: when set, a patch may take over any method of this class.
   public static Interceptable $ic;
   public transient FieldHolder $fh;

   /**
    * Same construction protocol as the other callers: bit 1 of the flag from invokeUnInit hands
    * the init body to the patch, with this instance set as thisArg.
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

   public static void showFileManagerSuccess(Context context, String taskName, int taskType) {
      Interceptable interceptable = NotificationCaller.$ic;
      // taskType reaches invokeLLI as an int after two references; neither taskName nor context is
      // checked here.
      if (interceptable == null || interceptable.invokeLLI(65540, (Object)null, context, taskName, taskType) == null) {
         MNotificationApiGen svc = ComponentCommunication.getInstance().getApiProvider().create(MNotificationApiGen.class);

         if(svc != null) {
            svc.showFileManagerSuccess(context, taskName, taskType);
         }

      }
   }

   public static void clearFileManagerNotification(Context context) {
      Interceptable interceptable = NotificationCaller.$ic;
      // Clearing takes only a context and is a no-op when no service is created.
      if (interceptable == null || interceptable.invokeL(65537, (Object)null, context) == null) {
         MNotificationApiGen svc = ComponentCommunication.getInstance().getApiProvider().create(MNotificationApiGen.class);

         if(svc != null) {
            svc.clearFileManagerNotification(context);
         }

      }
   }

   public static void showFileManagerFailed(Context context, String msg, String taskName, FileManagerBroadcastBean fileManagerBroadcastBean) {
      Interceptable interceptable = NotificationCaller.$ic;
      // The failure path forwards the broadcast bean together with msg and taskName through the
      // four-reference hook invokeLLLL.
      if (interceptable == null || interceptable.invokeLLLL(65538, (Object)null, context, msg, taskName, fileManagerBroadcastBean) == null) {
         MNotificationApiGen svc = ComponentCommunication.getInstance().getApiProvider().create(MNotificationApiGen.class);

         if(svc != null) {
            svc.showFileManagerFailed(context, msg, taskName, fileManagerBroadcastBean);
         }

      }
   }

   public static void showFileManagerOngoingNotify(Context context, String msg, int taskType, int taskId) {
      Interceptable interceptable = NotificationCaller.$ic;
      // taskType and taskId are two ints, hence invokeLLII; they keep the same order in the hook
      // and in the service call, so swapping them in one place would mix them up.
      if (interceptable == null || interceptable.invokeLLII(65539, (Object)null, context, msg, taskType, taskId) == null) {
         MNotificationApiGen svc = ComponentCommunication.getInstance().getApiProvider().create(MNotificationApiGen.class);

         if(svc != null) {
            svc.showFileManagerOngoingNotify(context, msg, taskType, taskId);
         }

      }
   }

   public static void showTaskQueryTip(FileManagerBroadcastBean bean) {
      Interceptable interceptable = NotificationCaller.$ic;
      // Only the bean is forwarded; this path has no Context parameter.
      if (interceptable == null || interceptable.invokeL(65541, (Object)null, bean) == null) {
         MNotificationApiGen svc = ComponentCommunication.getInstance().getApiProvider().create(MNotificationApiGen.class);

         if(svc != null) {
            svc.showTaskQueryTip(bean);
         }

      }
   }

   public static void showVideoFreeSpaceFullNotify(Context context, String title, String content) {
      Interceptable interceptable = NotificationCaller.$ic;
      // title and content are passed through as given; this method builds no text of its own.
      if (interceptable == null || interceptable.invokeLLL(65542, (Object)null, context, title, content) == null) {
         MNotificationApiGen svc = ComponentCommunication.getInstance().getApiProvider().create(MNotificationApiGen.class);

         if(svc != null) {
            svc.showVideoFreeSpaceFullNotify(context, title, content);
         }

      }
   }
}
