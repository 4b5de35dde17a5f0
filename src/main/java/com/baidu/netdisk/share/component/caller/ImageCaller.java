/*
 * Forwards image-preview launches, image constants, cloud-image helper calls and delete-job
 * creation to the MImageApiGen implementation that ComponentCommunication's API provider creates.
 * Every static method follows the same path. It first offers the call to the Titan interceptor in
 * $ic, and only when there is no interceptor, or the interceptor returns null, does it ask the
 * provider for an MImageApiGen and delegate to it. The static methods share no state except $ic,
 * and they ask the provider again on every call. When no implementation is created, int getters
 * return -1, object getters return null and void methods do nothing.
 */
package com.baidu.netdisk.share.component.caller;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.ResultReceiver;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.ComponentCommunication;
import com.baidu.netdisk.preview.image.PreviewBeanLoaderParams;
import com.baidu.netdisk.statistics.BaseReportJob;
import com.baidu.netdisk.ui.preview.image.ImagePreviewExtras;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Apart from $fh, instances carry no data; every request method is static and needs no instance.
 */
public final class ImageCaller {
   // Titan hotfix hook: when set, a patch may take over any method of this class.
   public static Interceptable $ic;
   /**
    * Declared transient, so Java serialization skips it.
    */
   public transient FieldHolder $fh;

