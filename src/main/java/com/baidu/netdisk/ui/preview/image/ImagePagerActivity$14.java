/*
 * Click listener that only hides the share tip through the activity. Unlike the close button in
 * ImagePagerActivity$13, it records no close date in PersonalConfig.
 */
package com.baidu.netdisk.ui.preview.image;

import android.view.View;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class ImagePagerActivity$14 implements View.OnClickListener {
   public static Interceptable $ic;
   public transient FieldHolder $fh;
   public ImagePagerActivity this$0;

   public ImagePagerActivity$14(ImagePagerActivity activity) {
      Interceptable interceptable = $ic;
      // With $ic set and bit 1 of its flag on, the hook handles construction and this$0 stays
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
   public void onClick(View view) {
      Interceptable interceptable = $ic;
      // A non-null hook result skips hiding the tip.
      if(interceptable == null || interceptable.invokeL(1048576, this, view) == null) {
         this.this$0.hideShareTipView();
      }
   }
}
