/*
 * Forwards media queries and launches to an MMediaApiGen implementation obtained from
 * CommunicationManager's API factory: the playable audio and video type values, single local video
 * playback, list-based media playback, local path playback and opening documents. Each static
 * method first offers the call to the static $ic interceptor and returns at once on a non-null
 * answer, reading intValue for the two type getters. Otherwise it looks up the implementation on
 * that call. When none is found, the getters return -1 and the void methods do nothing. Nothing is
 * cached, so the calls can come in any order.
 */
package com.baidu.netdisk.component.filesystem.caller;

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
 * 视频播放公共函数/常量接口
 */
public final class MediaPlaybackCaller {
    // Hotfix hook; when set, calls may be intercepted and answered by the patch
    public static Interceptable $ic;
    /**
     * Per-instance holder that goes with $ic, transient so Java serialization skips it; no code in
     * this class reads or writes it.
     */
    public transient FieldHolder $fh;

    public MediaPlaybackCaller() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // With a flag of 1 or 3 the interceptor runs the constructor body for this instance;
            // with 0 or 2 the empty default applies.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    /**
     * 可播放的列表音频类型
     * @return 音频类型
     */
    public static int getAudioType() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // invokeV has no arguments; the type value comes from result.intValue.
            InterceptResult result = interceptable.invokeV(65537, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MMediaApiGen execution = CommunicationManager.getInstance().getApiFactory().create(MMediaApiGen.class);
        if (execution != null) {
            return execution.getAudioType();
        } else {
            // -1 means no media implementation was found. It equals the video getter's fallback,
            // so the two types cannot be told apart in that case.
            return -1;
        }
    }

    /**
     * 可播放的列表视频类型
     * @return 视频类型
     */
    public static int getVideoType() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65538, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MMediaApiGen execution = CommunicationManager.getInstance().getApiFactory().create(MMediaApiGen.class);
        if (execution != null) {
            return execution.getVideoType();
        } else {
            // -1 when no implementation is available.
            return -1;
        }
    }

    /**
     * 播放单个本地视频文件
     * @param activity 宿主
     * @param cloudFile 播放信息
     */
    public static void playSingleLocalVideoFile(Activity activity, CloudFile cloudFile) {
        Interceptable interceptable = $ic;
        // activity and cloudFile go through invokeLL unchanged and are forwarded as given.
        if (interceptable != null && interceptable.invokeLL(65543, null, activity, cloudFile) != null) {
            return;
        }
        MMediaApiGen execution = CommunicationManager.getInstance().getApiFactory().create(MMediaApiGen.class);
        if (execution != null) {
            execution.playSingleLocalVideoFile(activity, cloudFile);
        }
    }

    /**
     * 播放媒体文件
     * @param kindOfMedia 媒体类型
     * @param fileUri 要播放的文件uri
     * @param projection contentProvider支持字段数组
     * @param selection 筛选字段
     * @param selectionArgs 筛选字段参数
     * @param sortOrder 排序字段
     * @param carryOverExtra 透传数据
     */
    public static void playMediaFile(int kindOfMedia, Uri fileUri, String[] projection, String selection,
                                     String[] selectionArgs, String sortOrder, CloudFile carryOverExtra, String fromTag) {
        Interceptable interceptable = $ic;
        // Eight arguments are packed into an Object[] in parameter order; kindOfMedia is boxed to
        // an Integer at index 0. The String arrays are passed as the same references and are not
        // copied here.
        if (interceptable != null && interceptable.invokeCommon(65541, null, new Object[]{kindOfMedia, fileUri,
                projection, selection, selectionArgs, sortOrder, carryOverExtra, fromTag}) != null) {
            return;
        }
        MMediaApiGen execution = CommunicationManager.getInstance().getApiFactory().create(MMediaApiGen.class);
        if (execution != null) {
            execution.playMediaFile(kindOfMedia, fileUri, projection, selection, selectionArgs, sortOrder,
                    carryOverExtra, fromTag);
        }
    }

    /**
     * Overload that plays from an in-memory list instead of a content query; kindOfMedia selects
     * the media kind, and extra is forwarded alongside the list.
     */
    public static void playMediaFile(int kindOfMedia, List<CloudFile> playList, CloudFile extra) {
        Interceptable interceptable = $ic;
        // invokeILL keeps kindOfMedia as an int, followed by the list and the extra file.
        if (interceptable != null && interceptable.invokeILL(65542, null, kindOfMedia, playList, extra) != null) {
            return;
        }
        MMediaApiGen execution = CommunicationManager.getInstance().getApiFactory().create(MMediaApiGen.class);
        if (execution != null) {
            execution.playMediaFile(kindOfMedia, playList, extra);
        }
    }

    /**
     * 打开文档
     * @param context host
     * @param uriPath 文件路径
     * @param id 文档id
     * @param mimeType 文件类型
     */
    public static void openDoc(Context context, String uriPath, long id, String serverPath, String mimeType) {
        Interceptable interceptable = $ic;
        // id is a long, so the arguments go through invokeCommon, where id is boxed to a Long in
        // the Object[].
        if (interceptable != null && interceptable.invokeCommon(65539, null, new Object[]{context, uriPath, id,
                serverPath, mimeType}) != null) {
            return;
        }
        MMediaApiGen execution = CommunicationManager.getInstance().getApiFactory().create(MMediaApiGen.class);
        if (execution != null) {
            // All five values are forwarded in order; serverPath and mimeType are not checked
            // here.
            execution.openDoc(context, uriPath, id, serverPath, mimeType);
        }
    }

    /**
     * 播放本地视频
     * @param context host
     * @param path 播放路径
     */
    public static void playLocalVideo(Context context, String path) {
        Interceptable interceptable = $ic;
        // The path string is forwarded as given; an empty or null path is not rejected by this
        // class.
        if (interceptable != null && interceptable.invokeLL(65540, null, context, path) != null) {
            return;
        }
        MMediaApiGen execution = CommunicationManager.getInstance().getApiFactory().create(MMediaApiGen.class);
        if (execution != null) {
            execution.playLocalVideo(context, path);
        }
    }
}