   public ImageCaller() {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
         // The InitContext must exist before invokeUnInit because that call reports back through
         // its flag, which is read only afterwards.
         InitContext context = TitanRuntime.newInitContext();
         interceptable.invokeUnInit(65536, context);
         int flag = context.flag;
         // Bit 1 of the flag means the interceptor takes over construction; thisArg is set before
         // invokeInitBody so the patch receives this object, and the constructor then returns
         // without running its own (empty) body.
         if ((flag & 1) != 0) {
            int i = flag & 2;
            context.thisArg = this;
            interceptable.invokeInitBody(65536, context);
            return;
         }
      }
   }

   /**
    * The result is -1 both when the service answers -1 and when no service is created, so a -1
    * alone does not show which happened.
    */
   public static int getImagePagerActivity2FileImage() {
      InterceptResult invokeV;
      Interceptable interceptable = $ic;
      // A null from invokeV means the interceptor declined and control falls to the normal path; a
      // non-null result is unwrapped from intValue and the service is never asked.
      if (interceptable != null && (invokeV = interceptable.invokeV(65549, (Object)null)) != null) {
         return invokeV.intValue;
      } else {
         // The provider is asked for an MImageApiGen on each call; nothing in this class caches
         // it, so each call sees whatever the provider returns at that moment.
         MImageApiGen svc = ComponentCommunication.getInstance().getApiProvider().create(MImageApiGen.class);

         return svc != null?svc.getImagePagerActivity2FileImage():-1;
      }
   }

   /**
    * Same route as the int getters, except that the interceptor's answer comes from objValue cast
    * to String and the fallback without a service is null instead of -1.
    */
   public static String getImagePagerActivity2ExtraImageFid() {
      InterceptResult invokeV;
      Interceptable interceptable = $ic;
      if (interceptable != null && (invokeV = interceptable.invokeV(65547, (Object)null)) != null) {
         return (String)invokeV.objValue;
      } else {
         MImageApiGen svc = ComponentCommunication.getInstance().getApiProvider().create(MImageApiGen.class);

         return svc != null?svc.getImagePagerActivity2ExtraImageFid():null;
      }
   }

   public static String getImagePagerActivity2ExtraImagePath() {
      InterceptResult invokeV;
      Interceptable interceptable = $ic;
      // A patch answering this getter must put a String, or null, into objValue; any other type
      // makes the cast throw ClassCastException.
      if (interceptable != null && (invokeV = interceptable.invokeV(65548, (Object)null)) != null) {
         return (String)invokeV.objValue;
      } else {
         MImageApiGen svc = ComponentCommunication.getInstance().getApiProvider().create(MImageApiGen.class);

         return svc != null?svc.getImagePagerActivity2ExtraImagePath():null;
      }
   }

   public static int getImagePagerActivity2CardPackageCircularWidgetImage() {
      InterceptResult invokeV;
      Interceptable interceptable = $ic;
      // Each method in this class passes its own interceptor id, different from every other, so a
      // patch can answer this getter without affecting its neighbours.
      if (interceptable != null && (invokeV = interceptable.invokeV(65544, (Object)null)) != null) {
         return invokeV.intValue;
      } else {
         MImageApiGen svc = ComponentCommunication.getInstance().getApiProvider().create(MImageApiGen.class);

         return svc != null?svc.getImagePagerActivity2CardPackageCircularWidgetImage():-1;
      }
   }

   public static int getImagePagerActivity2CardPackageFileImage() {
      InterceptResult invokeV;
      Interceptable interceptable = $ic;
      if (interceptable != null && (invokeV = interceptable.invokeV(65545, (Object)null)) != null) {
         return invokeV.intValue;
      } else {
         MImageApiGen svc = ComponentCommunication.getInstance().getApiProvider().create(MImageApiGen.class);

         return svc != null?svc.getImagePagerActivity2CardPackageFileImage():-1;
      }
   }

   /**
    * Returns null rather than an empty string when no service exists, so callers must null-check
    * before using the value.
    */
   public static String getImagePagerActivity2ExtraData() {
      InterceptResult invokeV;
      Interceptable interceptable = $ic;
      if (interceptable != null && (invokeV = interceptable.invokeV(65546, (Object)null)) != null) {
         return (String)invokeV.objValue;
      } else {
         MImageApiGen svc = ComponentCommunication.getInstance().getApiProvider().create(MImageApiGen.class);

         return svc != null?svc.getImagePagerActivity2ExtraData():null;
      }
   }

   /**
    * All ten arguments are packed into one Object[] for invokeCommon in parameter order, with pos,
    * total and switchType boxed as Integer; a patch reads them by position, so any change to the
    * parameter list must be mirrored in the array.
    */
   public static void openShareImagePreviewActivity(Activity activity, PreviewBeanLoaderParams params, ArrayList<CloudFile> fileList, HashSet<Integer> bitSet, int pos, int total, ImagePreviewExtras extras, int switchType, String shareid, ArrayList<String> extraData) {
      Interceptable interceptable = $ic;
      // For void methods the test is inverted: the default path runs when $ic is null or the
      // interceptor returns null, and any non-null result means the patch handled the call, so
      // nothing is delegated.
      if (interceptable == null || interceptable.invokeCommon(65564, (Object)null, new Object[]{activity, params, fileList, bitSet, Integer.valueOf(pos), Integer.valueOf(total), extras, Integer.valueOf(switchType), shareid, extraData}) == null) {
         MImageApiGen svc = ComponentCommunication.getInstance().getApiProvider().create(MImageApiGen.class);

         if(svc != null) {
            // Without an MImageApiGen the preview is not opened and the caller gets no return
            // value or exception to signal it.
            svc.openShareImagePreviewActivity(activity, params, fileList, bitSet, pos, total, extras, switchType, shareid, extraData);
         }

      }
   }

   /**
    * This seven-argument variant has no switchType, shareid or extraData; it calls the matching
    * seven-argument method on MImageApiGen rather than the ten-argument one with filled-in
    * defaults, and it uses its own interceptor id.
    */
   public static void openShareImagePreviewActivity(Activity activity, PreviewBeanLoaderParams params, ArrayList<CloudFile> fileList, HashSet<Integer> bitSet, int pos, int total, ImagePreviewExtras extras) {
      Interceptable interceptable = $ic;
      if (interceptable == null || interceptable.invokeCommon(65563, (Object)null, new Object[]{activity, params, fileList, bitSet, Integer.valueOf(pos), Integer.valueOf(total), extras}) == null) {
         MImageApiGen svc = ComponentCommunication.getInstance().getApiProvider().create(MImageApiGen.class);

         if(svc != null) {
            svc.openShareImagePreviewActivity(activity, params, fileList, bitSet, pos, total, extras);
         }

      }
   }

   /**
    * Nothing here checks reqCode or imageList; both go to the interceptor and the service exactly
    * as given, null included.
    */
   public static void openImagePreviewActivityForResult(Activity activity, PreviewBeanLoaderParams params, ArrayList<CloudFile> imageList, int reqCode, ImagePreviewExtras extras) {
      Interceptable interceptable = $ic;
      if (interceptable == null || interceptable.invokeCommon(65561, (Object)null, new Object[]{activity, params, imageList, Integer.valueOf(reqCode), extras}) == null) {
         MImageApiGen svc = ComponentCommunication.getInstance().getApiProvider().create(MImageApiGen.class);

         if(svc != null) {
            svc.openImagePreviewActivityForResult(activity, params, imageList, reqCode, extras);
         }

      }
   }

   public static void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams params, ArrayList<CloudFile> imageList, ImagePreviewExtras extras) {
      Interceptable interceptable = $ic;
      if (interceptable == null || interceptable.invokeLLLL(65558, (Object)null, activity, params, imageList, extras) == null) {
         MImageApiGen svc = ComponentCommunication.getInstance().getApiProvider().create(MImageApiGen.class);

         if(svc != null) {
            svc.openImagePreviewActivity(activity, params, imageList, extras);
         }

      }
   }

   public static void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams params, ImagePreviewExtras extras) {
      Interceptable interceptable = $ic;
      if (interceptable == null || interceptable.invokeLLL(65557, (Object)null, activity, params, extras) == null) {
         MImageApiGen svc = ComponentCommunication.getInstance().getApiProvider().create(MImageApiGen.class);

         if(svc != null) {
            svc.openImagePreviewActivity(activity, params, extras);
         }

      }
   }

   /**
    * The smallest overload forwards only the activity and the loader params; which image is shown
    * first is left to MImageApiGen.
    */
   public static void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams params) {
      Interceptable interceptable = $ic;
      if (interceptable == null || interceptable.invokeLL(65555, (Object)null, activity, params) == null) {
         MImageApiGen svc = ComponentCommunication.getInstance().getApiProvider().create(MImageApiGen.class);

         if(svc != null) {
            svc.openImagePreviewActivity(activity, params);
         }

      }
   }

   /**
    * pos is forwarded unchecked; any range handling is done by MImageApiGen, not here.
    */
   public static void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams params, int pos) {
      Interceptable interceptable = $ic;
      if (interceptable == null || interceptable.invokeLLI(65556, (Object)null, activity, params, pos) == null) {
         MImageApiGen svc = ComponentCommunication.getInstance().getApiProvider().create(MImageApiGen.class);

         if(svc != null) {
            svc.openImagePreviewActivity(activity, params, pos);
         }

      }
   }

   public static void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams params, boolean shareMode, HashSet<Integer> bitSet, int pos, int total) {
      Interceptable interceptable = $ic;
      // shareMode is boxed as Boolean and pos and total as Integer, in the same order as the
      // parameters; this overload forwards no ImagePreviewExtras.
      if (interceptable == null || interceptable.invokeCommon(65559, (Object)null, new Object[]{activity, params, Boolean.valueOf(shareMode), bitSet, Integer.valueOf(pos), Integer.valueOf(total)}) == null) {
         MImageApiGen svc = ComponentCommunication.getInstance().getApiProvider().create(MImageApiGen.class);

         if(svc != null) {
            svc.openImagePreviewActivity(activity, params, shareMode, bitSet, pos, total);
         }

      }
   }

   /**
    * The same as the six-argument form plus extras; the two shareMode overloads have separate
    * interceptor ids, so a patch can target one without the other.
    */
   public static void openImagePreviewActivity(Activity activity, PreviewBeanLoaderParams params, boolean shareMode, HashSet<Integer> bitSet, int pos, int total, ImagePreviewExtras extras) {
      Interceptable interceptable = $ic;
      if (interceptable == null || interceptable.invokeCommon(65560, (Object)null, new Object[]{activity, params, Boolean.valueOf(shareMode), bitSet, Integer.valueOf(pos), Integer.valueOf(total), extras}) == null) {
         MImageApiGen svc = ComponentCommunication.getInstance().getApiProvider().create(MImageApiGen.class);

         if(svc != null) {
            svc.openImagePreviewActivity(activity, params, shareMode, bitSet, pos, total, extras);
         }

      }
   }

   /**
    * The recycle-bin variant takes only activity and params and goes to its own MImageApiGen entry
    * point rather than to an openImagePreviewActivity overload.
    */
   public static void openRecycleBinImagePreviewActivity(Activity activity, PreviewBeanLoaderParams params) {
      Interceptable interceptable = $ic;
      if (interceptable == null || interceptable.invokeLL(65562, (Object)null, activity, params) == null) {
         MImageApiGen svc = ComponentCommunication.getInstance().getApiProvider().create(MImageApiGen.class);

         if(svc != null) {
            svc.openRecycleBinImagePreviewActivity(activity, params);
         }

      }
   }

   public static int getImagePagerActivity2SwanImage() {
      InterceptResult invokeV;
      Interceptable interceptable = $ic;
      if (interceptable != null && (invokeV = interceptable.invokeV(65553, (Object)null)) != null) {
         return invokeV.intValue;
      } else {
         MImageApiGen svc = ComponentCommunication.getInstance().getApiProvider().create(MImageApiGen.class);

         return svc != null?svc.getImagePagerActivity2SwanImage():-1;
      }
   }

   /**
    * Same fallback of -1 as the other int getters; a caller that compares this value with another
    * getter's result gets a match when neither service call happened, because both return -1.
    */
   public static int getImagePagerActivity2P2pShareImage() {
      InterceptResult invokeV;
      Interceptable interceptable = $ic;
      if (interceptable != null && (invokeV = interceptable.invokeV(65550, (Object)null)) != null) {
         return invokeV.intValue;
      } else {
         MImageApiGen svc = ComponentCommunication.getInstance().getApiProvider().create(MImageApiGen.class);

         return svc != null?svc.getImagePagerActivity2P2pShareImage():-1;
      }
   }

   public static int getImagePagerActivity2SafeBoxImage() {
      InterceptResult invokeV;
      Interceptable interceptable = $ic;
      if (interceptable != null && (invokeV = interceptable.invokeV(65551, (Object)null)) != null) {
         return invokeV.intValue;
      } else {
         MImageApiGen svc = ComponentCommunication.getInstance().getApiProvider().create(MImageApiGen.class);

         return svc != null?svc.getImagePagerActivity2SafeBoxImage():-1;
      }
   }

   public static int getImagePagerActivity2ShareDirectory() {
      InterceptResult invokeV;
      Interceptable interceptable = $ic;
      if (interceptable != null && (invokeV = interceptable.invokeV(65552, (Object)null)) != null) {
         return invokeV.intValue;
      } else {
         MImageApiGen svc = ComponentCommunication.getInstance().getApiProvider().create(MImageApiGen.class);

         return svc != null?svc.getImagePagerActivity2ShareDirectory():-1;
      }
   }

   public static int getImagePagerActivity2UploadImage() {
      InterceptResult invokeV;
      Interceptable interceptable = $ic;
      if (interceptable != null && (invokeV = interceptable.invokeV(65554, (Object)null)) != null) {
         return invokeV.intValue;
      } else {
         MImageApiGen svc = ComponentCommunication.getInstance().getApiProvider().create(MImageApiGen.class);

         return svc != null?svc.getImagePagerActivity2UploadImage():-1;
      }
   }

   /**
    * The ResultReceiver is handed to the service unchanged, so any reply comes through it; when no
    * service is created this method never calls result, and a caller waiting on it gets nothing.
    */
   public static void runCloudImageServiceHelperGuideBabyFile(Context context, ResultReceiver result) {
      Interceptable interceptable = $ic;
      if (interceptable == null || interceptable.invokeLL(65565, (Object)null, context, result) == null) {
         MImageApiGen svc = ComponentCommunication.getInstance().getApiProvider().create(MImageApiGen.class);

         if(svc != null) {
            svc.runCloudImageServiceHelperGuideBabyFile(context, result);
         }

      }
   }

   /**
    * Same contract as the call above: without a service the receiver is never called, so any wait
    * on it must allow for no reply.
    */
   public static void diffCloudImageServiceHelper(Context context, ResultReceiver result) {
      Interceptable interceptable = $ic;
      if (interceptable == null || interceptable.invokeLL(65539, (Object)null, context, result) == null) {
         MImageApiGen svc = ComponentCommunication.getInstance().getApiProvider().create(MImageApiGen.class);

         if(svc != null) {
            svc.diffCloudImageServiceHelper(context, result);
         }

      }
   }

   public static BaseReportJob createDeleteLocalFileJob(String extra, ArrayList<CloudFile> fileList, ResultReceiver cb) {
      InterceptResult invokeLLL;
      Interceptable interceptable = $ic;
      // invokeLLL's objValue is cast to BaseReportJob, so a patch must supply that type or null; a
      // non-null InterceptResult whose objValue is null makes this method return null without
      // building a job.
      if (interceptable != null && (invokeLLL = interceptable.invokeLLL(65538, (Object)null, extra, fileList, cb)) != null) {
         return (BaseReportJob)invokeLLL.objValue;
      } else {
         MImageApiGen svc = ComponentCommunication.getInstance().getApiProvider().create(MImageApiGen.class);

         // The job comes back only as an object built by MImageApiGen; null means no service was
         // created.
         return svc != null?svc.createDeleteLocalFileJob(extra, fileList, cb):null;
      }
   }

   public static int getDeleteLocalFileJob2LocalFileDeleteSuccess() {
      InterceptResult invokeV;
      Interceptable interceptable = $ic;
      if (interceptable != null && (invokeV = interceptable.invokeV(65543, (Object)null)) != null) {
         return invokeV.intValue;
      } else {
         MImageApiGen svc = ComponentCommunication.getInstance().getApiProvider().create(MImageApiGen.class);

         return svc != null?svc.getDeleteLocalFileJob2LocalFileDeleteSuccess():-1;
      }
   }

   /**
    * Both this fail code and the success code above fall back to -1 when no service is created, so
    * in that case they are equal and a result cannot be told apart by comparing with them.
    */
   public static int getDeleteLocalFileJob2LocalFileDeleteFail() {
      InterceptResult invokeV;
      Interceptable interceptable = $ic;
      if (interceptable != null && (invokeV = interceptable.invokeV(65542, (Object)null)) != null) {
         return invokeV.intValue;
      } else {
         MImageApiGen svc = ComponentCommunication.getInstance().getApiProvider().create(MImageApiGen.class);

         return svc != null?svc.getDeleteLocalFileJob2LocalFileDeleteFail():-1;
      }
   }

   /**
    * The config key is null when no service exists, so it cannot be used unchecked as a lookup
    * key.
    */
   public static String getCloudImageConfigKey2SupportPersonalFace() {
      InterceptResult invokeV;
      Interceptable interceptable = $ic;
      if (interceptable != null && (invokeV = interceptable.invokeV(65541, (Object)null)) != null) {
         return (String)invokeV.objValue;
      } else {
         MImageApiGen svc = ComponentCommunication.getInstance().getApiProvider().create(MImageApiGen.class);

         return svc != null?svc.getCloudImageConfigKey2SupportPersonalFace():null;
      }
   }

   /**
    * Without a service the caller receives -1, a negative value, rather than a real offset bound;
    * arithmetic on it must allow for that.
    */
   public static int getBaseImagePreviewBeanLoader2MaxOffset() {
      InterceptResult invokeV;
      Interceptable interceptable = $ic;
      if (interceptable != null && (invokeV = interceptable.invokeV(65540, (Object)null)) != null) {
         return invokeV.intValue;
      } else {
         MImageApiGen svc = ComponentCommunication.getInstance().getApiProvider().create(MImageApiGen.class);

         return svc != null?svc.getBaseImagePreviewBeanLoader2MaxOffset():-1;
      }
   }

   /**
    * albumId goes first to the interceptor through invokeL and, if that call is not handled, on to
    * MImageApiGen, which builds the Uri; null comes back when no service is created.
    */
   public static Uri buildAlbumContractCloudAlbumImagesUri(String albumId) {
      InterceptResult invokeL;
      Interceptable interceptable = $ic;
      if (interceptable != null && (invokeL = interceptable.invokeL(65537, (Object)null, albumId)) != null) {
         return (Uri)invokeL.objValue;
      } else {
         MImageApiGen svc = ComponentCommunication.getInstance().getApiProvider().create(MImageApiGen.class);

         return svc != null?svc.buildAlbumContractCloudAlbumImagesUri(albumId):null;
      }
   }
}
