/*
 * Requests the current account's recent-video list through IVideoRecent and passes a result
 * receiver bound to this presenter and the main looper. The constructor wires up the context, a
 * VideoRecentSender and one VideoRecentListResult, and every loadRecentList call reuses that same
 * receiver. The receiver's success handler only delegates to the base class, and its failure
 * handler returns false for every error. Each method first offers its call to the static
 * Interceptable and skips its own body when that returns a non-null result.
 */
package com.baidu.netdisk.videoservice;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.netdisk.util.receiver.ErrorType;
import com.baidu.netdisk.videoservice.service.IVideoRecent;
import com.baidu.netdisk.videoservice.service.VideoRecentSender;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class VideoRecentPresent {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public static final String TAG = "VideoRecentPresent";
    public Context mContext;
    public VideoRecentListResult listResult;
    public IVideoRecent videoRecentService;

    public VideoRecentPresent(@NonNull Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext initContext = TitanRuntime.newInitContext();
            initContext.initArgs = new Object[]{context};
            interceptable.invokeUnInit(65536, initContext);
            if ((initContext.flag & 1) != 0) {
                initContext.thisArg = this;
                interceptable.invokeInitBody(65536, initContext);
                return;
            }
        }
        this.mContext = context;
        this.videoRecentService = new VideoRecentSender();
        // The receiver is created once and holds this presenter as its target together with a
        // Handler on the main looper.
        this.listResult = new VideoRecentListResult(this, new Handler(Looper.getMainLooper()));
    }

    public void loadRecentList() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048576, this) == null) {
            // bduss and uid are read at call time, so a request made after an account switch
            // carries the new account while the same receiver handles the reply.
            this.videoRecentService.recentList(this.mContext, this.listResult, AccountUtils.getInstance().getBduss(), AccountUtils.getInstance().getUid());
        }
    }

    private static class VideoRecentListResult extends BaseResultReceiver<VideoRecentPresent> {
        public static Interceptable $ic;
        public transient FieldHolder $fh;

        private VideoRecentListResult(@NonNull VideoRecentPresent videoRecentPresent, @NonNull Handler handler) {
            // super must run before the interceptor check, so the base receiver is set up with the
            // presenter and handler even when the interceptor takes over the rest of construction.
            super(videoRecentPresent, handler, null);
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InitContext initContext = TitanRuntime.newInitContext();
                initContext.initArgs = new Object[]{videoRecentPresent, handler};
                interceptable.invokeUnInit(65536, initContext);
                if ((initContext.flag & 1) != 0) {
                    initContext.thisArg = this;
                    interceptable.invokeInitBody(65536, initContext);
                    return;
                }
            }
        }

        @Override
        public void onSuccess(@NonNull VideoRecentPresent videoRecentPresent, @Nullable Bundle bundle) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeLL(1048578, this, videoRecentPresent, bundle) == null) {
                super.onSuccess(videoRecentPresent, bundle);
            }
        }

        @Override
        public boolean onFailed(@NonNull VideoRecentPresent videoRecentPresent, @NonNull ErrorType errorType, int errorCode, @NonNull Bundle bundle) {
            InterceptResult result;
            Interceptable interceptable = $ic;
            if (interceptable != null && (result = interceptable.invokeLLIL(1048576, this, videoRecentPresent, errorType, errorCode, bundle)) != null) {
                return result.booleanValue;
            }
            // Every error type and code gets the same false result, and this class adds no error
            // handling of its own.
            return false;
        }
    }
}
