/*
 * Click handler that closes the share tip. It logs the close, stores the current time under
 * key_image_share_tip_close_date in PersonalConfig, commits that setting asynchronously and then
 * asks the activity to hide the tip view.
 */
package com.baidu.netdisk.ui.preview.image;

import android.view.View;

import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class ImagePagerActivity$13 implements View.OnClickListener {
   public static Interceptable $ic;
   public transient FieldHolder $fh;
   public ImagePagerActivity this$0;

   public ImagePagerActivity$13(ImagePagerActivity activity) {
      Interceptable interceptable = $ic;
      // If the $ic hook exists and sets bit 1 of the flag, it runs the init body and this$0 is
      // left unassigned.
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
      if(interceptable == null || interceptable.invokeL(1048576, this, view) == null) {
         DebugLog.d("ImagePagerActivity", "关闭气泡");
         // The stored value is epoch milliseconds from System.currentTimeMillis, so it follows the
         // device clock, including any changes the user makes to it.
         long closeDate = System.currentTimeMillis();
         PersonalConfig config = PersonalConfig.getInstance();
         config.putLong("key_image_share_tip_close_date", closeDate);
         // The commit follows the put so that the new date is included. Hiding the tip below does
         // not wait for or depend on the commit.
         config.asyncCommit();
         this.this$0.hideShareTipView();
      }
   }
}
