/*
 * Close-button listener for the floating advertisement. It tells mAdvertisePresenter to close the
 * ad for the captured loader, passing true, and then clears the activity's mFloatAdvertise
 * reference.
 */
package com.baidu.netdisk.ui.preview.image;

import android.view.View;

import com.baidu.netdisk.ui.advertise.loader.AdvertiseLoader;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class ImagePagerActivity$5 implements View.OnClickListener {
   public static Interceptable $ic;
   public transient FieldHolder $fh;
   public ImagePagerActivity this$0;
   public AdvertiseLoader val$advertiseLoader;

   public ImagePagerActivity$5(ImagePagerActivity activity, AdvertiseLoader advertiseLoader) {
      Interceptable interceptable = $ic;
      // If the $ic hook is set and its flag has bit 1 on, the hook's init body runs and the
      // activity and loader fields stay unset.
      if(interceptable != null) {
         InitContext context = TitanRuntime.newInitContext();
         Object[] args = new Object[2];
         context.initArgs = args;
         args[0] = activity;
         args[1] = advertiseLoader;
         interceptable.invokeUnInit(65536, context);
         int flag = context.flag;
         if((flag & 1) != 0) {
            int i = flag & 2;
            context.thisArg = this;
            interceptable.invokeInitBody(65536, context);
            return;
         }
      }

      this.this$0 = activity;
      this.val$advertiseLoader = advertiseLoader;
   }

   @Override
   public void onClick(View view) {
      Interceptable interceptable = $ic;
      if(interceptable == null || interceptable.invokeL(1048576, this, view) == null) {
         this.this$0.mAdvertisePresenter.onCloseClick(this.val$advertiseLoader, true);
         // The reference is cleared only after the presenter call, so onCloseClick runs while the
         // activity still holds the ad. From this point mFloatAdvertise is null.
         this.this$0.mFloatAdvertise = null;
      }
   }
}
