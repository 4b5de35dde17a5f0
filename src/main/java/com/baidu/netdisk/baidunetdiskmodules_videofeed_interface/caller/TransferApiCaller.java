/*
 * Gives static access to transfer features by delegating to MTransferApiGen, resolved from
 * CommunicationManager's API factory on every call. These include creating upload and download
 * task managers, the upload list fragment, an upload filter, transfer-list intents and activities,
 * and an m3u8 download dialog. Each method first passes its arguments and its own constant to the
 * Titan hook in $ic. A non-null InterceptResult supplies the return value (a cast objValue or
 * booleanValue) and skips the factory. When the factory yields nothing, the result is null or
 * false, so callers of the getters must handle null.
 */
package com.baidu.netdisk.baidunetdiskmodules_videofeed_interface.caller;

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

// Static entry points that forward to the MTransferApiGen implementation; each call may be taken over by a Titan patch first.
public final class TransferApiCaller {
   /**
    * Never assigned in this class; while it is null, every method below goes straight to the
    * factory.
    */
   public static Interceptable $ic;
   public transient FieldHolder $fh;

   /**
    * Runs the hook's uninitialized stage, and only when bit 1 of the returned flag is set does it
    * pass this instance and run the init body.
    */
   public TransferApiCaller() {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
         InitContext initContext = TitanRuntime.newInitContext();
         interceptable.invokeUnInit(65536, initContext);
         int flag = initContext.flag;
         if ((flag & 1) != 0) {
            int i = flag & 2;
            initContext.thisArg = this;
            interceptable.invokeInitBody(65536, initContext);
            return;
         }
      }
   }

   /**
    * The hook constants here are distinct but do not follow declaration order. This method uses
    * 65538 and createDownloadManager uses 65537, while getUploadToastMaker's 65542 comes before
    * getUploadTaskManagerProxy's 65541. Match by constant, not by position, when editing.
    */
   public static IUploadTaskManager createUploadTaskManager(String account, String uid, ITransferInterceptor interceptor) {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
         InterceptResult result = interceptable.invokeLLL(65538, null, account, uid, interceptor);
         if (result != null) {
            // Casts the hook's objValue; a value of another type throws ClassCastException here
            // rather than falling through.
            return (IUploadTaskManager)result.objValue;
         }
      }

      MTransferApiGen api = CommunicationManager.getInstance().getApiFactory().create(MTransferApiGen.class);
      // Returns null both when the factory yields no MTransferApiGen and when the implementation
      // itself returns null.
      return api != null ? api.createUploadTaskManager(account, uid, interceptor) : null;
   }

   /**
    * activity goes unchecked to the hook and the implementation.
    */
   public static IDownloadTaskManager createDownloadManager(Activity activity) {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
         InterceptResult result = interceptable.invokeL(65537, null, activity);
         if (result != null) {
            return (IDownloadTaskManager)result.objValue;
         }
      }

      MTransferApiGen api = CommunicationManager.getInstance().getApiFactory().create(MTransferApiGen.class);
      return api != null ? api.createDownloadManager(activity) : null;
   }

   public static Intent getTransferListTabIntent(Context context) {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
         InterceptResult result = interceptable.invokeL(65539, null, context);
         if (result != null) {
            return (Intent)result.objValue;
         }
      }

      MTransferApiGen api = CommunicationManager.getInstance().getApiFactory().create(MTransferApiGen.class);
      // A null Intent here can mean that no implementation is available, so callers should check
      // before starting it.
      return api != null ? api.getTransferListTabIntent(context) : null;
   }

   /**
    * Takes no arguments, so the hook is consulted through invokeV with only the constant and a
    * null receiver.
    */
   public static BaseFragment getUploadListFragment() {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
         InterceptResult result = interceptable.invokeV(65540, null);
         if (result != null) {
            return (BaseFragment)result.objValue;
         }
      }

      MTransferApiGen api = CommunicationManager.getInstance().getApiFactory().create(MTransferApiGen.class);
      return api != null ? api.getUploadListFragment() : null;
   }

   /**
    * type is forwarded as is; no range check happens in this class.
    */
   public static IUploadFilterable getUploadToastMaker(int type) {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
         InterceptResult result = interceptable.invokeI(65542, null, type);
         if (result != null) {
            return (IUploadFilterable)result.objValue;
         }
      }

      MTransferApiGen api = CommunicationManager.getInstance().getApiFactory().create(MTransferApiGen.class);
      return api != null ? api.getUploadToastMaker(type) : null;
   }

   /**
    * Has the same argument list as createUploadTaskManager but forwards to
    * getUploadTaskManagerProxy under its own hook constant; which manager object is returned is
    * decided by the implementation.
    */
   public static IUploadTaskManager getUploadTaskManagerProxy(String account, String uid, ITransferInterceptor interceptor) {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
         InterceptResult result = interceptable.invokeLLL(65541, null, account, uid, interceptor);
         if (result != null) {
            return (IUploadTaskManager)result.objValue;
         }
      }

      MTransferApiGen api = CommunicationManager.getInstance().getApiFactory().create(MTransferApiGen.class);
      return api != null ? api.getUploadTaskManagerProxy(account, uid, interceptor) : null;
   }

   /**
    * Void: a non-null hook result or a missing implementation means no activity is started and the
    * caller gets no signal.
    */
   public static void startTransferListTabUploadActivity(Activity activity) {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
         InterceptResult result = interceptable.invokeL(65544, null, activity);
         if (result != null) {
            return;
         }
      }

      MTransferApiGen api = CommunicationManager.getInstance().getApiFactory().create(MTransferApiGen.class);
      if (api != null) {
         api.startTransferListTabUploadActivity(activity);
      }

   }

   /**
    * The eight arguments, four typed only as Object, reach the hook through invokeCommon as one
    * array in parameter order, so reordering parameters changes what the hook finds at each index.
    */
   public static boolean showM3u8FileDownloadDialog(Activity activity, IM3u8PcsFileDownloadDialogCallback callback, ArrayList<CloudFile> files, ArrayList<CloudFile> m3u8Files, Object option, Object listener, Object source, Object extra) {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
         InterceptResult result = interceptable.invokeCommon(65543, null, new Object[]{activity, callback, files, m3u8Files, option, listener, source, extra});
         if (result != null) {
            return result.booleanValue;
         }
      }

      MTransferApiGen api = CommunicationManager.getInstance().getApiFactory().create(MTransferApiGen.class);
      // Returns false both when there is no implementation and when it declines, so the two cases
      // look the same to the caller.
      return api != null ? api.showM3u8FileDownloadDialog(activity, callback, files, m3u8Files, option, listener, source, extra) : false;
   }
}
