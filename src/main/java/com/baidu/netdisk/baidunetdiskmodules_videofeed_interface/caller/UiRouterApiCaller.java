/*
 * Routes navigation and dialog requests (audio-player fragment pops, the Wi-Fi-only dialog, web
 * views, permission screens, settings, file-opening helpers and directory views) through static
 * void methods. Each method first offers its arguments and a distinct constant to the Titan hook
 * in $ic, and a non-null InterceptResult ends the call. Otherwise, it gets MUIRouterApiGen from
 * CommunicationManager's API factory on every call and forwards the arguments unchanged. No method
 * returns a value, so a handled call, a missing implementation and a normal delegation all look
 * the same to the caller.
 */
package com.baidu.netdisk.baidunetdiskmodules_videofeed_interface.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.ArrayList;

// Static entry points that forward to the MUIRouterApiGen implementation; each call may be taken over by a Titan patch first.
public final class UiRouterApiCaller {
   /**
    * Never assigned in this class; while null, interception is skipped and every method delegates
    * directly.
    */
   public static Interceptable $ic;
   public transient FieldHolder $fh;

   /**
    * Runs the hook's uninitialized stage, and when bit 1 of the flag is set, gives it this
    * instance as thisArg and runs the init body; otherwise it does nothing.
    */
   public UiRouterApiCaller() {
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
    * Like every method here, it gives no feedback: whether the hook handled the call or no
    * implementation exists, the caller cannot tell.
    */
   public static void onPopFragmentSupportAudioPlayerActivity(Activity activity) {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
         InterceptResult result = interceptable.invokeL(65537, null, activity);
         if (result != null) {
            return;
         }
      }

      MUIRouterApiGen api = CommunicationManager.getInstance().getApiFactory().create(MUIRouterApiGen.class);
      if (api != null) {
         api.onPopFragmentSupportAudioPlayerActivity(activity);
      }

   }

   /**
    * Because it has boolean parameters, it uses invokeCommon, which boxes isUpload and force into
    * the array around listener in parameter order.
    */
   public static void showWiFiOnlyDialogByAddTaskOn2G3G(boolean isUpload, DialogCtrListener listener, boolean force) {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
         InterceptResult result = interceptable.invokeCommon(65538, null, new Object[]{isUpload, listener, force});
         if (result != null) {
            return;
         }
      }

