/*
 * Forwards media requests to the MMediaApiGen implementation created by ComponentCommunication's
 * API provider: the video and audio type constants, single-file and list-based playback, document
 * opening and local video playback. Each method first offers the call to the Titan interceptor in
 * $ic and delegates only when there is no interceptor or it returns null. When no implementation
 * is created, the int getters return -1 and the void calls do nothing.
 */
package com.baidu.netdisk.share.component.caller;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.ComponentCommunication;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.List;

public final class MediaCaller {

   // Titan hotfix hook: when set, a patch may take over any method of this class.
   public static Interceptable $ic;
   public transient FieldHolder $fh;

   /**
    * Same interceptor-driven construction as the other callers: if bit 1 of the flag from
    * invokeUnInit is set, the patch runs the init body with this instance and the constructor
    * returns.
    */
   public MediaCaller() {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
         InitContext context = TitanRuntime.newInitContext();
         interceptable.invokeUnInit(65536, context);
         int flag = context.flag;
         if ((flag & 1) != 0) {
            int i = flag & 2;
            context.thisArg = this;
            interceptable.invokeInitBody(65536, context);
            return;
         }
      }
   }

   public static int getVideoType() {
      InterceptResult invokeV;

      // MediaCaller.$ic is the same static field as a bare $ic; qualifying it changes nothing.
      Interceptable interceptable = MediaCaller.$ic;
      if ( interceptable != null && ( invokeV = interceptable.invokeV( 65538, (Object)null ) ) != null) {
         return invokeV.intValue;
      } else {
         MMediaApiGen svc = ComponentCommunication.getInstance().getApiProvider().create(MMediaApiGen.class);

         return svc != null?svc.getVideoType():-1;
      }
   }

   /**
    * getVideoType and getAudioType both return -1 without a service, so a type check against
    * either value would then match both.
    */
   public static int getAudioType() {
      InterceptResult invokeV;

      Interceptable interceptable = MediaCaller.$ic;
      if ( interceptable != null && ( invokeV = interceptable.invokeV( 65537, (Object)null ) ) != null) {
         return invokeV.intValue;
      } else {
         MMediaApiGen svc = ComponentCommunication.getInstance().getApiProvider().create(MMediaApiGen.class);

         return svc != null?svc.getAudioType():-1;
      }
   }

   /**
    * Both the activity and the file are forwarded as given; this method makes no null check.
    */
   public static void playSingleLocalVideoFile(Activity activity, CloudFile file) {
      Interceptable interceptable = $ic;
      if (interceptable == null || interceptable.invokeLL(65543, (Object)null, activity, file) == null) {
         MMediaApiGen svc = ComponentCommunication.getInstance().getApiProvider().create(MMediaApiGen.class);

         if(svc != null) {
            svc.playSingleLocalVideoFile(activity, file);
         }

      }
   }

   public static void playMediaFile(int position, Uri uri, String[] projections, String selection, String[] selectionArgs, String sortOrder, CloudFile file, String shareid) {
      Interceptable interceptable = $ic;
      // All eight arguments are boxed into invokeCommon's Object[] in declaration order, with
      // position as Integer; the query parts (uri, projections, selection, selectionArgs and
      // sortOrder) reach the service unchanged.
      if (interceptable == null || interceptable.invokeCommon(65541, (Object)null, new Object[]{
            Integer.valueOf(position), uri, projections, selection, selectionArgs, sortOrder, file, shareid
         }) == null) {
         MMediaApiGen svc = ComponentCommunication.getInstance().getApiProvider().create(MMediaApiGen.class);

         if(svc != null) {
            svc.playMediaFile(position, uri, projections, selection, selectionArgs, sortOrder, file, shareid);
         }

      }
   }

   public static void playMediaFile(int position, List<CloudFile> fileList, CloudFile file) {
      Interceptable interceptable = $ic;
      if (interceptable == null || interceptable.invokeILL(65542, (Object)null, position, fileList, file) == null) {
         MMediaApiGen svc = ComponentCommunication.getInstance().getApiProvider().create(MMediaApiGen.class);

         if(svc != null) {
            svc.playMediaFile(position, fileList, file);
         }

      }
   }

   public static void openDoc(Context context, String path, long fSize, String fFsid, String fName) {
      Interceptable interceptable = $ic;
      // fSize is boxed as Long only for the interceptor; the service receives the primitive long.
      if (interceptable == null || interceptable.invokeCommon(65539, (Object)null, new Object[]{context, path, Long.valueOf(fSize), fFsid, fName}) == null) {
         MMediaApiGen svc = ComponentCommunication.getInstance().getApiProvider().create(MMediaApiGen.class);

         if(svc != null) {
            svc.openDoc(context, path, fSize, fFsid, fName);
         }

      }
   }

   /**
    * Only a context and a path are forwarded; without a service nothing plays and the caller is
    * not told.
    */
   public static void playLocalVideo(Context context, String path) {
      Interceptable interceptable = $ic;
      if (interceptable == null || interceptable.invokeLL(65540, (Object)null, context, path) == null) {
         MMediaApiGen svc = ComponentCommunication.getInstance().getApiProvider().create(MMediaApiGen.class);

         if(svc != null) {
            svc.playLocalVideo(context, path);
         }

      }
   }
}
