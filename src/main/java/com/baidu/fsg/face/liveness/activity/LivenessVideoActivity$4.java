/*
 * Background task that turns captured face data into upload payloads, then starts the recognition
 * request on the main thread. doInBackground builds a list of maps, each holding a PNG of the face
 * image under "data" and its digest under "digest". onPostExecute hands that list to handleResult,
 * which stores it on the activity, sets the upload count, starts the request and counts the
 * attempt. An empty or null list shows a toast instead.
 */
package com.baidu.fsg.face.liveness.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.Toast;

import com.baidu.idl.facesdk.FaceVerifyData;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class LivenessVideoActivity$4 extends AsyncTask {
   public static Interceptable $ic;
   public transient FieldHolder $fh;
   /**
    * Activity that receives the images and starts the request.
    */
   public LivenessVideoActivity this$0;

   public LivenessVideoActivity$4(LivenessVideoActivity activity) {
      Interceptable interceptable = $ic;
      if(interceptable != null) {
         InitContext context = TitanRuntime.newInitContext();
         context.initArgs = new Object[]{activity};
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
   public Object doInBackground(Object[] params) {
      return this.buildImageDigests((FaceVerifyData[])params);
   }

   @Override
   public void onPostExecute(Object result) {
      this.handleResult((ArrayList)result);
   }

   /**
    * Returns one map per usable entry. Entries with null or empty pixels or digest are skipped, so
    * three inputs with one empty mRegImg give a list of two. Without an interceptor the result is
    * never null, but it can be empty.
    */
   public ArrayList<HashMap<String, byte[]>> buildImageDigests(FaceVerifyData... datas) {
      Interceptable interceptable = $ic;
      if(interceptable != null) {
         InterceptResult interceptResult = interceptable.invokeL(1048576, this, datas);
         if(interceptResult != null) {
            return (ArrayList)interceptResult.objValue;
         }
      }

      ArrayList images = new ArrayList();
      FaceVerifyData[] items = datas;
      int count = datas.length;

      for(int index = 0; index < count; ++index) {
         FaceVerifyData data = items[index];
         int[] pixels = data.mRegImg;
         byte[] digest = data.mRegDigest;
         // Both the pixel array and the digest must be present and non-empty, or the entry adds
         // nothing.
         if(pixels != null && pixels.length > 0 && digest != null && digest.length > 0) {
            int rows = data.rows;
            int cols = data.cols;
            // Rebuild the face image from its pixels and encode it as PNG
            Bitmap bitmap = Bitmap.createBitmap(cols, rows, Bitmap.Config.ARGB_8888);
            if(bitmap != null) {
               // Copies rows × cols pixels, row by row with a stride of cols, so mRegImg must hold
               // at least that many ints.
               bitmap.setPixels(pixels, 0, cols, 0, 0, cols, rows);
               ByteArrayOutputStream stream = new ByteArrayOutputStream();
               // PNG is lossless, so the quality value of 100 has no effect on the output.
               bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
               // The bitmap is freed once its bytes are in the stream; the PNG bytes do not depend
               // on it.
               if(!bitmap.isRecycled()) {
                  bitmap.recycle();
               }

               HashMap map = new HashMap();
               map.put("data", stream.toByteArray());
               map.put("digest", digest);
               images.add(map);

               // Closing a ByteArrayOutputStream does nothing; the catch is needed only for the
               // checked exception.
               try {
                  stream.close();
               } catch (IOException e) {
                  e.printStackTrace();
               }
            }
         }
      }

      return images;
   }

   /**
    * Stores the images, then starts the request. A null or empty list stops here with a toast, so
    * no request is sent.
    */
   public void handleResult(ArrayList<HashMap<String, byte[]>> list) {
      Interceptable interceptable = $ic;
      if(interceptable == null || interceptable.invokeL(1048577, this, list) == null) {
         if(list != null && list.size() > 0) {
            // The count starts as the number of images. With a recog config it is replaced by the
            // config's portrait count for the current mode: for example 3 images and a configured
            // count of 1 give a count of 1, while all 3 images stay stored.
            LivenessVideoActivity.setUploadImageCount(this.this$0, list.size());
            LivenessVideoActivity.setUploadImages(this.this$0, list);
            if(LivenessVideoActivity.getRecogConfig(this.this$0) != null) {
               LivenessVideoActivity activity = this.this$0;
               LivenessVideoActivity.setUploadImageCount(activity, LivenessVideoActivity.getRecogConfig(activity).getRecogUploadPortraitCount(LivenessVideoActivity.getRecogMode(this.this$0)));
            }

            LivenessVideoActivity.startRecogRequest(this.this$0);
            // Incremented only after the request has been started, and only on the non-empty path.
            ++LivenessVideoActivity.getLivenessState(this.this$0).reqTimes;
         } else {
            // Shows a long toast in the activity when there are no images.
            Toast.makeText(this.this$0.getActivity(), "系统异常，失败回调", Toast.LENGTH_LONG).show();
         }

      }
   }
}
