/*
 * Routes media requests to the MMediaApiGen implementation that the shared CommunicationManager
 * api factory supplies. These cover audio and video type codes, opening a document, and playing
 * local or listed media. Each method first offers the call to the static $ic interceptor under its
 * own id, then looks up the implementation again and forwards the arguments unchanged. Without an
 * implementation, the two type getters return -1 and the void methods do nothing. No state beyond
 * $ic is shared, and no call order is needed.
 */
package com.baidu.netdisk.backup.component.caller;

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
 * Static callers for {@link MMediaApiGen}; a default value is returned when no implementation is available.
 * Every method first asks the Titan interceptor, whose non-null result replaces the default body.
 */
public final class MediaCaller {
    /**
     * Shared interceptor for this class; while it is null, every method goes straight to the
     * factory.
     */
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * Same interceptable construction as the other callers: the interceptor's init body runs only
     * when the lowest bit of the InitContext flag is set.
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
     * Returns the implementation's audio type code, the intercepted intValue, or -1; an
     * implementation could also return -1, so that value alone does not mean it is missing.
     */
    public static int getAudioType() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65537, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MMediaApiGen impl = CommunicationManager.getInstance().getApiFactory().create(MMediaApiGen.class);
        if (impl != null) {
            return impl.getAudioType();
        }
        return -1;
    }

    /**
     * Video counterpart of getAudioType, with the same fallback and its own interceptor id.
     */
    public static int getVideoType() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65538, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MMediaApiGen impl = CommunicationManager.getInstance().getApiFactory().create(MMediaApiGen.class);
        if (impl != null) {
            return impl.getVideoType();
        }
        return -1;
    }

    // brief:打开文档预览
    public static void openDoc(Context context, String serverpath, long fsid, String
            name, String mType) {
        // fsid is a long, so invokeCommon boxes it together with the other four arguments, in
        // declaration order.
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeCommon(65539, null,
                new Object[]{context, serverpath, fsid, name, mType}) != null) {
            return;
        }
        MMediaApiGen impl = CommunicationManager.getInstance().getApiFactory().create(MMediaApiGen.class);
        if (impl != null) {
            impl.openDoc(context, serverpath, fsid, name, mType);
        }
    }

    // brief:播放单个本地视频
    public static void playSingleLocalVideoFile(Activity activity, CloudFile cloudFile) {
        // The CloudFile is forwarded as the same reference; nothing plays when no implementation
        // is registered.
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(65543, null, activity, cloudFile) != null) {
            return;
        }
        MMediaApiGen impl = CommunicationManager.getInstance().getApiFactory().create(MMediaApiGen.class);
        if (impl != null) {
            impl.playSingleLocalVideoFile(activity, cloudFile);
        }
    }

    /**
     * Eight-argument overload carrying the parts of a content query (uri, projection, selection,
     * selectionArgs, order) plus the file and player string, all forwarded unchanged through
     * invokeCommon.
     */
    public static void playMediaFile(int audioType, Uri uri, String[] projection, String selection, String[] selectionArgs, String order, CloudFile cloudFile, String player) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeCommon(65541, null,
                new Object[]{audioType, uri, projection, selection, selectionArgs, order, cloudFile, player}) != null) {
            return;
        }
        MMediaApiGen impl = CommunicationManager.getInstance().getApiFactory().create(MMediaApiGen.class);
        if (impl != null) {
            impl.playMediaFile(audioType, uri, projection, selection, selectionArgs, order, cloudFile, player);
        }
    }

    /**
     * Three-argument overload: its int comes first, hence invokeILL; this class passes the list on
     * without copying it.
     */
    public static void playMediaFile(int videoType, List<CloudFile> playList, CloudFile firstCloudFileHasMeta) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeILL(65542, null, videoType, playList, firstCloudFileHasMeta) != null) {
            return;
        }
        MMediaApiGen impl = CommunicationManager.getInstance().getApiFactory().create(MMediaApiGen.class);
        if (impl != null) {
            impl.playMediaFile(videoType, playList, firstCloudFileHasMeta);
        }
    }

    // brief:播放本地视频
    public static void playLocalVideo(Context context, String data) {
        // data is passed as given; how it is read is left to the implementation.
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(65540, null, context, data) != null) {
            return;
        }
        MMediaApiGen impl = CommunicationManager.getInstance().getApiFactory().create(MMediaApiGen.class);
        if (impl != null) {
            impl.playLocalVideo(context, data);
        }
    }
}
