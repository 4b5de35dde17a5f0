/*
 * These calls play media, open documents and report two media type codes. Each gives the
 * interceptor in $ic the first chance, treats a non-null result as handled, and otherwise forwards
 * the arguments unchanged to an MMediaApiGen fetched from CommunicationManager's factory on every
 * call. With no service, void calls end silently and both int getters return -1.
 */
package com.baidu.netdisk.component.permission.caller;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.List;

/**
 * Forwards media calls to the MMediaApiGen service; a Titan interceptor, when set, may handle a call instead.
 */
public final class MediaApiCaller {
    /**
     * Copied into a local at the top of each method, so the null check and the call use one
     * reference even if the field changes meanwhile.
     */
    public static Interceptable $ic;
    /**
     * Transient, so default Java serialization leaves it out.
     */
    public transient FieldHolder $fh;

    public static void playMediaFile(int i, Uri uri, String[] strArr, String str, String[] strArr2, String str2, CloudFile cloudFile, String str3) {
        Interceptable interceptable = $ic;
        // The eight mixed arguments go through invokeCommon as an Object[] in parameter order,
        // with i boxed to an Integer at index 0. The two String[] values are passed as array
        // references.
        if (interceptable == null || interceptable.invokeCommon(65541, null, new Object[]{i, uri, strArr, str, strArr2, str2, cloudFile, str3}) == null) {
            MMediaApiGen mMediaApiGen = CommunicationManager.getInstance().getApiFactory().create(MMediaApiGen.class);
            if (mMediaApiGen != null) {
                mMediaApiGen.playMediaFile(i, uri, strArr, str, strArr2, str2, cloudFile, str3);
            }
        }
    }

    public static void playSingleLocalVideoFile(Activity activity, CloudFile cloudFile) {
        Interceptable interceptable = $ic;
        // Two references fit invokeLL. If no service is created, nothing plays and no error
        // reaches the caller.
        if (interceptable == null || interceptable.invokeLL(65543, null, activity, cloudFile) == null) {
            MMediaApiGen mMediaApiGen = CommunicationManager.getInstance().getApiFactory().create(MMediaApiGen.class);
            if (mMediaApiGen != null) {
                mMediaApiGen.playSingleLocalVideoFile(activity, cloudFile);
            }
        }
    }

    public static void playLocalVideo(Context context, String str) {
        Interceptable interceptable = $ic;
        // Same two-reference path as the method above, under its own id.
        if (interceptable == null || interceptable.invokeLL(65540, null, context, str) == null) {
            MMediaApiGen mMediaApiGen = CommunicationManager.getInstance().getApiFactory().create(MMediaApiGen.class);
            if (mMediaApiGen != null) {
                mMediaApiGen.playLocalVideo(context, str);
            }
        }
    }

    public static void playMediaFile(int i, List<CloudFile> list, CloudFile cloudFile) {
        Interceptable interceptable = $ic;
        // invokeILL takes the leading int unboxed. This overload has its own id, separate from the
        // eight-argument playMediaFile.
        if (interceptable == null || interceptable.invokeILL(65542, null, i, list, cloudFile) == null) {
            MMediaApiGen mMediaApiGen = CommunicationManager.getInstance().getApiFactory().create(MMediaApiGen.class);
            if (mMediaApiGen != null) {
                mMediaApiGen.playMediaFile(i, list, cloudFile);
            }
        }
    }

    public static int getVideoType() {
        Interceptable interceptable = $ic;
        // Returns the interceptor's intValue when it answers, otherwise the service's value,
        // otherwise -1 below.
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
        return -1;
    }

    public static void openDoc(Context context, String str, long j, String str2, String str3) {
        Interceptable interceptable = $ic;
        // The long j is boxed to a Long at index 2 of the array; the service call receives the
        // primitive.
        if (interceptable == null || interceptable.invokeCommon(65539, null, new Object[]{context, str, j, str2, str3}) == null) {
            MMediaApiGen mMediaApiGen = CommunicationManager.getInstance().getApiFactory().create(MMediaApiGen.class);
            if (mMediaApiGen != null) {
                mMediaApiGen.openDoc(context, str, j, str2, str3);
            }
        }
    }

    public static int getAudioType() {
        Interceptable interceptable = $ic;
        // getAudioType and getVideoType both fall back to -1, so with no service the two type
        // codes compare equal.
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

    /**
     * With no interceptor, nothing happens. Otherwise, bit 1 of the flag from invokeUnInit decides
     * whether invokeInitBody runs with this instance as thisArg.
     */
    public MediaApiCaller() {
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
}
