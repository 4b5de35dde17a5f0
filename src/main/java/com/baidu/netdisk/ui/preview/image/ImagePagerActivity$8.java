/*
 * Footer toolbar listener that reacts to the result of a delete. On success it updates the
 * activity's delete view and dispatches message 1090 through HandlerBroadcaster. On failure it
 * shows a file_delete_failed toast. The original-picture callback has an empty local body.
 */
package com.baidu.netdisk.ui.preview.image;

import com.baidu.netdisk.R;
import com.baidu.netdisk.base.utils.HandlerBroadcaster;
import com.baidu.netdisk.ui.OnImagePagerFooterToolBarFragment;
import com.baidu.netdisk.util.ToastHelper;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class ImagePagerActivity$8 implements OnImagePagerFooterToolBarFragment.IImagePagerBottomBarListener {
   public static Interceptable $ic;
   public transient FieldHolder $fh;
   public ImagePagerActivity this$0;

   public ImagePagerActivity$8(ImagePagerActivity activity) {
      Interceptable interceptable = $ic;
      // When $ic is set and its flag has bit 1 on, the hook performs initialisation and the outer
      // activity is not stored.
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
   public void onDeleteResult(boolean success) {
      Interceptable interceptable = $ic;
      if(interceptable == null || interceptable.invokeZ(1048577, this, success) == null) {
         if(success) {
            // changeDelView runs before the broadcast, so the activity's own view has changed by
            // the time any receiver of message 1090 handles it.
            this.this$0.changeDelView();
            // The message carries zero for both integer arguments and null for both object
            // arguments.
            HandlerBroadcaster.dispatchMessageWithData(1090, 0, 0, null, null);
         } else {
            // A failed delete only shows the toast: the view is unchanged and nothing is
            // broadcast.
            ToastHelper.showResToast(this.this$0.getContext(), R.string.file_delete_failed);
         }

      }
   }

   @Override
   public void onOriginalPicResult(boolean success) {
      Interceptable interceptable = $ic;
      // A non-null hook result stands in for this callback; otherwise the result is not acted on
      // here.
      if(interceptable == null || interceptable.invokeZ(1048576, this, success) == null) {
         ;
      }
   }
}
