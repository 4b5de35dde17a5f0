/*
 * Routes media actions to the MMediaApiGen implementation supplied by the CommunicationManager API
 * factory. These actions are reading the video and audio type values, playing local or listed
 * media, and opening a document. Each method first lets the static Titan interceptor $ic handle
 * the call; a non-null result ends the method, and for the two type getters its intValue is
 * returned. Otherwise the implementation is looked up on that call. Getters return -1 and void
 * methods do nothing when the factory yields null.
 */
package com.baidu.netdisk.baidunetdiskmodules_videofeed_interface.caller;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public final class MediaPlaybackCaller {
    /**
     * Static hook checked at the start of every method; when it is null, calls go straight to the
     * factory.
     */
    public static Interceptable $ic;
    /**
     * Declared transient, so Java serialization skips it; no code in this class reads it.
     */
    public transient FieldHolder $fh;

    public MediaPlaybackCaller() {
        // Lets the Titan hotfix runtime replace the constructor body.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // A fresh context receives the flag that the interceptor sets inside invokeUnInit.
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // If bit 1 is set, the interceptor supplies the body. thisArg is set first so that
            // body sees the new instance, and the return skips the default path.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    public static int getVideoType() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(65538, null);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        MMediaApiGen mMediaApiGen = CommunicationManager.getInstance().getApiFactory().create(MMediaApiGen.class);
        if (mMediaApiGen != null) {
            return mMediaApiGen.getVideoType();
        }
        // Both type getters fall back to -1, so with no implementation getVideoType and
        // getAudioType return the same value.
        return -1;
    }

    public static int getAudioType() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(65537, null);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        MMediaApiGen mMediaApiGen = CommunicationManager.getInstance().getApiFactory().create(MMediaApiGen.class);
        if (mMediaApiGen != null) {
            return mMediaApiGen.getAudioType();
        }
        return -1;
    }

    public static void playSingleLocalVideoFile(android.app.Activity activity, com.baidu.netdisk.cloudfile.io.model.CloudFile cloudFile) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(65543, null, activity, cloudFile) == null) {
            MMediaApiGen mMediaApiGen = CommunicationManager.getInstance().getApiFactory().create(MMediaApiGen.class);
            if (mMediaApiGen != null) {
                mMediaApiGen.playSingleLocalVideoFile(activity, cloudFile);
            }
        }
    }

    /**
     * Eight-argument overload; the arrays and the CloudFile are passed on by reference without
     * being copied.
     */
    public static void playMediaFile(int i, android.net.Uri uri, java.lang.String[] strArr, java.lang.String str, java.lang.String[] strArr2, java.lang.String str2, com.baidu.netdisk.cloudfile.io.model.CloudFile cloudFile, java.lang.String str3) {
        Interceptable interceptable = $ic;
        // Arguments are packed into an Object[] in parameter order, with int i autoboxed to
        // Integer, so an interceptor must read them by position.
        if (interceptable == null || interceptable.invokeCommon(65541, null, new Object[]{i, uri, strArr, str, strArr2, str2, cloudFile, str3}) == null) {
            MMediaApiGen mMediaApiGen = CommunicationManager.getInstance().getApiFactory().create(MMediaApiGen.class);
            if (mMediaApiGen != null) {
                mMediaApiGen.playMediaFile(i, uri, strArr, str, strArr2, str2, cloudFile, str3);
            }
        }
    }

    public static void playMediaFile(int i, java.util.List<CloudFile> list, CloudFile cloudFile) {
        Interceptable interceptable = $ic;
        // invokeILL matches this int-then-two-references shape, so no array is built for this
        // overload.
        if (interceptable == null || interceptable.invokeILL(65542, null, i, list, cloudFile) == null) {
            MMediaApiGen mMediaApiGen = CommunicationManager.getInstance().getApiFactory().create(MMediaApiGen.class);
            if (mMediaApiGen != null) {
                mMediaApiGen.playMediaFile(i, list, cloudFile);
            }
        }
    }

    public static void openDoc(android.content.Context context, java.lang.String str, long j, java.lang.String str2, java.lang.String str3) {
        Interceptable interceptable = $ic;
        // long j is autoboxed to Long inside the array, between str and str2.
        if (interceptable == null || interceptable.invokeCommon(65539, null, new Object[]{context, str, j, str2, str3}) == null) {
            MMediaApiGen mMediaApiGen = CommunicationManager.getInstance().getApiFactory().create(MMediaApiGen.class);
            if (mMediaApiGen != null) {
                mMediaApiGen.openDoc(context, str, j, str2, str3);
            }
        }
    }

    public static void playLocalVideo(android.content.Context context, java.lang.String str) {
        Interceptable interceptable = $ic;
        // The string is forwarded unchanged; nothing here checks that it is non-null or non-empty.
        if (interceptable == null || interceptable.invokeLL(65540, null, context, str) == null) {
            MMediaApiGen mMediaApiGen = CommunicationManager.getInstance().getApiFactory().create(MMediaApiGen.class);
            if (mMediaApiGen != null) {
                mMediaApiGen.playLocalVideo(context, str);
            }
        }
    }
}