      MUIRouterApiGen api = CommunicationManager.getInstance().getApiFactory().create(MUIRouterApiGen.class);
      if (api != null) {
         api.showWiFiOnlyDialogByAddTaskOn2G3G(isUpload, listener, force);
      }

   }

   /**
    * Neither the intent nor the context is inspected, copied or null-checked before it is
    * forwarded.
    */
   public static void startAccessorHelperInnerActivity(Context context, Intent intent) {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
         InterceptResult result = interceptable.invokeLL(65539, null, context, intent);
         if (result != null) {
            return;
         }
      }

      MUIRouterApiGen api = CommunicationManager.getInstance().getApiFactory().create(MUIRouterApiGen.class);
      if (api != null) {
         api.startAccessorHelperInnerActivity(context, intent);
      }

   }

   /**
    * Both ints go to the hook through invokeLII and to the implementation unchanged; requestCode
    * is not validated here.
    */
   public static void startBindPhoneActivityForResult(Activity activity, int requestCode, int type) {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
         InterceptResult result = interceptable.invokeLII(65540, null, activity, requestCode, type);
         if (result != null) {
            return;
         }
      }

      MUIRouterApiGen api = CommunicationManager.getInstance().getApiFactory().create(MUIRouterApiGen.class);
      if (api != null) {
         api.startBindPhoneActivityForResult(activity, requestCode, type);
      }

   }

   /**
    * url is forwarded with no null or format check.
    */
   public static void startCommonWebViewActivity(Context context, String url) {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
         InterceptResult result = interceptable.invokeLL(65541, null, context, url);
         if (result != null) {
            return;
         }
      }

      MUIRouterApiGen api = CommunicationManager.getInstance().getApiFactory().create(MUIRouterApiGen.class);
      if (api != null) {
         api.startCommonWebViewActivity(context, url);
      }

   }

   /**
    * file and requestCode are passed through as is; the hook receives them in the order activity,
    * file, requestCode.
    */
   public static void startMyNetdiskActivityPropertyAlbumFragmentForResult(Activity activity, CloudFile file, int requestCode) {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
         InterceptResult result = interceptable.invokeLLI(65542, null, activity, file, requestCode);
         if (result != null) {
            return;
         }
      }

      MUIRouterApiGen api = CommunicationManager.getInstance().getApiFactory().create(MUIRouterApiGen.class);
      if (api != null) {
         api.startMyNetdiskActivityPropertyAlbumFragmentForResult(activity, file, requestCode);
      }

   }

   /**
    * A null file reaches the implementation unchanged; nothing here checks it.
    */
   public static void startMyNetdiskActivityShareToMeDirectory(Activity activity, CloudFile file) {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
         InterceptResult result = interceptable.invokeLL(65543, null, activity, file);
         if (result != null) {
            return;
         }
      }

      MUIRouterApiGen api = CommunicationManager.getInstance().getApiFactory().create(MUIRouterApiGen.class);
      if (api != null) {
         api.startMyNetdiskActivityShareToMeDirectory(activity, file);
      }

   }

   /**
    * Takes only the activity, so the single-reference invokeL form is used.
    */
   public static void startNavigateActivity(Activity activity) {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
         InterceptResult result = interceptable.invokeL(65544, null, activity);
         if (result != null) {
            return;
         }
      }

      MUIRouterApiGen api = CommunicationManager.getInstance().getApiFactory().create(MUIRouterApiGen.class);
      if (api != null) {
         api.startNavigateActivity(activity);
      }

   }

   /**
    * Has the same argument shape as the property-album method but a different hook constant, 65545
    * against 65542.
    */
   public static void startOpenFileHelper2OpenDirActivityForResult(Activity activity, CloudFile file, int requestCode) {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
         InterceptResult result = interceptable.invokeLLI(65545, null, activity, file, requestCode);
         if (result != null) {
            return;
         }
      }

      MUIRouterApiGen api = CommunicationManager.getInstance().getApiFactory().create(MUIRouterApiGen.class);
      if (api != null) {
         api.startOpenFileHelper2OpenDirActivityForResult(activity, file, requestCode);
      }

   }

   /**
    * The parameters are ordered file, context, paths, unlike the Activity-first methods, and the
    * hook sees them in that same order.
    */
   public static void startOpenFileHelperOpenActivityWithFiles(CloudFile file, Context context, ArrayList<String> paths) {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
         InterceptResult result = interceptable.invokeLLL(65546, null, file, context, paths);
         if (result != null) {
            return;
         }
      }

      MUIRouterApiGen api = CommunicationManager.getInstance().getApiFactory().create(MUIRouterApiGen.class);
      if (api != null) {
         api.startOpenFileHelperOpenActivityWithFiles(file, context, paths);
      }

   }

   /**
    * Its boolean and int parameters push it onto invokeCommon, with the array kept in the order
    * file, context, flag, paths, position.
    */
   public static void startOpenFileHelperOpenIntentActivity(CloudFile file, Context context, boolean flag, ArrayList<String> paths, int position) {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
         InterceptResult result = interceptable.invokeCommon(65547, null, new Object[]{file, context, flag, paths, position});
         if (result != null) {
            return;
         }
      }

      MUIRouterApiGen api = CommunicationManager.getInstance().getApiFactory().create(MUIRouterApiGen.class);
      if (api != null) {
         api.startOpenFileHelperOpenIntentActivity(file, context, flag, paths, position);
      }

   }

   /**
    * The permissions array is handed over by reference; nothing here copies it or checks whether
    * it is empty.
    */
   public static void startPermissionDialogActivity(Activity activity, String[] permissions, int requestCode) {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
         InterceptResult result = interceptable.invokeLLI(65548, null, activity, permissions, requestCode);
         if (result != null) {
            return;
         }
      }

      MUIRouterApiGen api = CommunicationManager.getInstance().getApiFactory().create(MUIRouterApiGen.class);
      if (api != null) {
         api.startPermissionDialogActivity(activity, permissions, requestCode);
      }

   }

   /**
    * Overload without permissions, using hook constant 65549, distinct from the three-argument
    * version's 65550.
    */
   public static void startPermissionListActivity(Activity activity) {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
         InterceptResult result = interceptable.invokeL(65549, null, activity);
         if (result != null) {
            return;
         }
      }

      MUIRouterApiGen api = CommunicationManager.getInstance().getApiFactory().create(MUIRouterApiGen.class);
      if (api != null) {
         api.startPermissionListActivity(activity);
      }

   }

   /**
    * Takes the same parameters as startPermissionDialogActivity but forwards to
    * startPermissionListActivity on the implementation.
    */
   public static void startPermissionListActivity(Activity activity, String[] permissions, int requestCode) {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
         InterceptResult result = interceptable.invokeLLI(65550, null, activity, permissions, requestCode);
         if (result != null) {
            return;
         }
      }

      MUIRouterApiGen api = CommunicationManager.getInstance().getApiFactory().create(MUIRouterApiGen.class);
      if (api != null) {
         api.startPermissionListActivity(activity, permissions, requestCode);
      }

   }

   /**
    * Like the rest, it resolves MUIRouterApiGen afresh on each call and does nothing when the
    * factory returns null.
    */
   public static void startSettingActivity(Activity activity) {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
         InterceptResult result = interceptable.invokeL(65551, null, activity);
         if (result != null) {
            return;
         }
      }

      MUIRouterApiGen api = CommunicationManager.getInstance().getApiFactory().create(MUIRouterApiGen.class);
      if (api != null) {
         api.startSettingActivity(activity);
      }

   }
}
