/*
 * Click listener that forwards a tap to the owning activity's titleBack, passing along the clicked
 * view.
 */
package com.baidu.netdisk.ui.preview.image;

import android.view.View;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class ImagePagerActivity$11 implements View.OnClickListener {
   public static Interceptable $ic;
   public transient FieldHolder $fh;
   public ImagePagerActivity this$0;

   public ImagePagerActivity$11(ImagePagerActivity activity) {
      Interceptable interceptable = $ic;
      // If $ic is set and its flag has bit 1 set, the hook's init body replaces this constructor
      // and this$0 stays null.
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
      // A non-null hook result means the hook handled the click, so titleBack is not called.
      if(interceptable == null || interceptable.invokeL(1048576, this, view) == null) {
         this.this$0.titleBack(view);
      }
   }
}
