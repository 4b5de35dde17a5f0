/*
 * Runnable that swaps a new item list into the image pager. It copies the captured list into the
 * ImagePagerAdapter and notifies the adapter. If the offset is positive, it then moves the pager
 * to position plus offset without animation.
 */
package com.baidu.netdisk.ui.preview.image;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.ArrayList;
import java.util.List;

public class ImagePagerActivity$2 implements Runnable {
   public static Interceptable $ic;
   public transient FieldHolder $fh;
   public ImagePagerActivity this$0;
   public int val$offset;
   public int val$position;
   /**
    * The captured list is copied when run executes, not at construction, so changes made to it
    * before then are still picked up.
    */
   public List val$itemList;

   public ImagePagerActivity$2(ImagePagerActivity activity, List itemList, int offset, int position) {
      Interceptable interceptable = $ic;
      // If $ic is set and bit 1 of the returned flag is on, the hook's init body runs instead and
      // none of the captured values are stored.
      if(interceptable != null) {
         InitContext context = TitanRuntime.newInitContext();
         Object[] args = new Object[4];
         context.initArgs = args;
         args[0] = activity;
         args[1] = itemList;
         args[2] = offset;
         args[3] = position;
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
      this.val$itemList = itemList;
      this.val$offset = offset;
      this.val$position = position;
   }

   @Override
   public void run() {
      Interceptable interceptable = $ic;
      if(interceptable == null || interceptable.invokeV(1048576, this) == null) {
         // The pager's adapter must be an ImagePagerAdapter. Any other adapter type fails with
         // ClassCastException, and a missing adapter fails on the next call.
         ImagePagerAdapter adapter = (ImagePagerAdapter)this.this$0.mPager.getAdapter();
         // The adapter gets its own ArrayList, so later edits to the caller's list do not reach
         // it.
         adapter.setItemList(new ArrayList(this.val$itemList));
         adapter.notifyDataSetChanged();
         DebugLog.d("ImagePagerActivity", "onPageSelected offset " + this.val$offset + " " + this.val$position);
         // An offset of zero or less leaves the current item wherever notifyDataSetChanged put it.
         // For example, position 3 with offset 2 selects item 5, and the false argument switches
         // the page without a smooth scroll.
         if(this.val$offset > 0) {
            this.this$0.mPager.setCurrentItem(this.val$position + this.val$offset, false);
         }

      }
   }
}
