/*
 * Click listener that flips the owning activity's mTitleLayout between GONE and VISIBLE, so each
 * click reverses what the previous one did.
 */
package com.baidu.netdisk.ui.preview.image;

import android.view.View;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class ImagePagerActivity$12 implements View.OnClickListener {
   public static Interceptable $ic;
   public transient FieldHolder $fh;
   public ImagePagerActivity this$0;

   public ImagePagerActivity$12(ImagePagerActivity activity) {
      Interceptable interceptable = $ic;
      // When $ic is present and its flag has bit 1 set, the hook performs initialisation and the
      // outer activity reference is not stored.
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
      // Only a null hook result lets the local toggle run.
      if(interceptable == null || interceptable.invokeL(1048576, this, view) == null) {
         // isShown() is also false when an ancestor is hidden, so in that case a click shows the
         // layout rather than hiding it.
         if(this.this$0.mTitleLayout.isShown()) {
            // GONE, unlike INVISIBLE, also frees the layout's space, so the surrounding views lay
            // out as if the title bar were absent.
            this.this$0.mTitleLayout.setVisibility(View.GONE);
         } else {
            this.this$0.mTitleLayout.setVisibility(View.VISIBLE);
         }

      }
   }
}
