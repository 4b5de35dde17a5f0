/*
 * Lists, adds, deletes and updates video marks for a file by sending each request as an Intent to
 * a service in another package and handing back LiveData fed by the reply. Every method builds an
 * explicit Intent and attaches a fresh LiveResultReceiver that unpacks the reply Bundle. It sets
 * an action naming the operation plus the shared "VideoMarkService" category, and stores arguments
 * under keys that prefix the argument name with its Java type. The Intent goes out through
 * ContextKt.startService using the stored Context, and the caller observes the receiver's LiveData
 * for the Result. Before any of this, each method lets a Titan patch answer instead, keyed by its
 * own method id.
 */
package com.baidu.netdisk.ui.preview.video;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.LiveData;

import com.baidu.netdisk.account.Evidence;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.kotlin.service.LiveResultReceiver;
import com.baidu.netdisk.kotlin.service.Result;
import com.baidu.netdisk.kotlin.service.extension.ContextKt;
import com.baidu.netdisk.ui.preview.video.model.response.VideoMark;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.List;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

/**
 * Holds no per-request state besides the Context, so one instance can issue many requests; each
 * call builds its own Intent and receiver.
 */
public final class VideoMarkServiceImpl implements IVideoMarkService {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * Context used to start the remote service; set once in the constructor and never reassigned
     * in this class.
     */
    @NotNull
    public Context mContext;

