/*
 * Listener for a GalleryPhotoView's exit animation. When that animation ends, it calls
 * ImagePagerActivity.access$401 on the owning activity and then turns off the pending window
 * transition.
 */
package com.baidu.netdisk.ui.preview.image;

import com.baidu.netdisk.widget.imageanimator.GalleryPhotoView;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class ImagePagerActivity$1 implements GalleryPhotoView.OnExitAnimateEndListener {
   public static Interceptable $ic;
   public transient FieldHolder $fh;
   public ImagePagerActivity this$0;

   public ImagePagerActivity$1(ImagePagerActivity activity) {
      Interceptable interceptable = $ic;
      // When the static $ic hook is set, construction is first offered to it. If the returned flag
      // has bit 1 set, the hook runs the init body itself and this$0 is not assigned here.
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
   public void onExitAnimateEnd() {
      Interceptable interceptable = $ic;
      if(interceptable == null || interceptable.invokeV(1048576, this) == null) {
         ImagePagerActivity.access$401(this.this$0);
         // Passing zero for both the enter and exit animation means no window animation is played,
         // so the view's own exit animation is the only one the user sees.
         this.this$0.overridePendingTransition(0, 0);
      }
   }
}
