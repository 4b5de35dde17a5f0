/*
 * Background task that clears the smooth-video cache entry for one key away from the calling
 * thread. doInBackground casts its arguments to String[] and passes them to preload. preload reads
 * only the first element and hands it to the VideoCacheManager singleton. It always returns null,
 * because the task produces no result.
 */
package com.baidu.netdisk.ui.preview.video.presenter;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.net.CompatAsyncTask;
import com.baidu.netdisk.preload.model.VideoCacheManager;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class VideoPlayerPresenter$2 extends CompatAsyncTask {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public VideoPlayerPresenter this$0;

    public VideoPlayerPresenter$2(VideoPlayerPresenter this$0) {
        Interceptable $ad = $ic;
        if ($ad != null) {
            // Titan hotfix hook: a patch may take over the constructor body
            InitContext context = TitanRuntime.newInitContext();
            (context.initArgs = new Object[1])[0] = this$0;
            $ad.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int superFlag = flag & 2;
                context.thisArg = this;
                $ad.invokeInitBody(65536, context);
                return;
            }
        }
        this.this$0 = this$0;
    }

    @Override // com.baidu.netdisk.kernel.net.CompatAsyncTask
    public Object doInBackground(Object[] args) {
        // The runtime array must be a String[], or this cast throws ClassCastException.
        return preload((String[]) args);
    }

    public Void preload(String... args) {
        InterceptResult invokeL;
        Interceptable $ad = $ic;
        // A non-null interceptor result replaces the whole body, and its objValue is returned as
        // the task result.
        if ($ad != null && (invokeL = $ad.invokeL(1048577, this, args)) != null) {
            return (Void) invokeL.objValue;
        }
        // A null array, or a null or empty first string, skips the clear. An empty array would
        // throw at args[0], and any elements after the first are ignored.
        if (!(args == null || TextUtils.isEmpty(args[0]))) {
            VideoCacheManager.getInstance().clearSmoothVideoCache(args[0]);
        }
        return null;
    }
}
