/*
 * Background task that prepares the image preview. Off the UI thread, it builds a
 * FileImagePreviewBeanLoader from the captured params, registers it with a new ImagePreviewOpener,
 * works out the starting pager position and reapplies the params to the activity's
 * mImagePreviewBeanLoader. onPostExecute then hands that position to the activity's init. If the
 * task is cancelled after the loader is built, the loader is destroyed and -1 is returned instead
 * of a position.
 */
package com.baidu.netdisk.ui.preview.image;

import com.baidu.netdisk.kernel.net.CompatAsyncTask;
import com.baidu.netdisk.preview.image.FileImagePreviewBeanLoader;
import com.baidu.netdisk.preview.image.PreviewBeanLoaderParams;
import com.baidu.netdisk.ui.preview.ImagePreviewOpener;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class ImagePagerActivity$10 extends CompatAsyncTask<Void, Void, Integer> {
   public static Interceptable $ic;
   public transient FieldHolder $fh;
   public ImagePagerActivity this$0;
   /**
    * These params are used twice: once to build the new loader, and again on the activity's
    * existing loader.
    */
   public PreviewBeanLoaderParams val$params;

   public ImagePagerActivity$10(ImagePagerActivity activity, PreviewBeanLoaderParams params) {
      Interceptable interceptable = $ic;
      if(interceptable != null) {
         InitContext context = TitanRuntime.newInitContext();
         Object[] args = new Object[2];
         context.initArgs = args;
         args[0] = activity;
         args[1] = params;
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
      this.val$params = params;
   }

   /**
    * Accepts null so that a cancelled run can release whatever createPreviewBeanLoader returned,
    * even if that was nothing.
    */
   public void destroyLoader(FileImagePreviewBeanLoader loader) {
      Interceptable interceptable = $ic;
      if(interceptable == null || interceptable.invokeL(1048576, this, loader) == null) {
         if(loader != null) {
            loader.destroy();
         }
      }
   }

   @Override
   public Integer doInBackground(Void... params) {
      Interceptable interceptable = $ic;
      if(interceptable != null) {
         // A non-null InterceptResult replaces the whole body, and its objValue is returned as the
         // position.
         InterceptResult result = interceptable.invokeL(1048577, this, params);
         if(result != null) {
            return (Integer) result.objValue;
         }
      }

      FileImagePreviewBeanLoader loader = this.this$0.createPreviewBeanLoader(this.val$params);
      // createPreviewBeanLoader may return null; the loader is registered with ImagePreviewOpener
      // only when one was built.
      if(loader != null) {
         (new ImagePreviewOpener()).setCurrentLoader(loader);
      }

      // Cancellation is checked only after the loader exists, so the loader has to be destroyed
      // here rather than left registered for a preview that will not open.
      if(this.isCancelled()) {
         this.destroyLoader(loader);
         return Integer.valueOf(-1);
      } else {
         int position = this.this$0.initPosition();
         // This updates the activity's own mImagePreviewBeanLoader field, not the local loader,
         // and is skipped while that field is null.
         if(this.this$0.mImagePreviewBeanLoader != null) {
            this.this$0.mImagePreviewBeanLoader.applyParams(this.val$params);
         }

         return Integer.valueOf(position);
      }
   }

   @Override
   public void onPostExecute(Integer position) {
      Interceptable interceptable = $ic;
      if(interceptable == null || interceptable.invokeL(1048578, this, position) == null) {
         super.onPostExecute(position);
         ImagePagerActivity activity = this.this$0;
         // The activity is both the receiver and the first argument, and position is exactly the
         // Integer that doInBackground produced.
         activity.init(activity, position);
      }
   }
}
