/*
 * Runnable that calls resetVideoDurationPosition on the owning ImagePagerActivity each time it
 * runs.
 */
package com.baidu.netdisk.ui.preview.image;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class ImagePagerActivity$7 implements Runnable {
   public static Interceptable $ic;
   public transient FieldHolder $fh;
   public ImagePagerActivity this$0;

   public ImagePagerActivity$7(ImagePagerActivity activity) {
      Interceptable interceptable = $ic;
      // If $ic is set and bit 1 of its flag is on, the hook runs the init body and this$0 stays
      // null.
      if(interceptable != null) {
         InitContext context = TitanRuntime.newInitContext();
         (context.initArgs = new Object[1])[0] = activity;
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
   }

   @Override
   public void run() {
      Interceptable interceptable = $ic;
      // A non-null hook result skips the reset.
      if(interceptable == null || interceptable.invokeV(1048576, this) == null) {
         this.this$0.resetVideoDurationPosition();
      }
   }
}
