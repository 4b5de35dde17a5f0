/*
 * Exposes share operations (a link-consumed check, file sharing, icon bytes and sending a URL
 * message) as static methods. Each method first offers the call to the Titan Interceptable held in
 * $ic and otherwise gets MShareApiGen from CommunicationManager's API factory and delegates to it.
 * $ic is the only shared state; while it is null, every call goes straight to the factory. A
 * non-null InterceptResult ends the call, so the factory is never reached. When the factory yields
 * null, methods return false or null, or do nothing.
 */
package com.baidu.netdisk.baidunetdiskmodules_videofeed_interface.caller;

import android.app.Activity;
import android.os.Handler;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.share.ShareOption;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

// Static entry points that forward to the MShareApiGen implementation; each call may be taken over by a Titan patch first.
public final class ShareApiCaller {
   /**
    * Never assigned in this class; every method and the constructor read it once into a local, and
    * while it is null nothing is intercepted.
    */
   public static Interceptable $ic;
   /**
    * Per-instance Titan holder that nothing in this class reads or writes.
    */
   public transient FieldHolder $fh;

   /**
    * With a hook present, the hook runs its uninitialized stage first. Only if bit 1 of the
    * returned flag is set does it receive this instance as thisArg and run the init body. With no
    * hook, or with that bit clear, construction does nothing.
    */
   public ShareApiCaller() {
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

   public static boolean isShareLinkConsumed(Activity activity, String link, String source) {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
         // Any non-null result wins even when its booleanValue is false; only a null result falls
         // through to the real implementation.
         InterceptResult result = interceptable.invokeLLL(65537, null, activity, link, source);
         if (result != null) {
            return result.booleanValue;
         }
      }

      // The implementation is looked up again on every call; nothing is cached here, so there is
      // no instance to reset.
      MShareApiGen api = CommunicationManager.getInstance().getApiFactory().create(MShareApiGen.class);
      // Returns false when the factory yields no MShareApiGen, which callers cannot tell apart
      // from a real "not consumed" answer.
      return api != null ? api.isShareLinkConsumed(activity, link, source) : false;
   }

   public static void shareFile(Activity activity, ShareOption option, Handler handler, int shareType) {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
         InterceptResult result = interceptable.invokeLLLI(65538, null, activity, option, handler, shareType);
         if (result != null) {
            // For void methods only the presence of a result matters; its contents are ignored and
            // the call simply ends.
            return;
         }
      }

      MShareApiGen api = CommunicationManager.getInstance().getApiFactory().create(MShareApiGen.class);
      if (api != null) {
         api.shareFile(activity, option, handler, shareType);
      }

   }

   public static byte[] wXApiUtils2getIconBytes(int iconId) {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
         InterceptResult result = interceptable.invokeI(65539, null, iconId);
         if (result != null) {
            // The object value is cast to byte[]; if the hook returns any other type, this line
            // throws ClassCastException, while a null objValue is returned as null.
            return (byte[])result.objValue;
         }
      }

      MShareApiGen api = CommunicationManager.getInstance().getApiFactory().create(MShareApiGen.class);
      return api != null ? api.wXApiUtils2getIconBytes(iconId) : null;
   }

   public static void wXApiUtils2sendUrlMsgToWX(String url, String title, String description, byte[] iconBytes, boolean timeline) {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
         // invokeCommon receives the arguments as one Object array in parameter order, with the
         // boolean timeline autoboxed.
         InterceptResult result = interceptable.invokeCommon(65540, null, new Object[]{url, title, description, iconBytes, timeline});
         if (result != null) {
            return;
         }
      }

      MShareApiGen api = CommunicationManager.getInstance().getApiFactory().create(MShareApiGen.class);
      if (api != null) {
         api.wXApiUtils2sendUrlMsgToWX(url, title, description, iconBytes, timeline);
      }

   }
}