    public VideoMarkServiceImpl(@NotNull Context context) {
        // Titan hotfix hook: a patch may take over construction
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext initContext = TitanRuntime.newInitContext();
            (initContext.initArgs = new Object[1])[0] = context;
            interceptable.invokeUnInit(65536, initContext);
            int flag = initContext.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                initContext.thisArg = this;
                interceptable.invokeInitBody(65536, initContext);
                return;
            }
        }
        // Reached only when no patch ran the constructor body; otherwise setting mContext is left
        // to the patch.
        this.mContext = context;
    }

    @Override // com.baidu.netdisk.ui.preview.video.IVideoMarkService
    @NotNull
    public LiveData<Result<List<VideoMark>>> listVideoMarks(@NotNull Evidence evidence, @NotNull String fsid) {
        InterceptResult result;
        Interceptable interceptable = $ic;
        // If a patch under id 1048578 returns a non-null result, its LiveData is returned and no
        // Intent is sent; a null result falls through to the normal path.
        if (interceptable != null && (result = interceptable.invokeLL(1048578, this, evidence, fsid)) != null) {
            return (LiveData) result.objValue;
        }
        Intent intent = new Intent();
        // The explicit component names the service by package and class, so delivery does not
        // depend on resolving the action or category.
        intent.setComponent(new ComponentName("com.baidu.netdisk.lite", "com.baidu.netdisk.service.NetdiskService"));
        // One receiver per call, so replies to concurrent requests stay separate; its LiveData is
        // what the caller gets back.
        LiveResultReceiver liveResultReceiver = new LiveResultReceiver<List<VideoMark>>() {
            public static Interceptable $ic;
            public transient FieldHolder $fh;

            {
                // The enclosing VideoMarkServiceImpl is handed to a patch as the receiver's one
                // init argument.
                Interceptable interceptable = $ic;
                if (interceptable != null) {
                    InitContext initContext = TitanRuntime.newInitContext();
                    (initContext.initArgs = new Object[1])[0] = VideoMarkServiceImpl.this;
                    interceptable.invokeUnInit(65536, initContext);
                    int flag = initContext.flag;
                    if ((flag & 1) != 0) {
                        int i = flag & 2;
                        initContext.thisArg = this;
                        interceptable.invokeInitBody(65536, initContext);
                    }
                }
            }

            @Override // com.baidu.netdisk.kotlin.service.LiveResultReceiver
            public List<VideoMark> getData(Bundle bundle) {
                InterceptResult result;
                Interceptable interceptable = $ic;
                if (interceptable != null && (result = interceptable.invokeL(1048577, this, bundle)) != null) {
                    return (List) result.objValue;
                }
                // The reply Bundle carries the mark list under "com.baidu.netdisk.RESULT"; a
                // missing key yields null rather than an empty list.
                return bundle.getParcelableArrayList("com.baidu.netdisk.RESULT");
            }
        };
        // The receiver travels inside the Intent, which is how the service reaches back with its
        // result.
        intent.putExtra("android.os.ResultReceiverresultReceiver", liveResultReceiver);
        // The action picks the operation, while the category is the same for all four calls.
        intent.setAction("com.baidu.netdisk.ui.preview.video.ACTION_GETVIDEOMARKS");
        intent.addCategory("VideoMarkService");
        // Keys are built as two underscores, the argument's fully qualified type, two underscores,
        // then the parameter name, e.g. fsid typed String gives __java.lang.String__fsid.
        intent.putExtra("__com.baidu.netdisk.account.Evidence__evidence", evidence);
        intent.putExtra("__java.lang.String__fsid", fsid);
        // Started with the stored Context, passing along the package, the NetdiskJobService class
        // name and the shared error handler from ServiceErrorHandler.
        ContextKt.startService(this.mContext, intent, "com.baidu.netdisk.lite", "com.baidu.netdisk.service.NetdiskJobService", ServiceErrorHandler.getErrorHandler());
        // The method returns the receiver's LiveData without waiting on the request; callers
        // observe it for the Result.
        return liveResultReceiver.asLiveData();
    }

    @Override // com.baidu.netdisk.ui.preview.video.IVideoMarkService
    @NotNull
    public LiveData<Result<Unit>> addVideoMark(@NotNull Evidence evidence, @NotNull VideoMark videoMark, @NotNull String fsid) {
        InterceptResult result;
        Interceptable interceptable = $ic;
        // Patch id 1048576 belongs to addVideoMark; each of the four methods has a distinct id, so
        // a patch can replace one without touching the others.
        if (interceptable != null && (result = interceptable.invokeLLL(1048576, this, evidence, videoMark, fsid)) != null) {
            return (LiveData) result.objValue;
        }
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.baidu.netdisk.lite", "com.baidu.netdisk.service.NetdiskService"));
        // Typed Unit because the operation yields no value for the caller.
        LiveResultReceiver liveResultReceiver = new LiveResultReceiver<Unit>() {
            public static Interceptable $ic;
            public transient FieldHolder $fh;

            {
                Interceptable interceptable = $ic;
                if (interceptable != null) {
                    InitContext initContext = TitanRuntime.newInitContext();
                    (initContext.initArgs = new Object[1])[0] = VideoMarkServiceImpl.this;
                    interceptable.invokeUnInit(65536, initContext);
                    int flag = initContext.flag;
                    if ((flag & 1) != 0) {
                        int i = flag & 2;
                        initContext.thisArg = this;
                        interceptable.invokeInitBody(65536, initContext);
                    }
                }
            }

            @Override // com.baidu.netdisk.kotlin.service.LiveResultReceiver
            public Unit getData(Bundle bundle) {
                InterceptResult result;
                Interceptable interceptable = $ic;
                // The condition is inverted relative to the list receiver: with no patch, or a
                // patch returning null, the Bundle entry is used; only a non-null patch result
                // replaces it.
                if (interceptable == null || (result = interceptable.invokeL(1048577, this, bundle)) == null) {
                    // The cast through Object lets the Parcelable lookup compile against Unit; a
                    // missing key gives null.
                    return (Unit) (Object) bundle.getParcelable("com.baidu.netdisk.RESULT");
                }
                return (Unit) result.objValue;
            }
        };
        intent.putExtra("android.os.ResultReceiverresultReceiver", liveResultReceiver);
        intent.setAction("com.baidu.netdisk.ui.preview.video.ACTION_ADDVIDEOMARK");
        intent.addCategory("VideoMarkService");
        intent.putExtra("__com.baidu.netdisk.account.Evidence__evidence", evidence);
        // The whole VideoMark goes in under the videoMarkRawData key, the same key updateVideoMark
        // uses.
        intent.putExtra("__com.baidu.netdisk.ui.preview.video.model.response.VideoMark__videoMarkRawData", videoMark);
        intent.putExtra("__java.lang.String__fsid", fsid);
        ContextKt.startService(this.mContext, intent, "com.baidu.netdisk.lite", "com.baidu.netdisk.service.NetdiskJobService", ServiceErrorHandler.getErrorHandler());
        return liveResultReceiver.asLiveData();
    }

    @Override // com.baidu.netdisk.ui.preview.video.IVideoMarkService
    @NotNull
    public LiveData<Result<Unit>> deleteVideoMark(@NotNull Evidence evidence, @NotNull String markTime, @NotNull String fsid) {
        InterceptResult result;
        Interceptable interceptable = $ic;
        // Id 1048579 is for delete, which identifies the mark by its markTime string and fsid
        // rather than by a VideoMark object.
        if (interceptable != null && (result = interceptable.invokeLLL(1048579, this, evidence, markTime, fsid)) != null) {
            return (LiveData) result.objValue;
        }
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.baidu.netdisk.lite", "com.baidu.netdisk.service.NetdiskService"));
        LiveResultReceiver liveResultReceiver = new LiveResultReceiver<Unit>() {
            public static Interceptable $ic;
            public transient FieldHolder $fh;

            {
                Interceptable interceptable = $ic;
                if (interceptable != null) {
                    InitContext initContext = TitanRuntime.newInitContext();
                    (initContext.initArgs = new Object[1])[0] = VideoMarkServiceImpl.this;
                    interceptable.invokeUnInit(65536, initContext);
                    int flag = initContext.flag;
                    if ((flag & 1) != 0) {
                        int i = flag & 2;
                        initContext.thisArg = this;
                        interceptable.invokeInitBody(65536, initContext);
                    }
                }
            }

            @Override // com.baidu.netdisk.kotlin.service.LiveResultReceiver
            public Unit getData(Bundle bundle) {
                InterceptResult result;
                Interceptable interceptable = $ic;
                if (interceptable == null || (result = interceptable.invokeL(1048577, this, bundle)) == null) {
                    return (Unit) (Object) bundle.getParcelable("com.baidu.netdisk.RESULT");
                }
                return (Unit) result.objValue;
            }
        };
        intent.putExtra("android.os.ResultReceiverresultReceiver", liveResultReceiver);
        intent.setAction("com.baidu.netdisk.ui.preview.video.ACTION_DELETEVIDEOMARK");
        intent.addCategory("VideoMarkService");
        intent.putExtra("__com.baidu.netdisk.account.Evidence__evidence", evidence);
        // markTime is sent as a String exactly as given, with no parsing or checking here.
        intent.putExtra("__java.lang.String__markTime", markTime);
        intent.putExtra("__java.lang.String__fsid", fsid);
        ContextKt.startService(this.mContext, intent, "com.baidu.netdisk.lite", "com.baidu.netdisk.service.NetdiskJobService", ServiceErrorHandler.getErrorHandler());
        return liveResultReceiver.asLiveData();
    }

    @Override // com.baidu.netdisk.ui.preview.video.IVideoMarkService
    @NotNull
    public LiveData<Result<Unit>> updateVideoMark(@NotNull Evidence evidence, @NotNull VideoMark videoMark, @NotNull String fsid) {
        InterceptResult result;
        Interceptable interceptable = $ic;
        // Id 1048577 is for update; the receivers' getData hooks also use 1048577, but each checks
        // the $ic of its own anonymous class.
        if (interceptable != null && (result = interceptable.invokeLLL(1048577, this, evidence, videoMark, fsid)) != null) {
            return (LiveData) result.objValue;
        }
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.baidu.netdisk.lite", "com.baidu.netdisk.service.NetdiskService"));
        LiveResultReceiver liveResultReceiver = new LiveResultReceiver<Unit>() {
            public static Interceptable $ic;
            public transient FieldHolder $fh;

            {
                Interceptable interceptable = $ic;
                if (interceptable != null) {
                    InitContext initContext = TitanRuntime.newInitContext();
                    (initContext.initArgs = new Object[1])[0] = VideoMarkServiceImpl.this;
                    interceptable.invokeUnInit(65536, initContext);
                    int flag = initContext.flag;
                    if ((flag & 1) != 0) {
                        int i = flag & 2;
                        initContext.thisArg = this;
                        interceptable.invokeInitBody(65536, initContext);
                    }
                }
            }

            @Override // com.baidu.netdisk.kotlin.service.LiveResultReceiver
            public Unit getData(Bundle bundle) {
                InterceptResult result;
                Interceptable interceptable = $ic;
                if (interceptable == null || (result = interceptable.invokeL(1048577, this, bundle)) == null) {
                    return (Unit) (Object) bundle.getParcelable("com.baidu.netdisk.RESULT");
                }
                return (Unit) result.objValue;
            }
        };
        intent.putExtra("android.os.ResultReceiverresultReceiver", liveResultReceiver);
        // Update sends the same extras as add, so the action is the only field that tells the two
        // requests apart.
        intent.setAction("com.baidu.netdisk.ui.preview.video.ACTION_UPDATEVIDEOMARK");
        intent.addCategory("VideoMarkService");
        intent.putExtra("__com.baidu.netdisk.account.Evidence__evidence", evidence);
        intent.putExtra("__com.baidu.netdisk.ui.preview.video.model.response.VideoMark__videoMarkRawData", videoMark);
        intent.putExtra("__java.lang.String__fsid", fsid);
        ContextKt.startService(this.mContext, intent, "com.baidu.netdisk.lite", "com.baidu.netdisk.service.NetdiskJobService", ServiceErrorHandler.getErrorHandler());
        return liveResultReceiver.asLiveData();
    }
}
