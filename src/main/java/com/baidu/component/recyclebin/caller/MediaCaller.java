/*
 * Static bridge to the media component: each method asks CommunicationManager's API factory for an
 * MMediaApiGen and forwards its arguments unchanged, after first offering the call to the shared
 * Interceptable $ic. A non-null InterceptResult ends the call, its intValue being returned by the
 * two type getters; a null one, or a null $ic, falls through to the API. When the factory yields
 * no implementation the type getters return -1 and the play and open methods do nothing.
 */
package com.baidu.component.recyclebin.caller;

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

public final class MediaCaller {
    /**
     * One static value for the whole class; each method passes it a distinct integer id, and null
     * sends every call straight to the API.
     */
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * Does no work unless $ic is set; only the lowest flag bit sends the instance to
     * invokeInitBody.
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

    /**
     * With no API this returns -1, the same as getAudioType, so the two types cannot be told apart
     * then.
     */
    public static int getVideoType() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(65538, null);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        MMediaApiGen api = CommunicationManager.getInstance().getApiFactory().create(MMediaApiGen.class);
        return api != null ? api.getVideoType() : -1;
    }

    /**
     * Interceptor intValue, else the API's value, else -1.
     */
    public static int getAudioType() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(65537, null);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        MMediaApiGen api = CommunicationManager.getInstance().getApiFactory().create(MMediaApiGen.class);
        return api != null ? api.getAudioType() : -1;
    }

    /**
     * Dropped silently when no API exists; nothing reports that playback did not start.
     */
    public static void playSingleLocalVideoFile(Activity context, CloudFile cloudFile) {
        Interceptable interceptable = $ic;
        if (!(interceptable != null && interceptable.invokeLL(65543, null, context, cloudFile) != null)) {
            MMediaApiGen api = CommunicationManager.getInstance().getApiFactory().create(MMediaApiGen.class);
            if (api != null) {
                api.playSingleLocalVideoFile(context, cloudFile);
            }
        }
    }

    /**
     * type is boxed at index 0 of the interceptor array; the extKey and extName arrays go in as
     * references, so both the interceptor and the API see the caller's arrays.
     */
    public static void playMediaFile(int type, Uri adUri, String[] extKey, String extValue, String[] extName, String extCallbackKey, CloudFile mediaCloudFile, String playUrl) {
        Interceptable interceptable = $ic;
        if (!(interceptable != null && interceptable.invokeCommon(65541, null, new Object[]{Integer.valueOf(type), adUri, extKey, extValue, extName, extCallbackKey, mediaCloudFile, playUrl}) != null)) {
            MMediaApiGen api = CommunicationManager.getInstance().getApiFactory().create(MMediaApiGen.class);
            if (api != null) {
                api.playMediaFile(type, adUri, extKey, extValue, extName, extCallbackKey, mediaCloudFile, playUrl);
            }
        }
    }

    /**
     * invokeILL takes the int category first, unboxed, followed by the list and item.
     */
    public static void playMediaFile(int category, List<CloudFile> paths, CloudFile item) {
        Interceptable interceptable = $ic;
        if (!(interceptable != null && interceptable.invokeILL(65542, null, category, paths, item) != null)) {
            MMediaApiGen api = CommunicationManager.getInstance().getApiFactory().create(MMediaApiGen.class);
            if (api != null) {
                api.playMediaFile(category, paths, item);
            }
        }
    }

    /**
     * server_mtime is boxed with Long.valueOf at index 2 and passed as a plain long to the API.
     */
    public static void openDoc(Context context, String path, long server_mtime, String fileName, String appPath) {
        Interceptable interceptable = $ic;
        if (!(interceptable != null && interceptable.invokeCommon(65539, null, new Object[]{context, path, Long.valueOf(server_mtime), fileName, appPath}) != null)) {
            MMediaApiGen api = CommunicationManager.getInstance().getApiFactory().create(MMediaApiGen.class);
            if (api != null) {
                api.openDoc(context, path, server_mtime, fileName, appPath);
            }
        }
    }

    /**
     * Forwards context and path only; with no API nothing happens.
     */
    public static void playLocalVideo(Context context, String path) {
        Interceptable interceptable = $ic;
        if (!(interceptable != null && interceptable.invokeLL(65540, null, context, path) != null)) {
            MMediaApiGen api = CommunicationManager.getInstance().getApiFactory().create(MMediaApiGen.class);
            if (api != null) {
                api.playLocalVideo(context, path);
            }
        }
    }
}
