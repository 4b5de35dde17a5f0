/*
 * Runnable that applies freshly loaded image info to the first image shown. It acts only while
 * isFirstImage is set and only when the loaded bean has the same file name as mCurrentBean. In
 * that case it replaces the current bean, clears the flag, drops queued handler messages with what
 * 1, initialises the pile head view and schedules the share tip.
 */
package com.baidu.netdisk.ui.preview.image;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.preview.image.ImageBean;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class ImagePagerActivity$6 implements Runnable {
   public static Interceptable $ic;
   public transient FieldHolder $fh;
   public ImagePagerActivity this$0;
   public ImageBean val$imageBean;

   public ImagePagerActivity$6(ImagePagerActivity activity, ImageBean imageBean) {
      Interceptable interceptable = $ic;
      // With $ic set and bit 1 of the flag on, the hook's init body replaces this constructor and
      // the captured bean is not stored.
      if(interceptable != null) {
         InitContext context = TitanRuntime.newInitContext();
         Object[] args = new Object[2];
         context.initArgs = args;
         args[0] = activity;
         args[1] = imageBean;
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
      this.val$imageBean = imageBean;
   }

   @Override
   public void run() {
      Interceptable interceptable = $ic;
      if(interceptable == null || interceptable.invokeV(1048576, this) == null) {
         // Every object and name involved is null-checked before equals is called. Beans are
         // matched by file name only: a current bean named a.jpg accepts a loaded a.jpg, while a
         // loaded b.jpg is ignored.
         if(this.this$0.isFirstImage && this.this$0.mCurrentBean != null && this.this$0.mCurrentBean.getFileName() != null && this.val$imageBean != null && this.val$imageBean.getFileName() != null && this.this$0.mCurrentBean.getFileName().equals(this.val$imageBean.getFileName())) {
            DebugLog.d("ImagePagerActivity", "onImageInfoLoaded");
            this.this$0.mCurrentBean = this.val$imageBean;
            // Clearing the flag makes this block run at most once per true-to-false change of
            // isFirstImage, even if more matching runnables arrive later.
            this.this$0.isFirstImage = false;
            // Pending messages with what 1 are removed before the follow-up steps run.
            this.this$0.mHandler.removeMessages(1);
            this.this$0.initPileHeadView();
            this.this$0.sendShareTipMessage();
         }

      }
   }
}
