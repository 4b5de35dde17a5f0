/*
 * Bitmap-typed Glide listener that relays each outcome to a caller-supplied GlideLoadingListener
 * and then to the owning ImageLoader. On failure the caller gets onLoadFailed with two nulls,
 * followed by handleLoadFailed. On success the caller gets the bitmap, followed by
 * handleResourceReady with the url, the target's request, the data source, true and false. The
 * static interceptor can take over the constructor or either callback, and the default bodies
 * return false so Glide still delivers the result to the target.
 */
package com.baidu.netdisk.base.imageloader;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;
import com.bralatec.glide.load.DataSource;
import com.bralatec.glide.load.engine.GlideException;
import com.bralatec.glide.request.RequestListener;
import com.bralatec.glide.request.target.Target;

public class ImageLoader$15 implements RequestListener<Bitmap> {

    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public ImageLoader this$0;
    /**
     * Caller's callback, used without a null check, so it has to be provided.
     */
    public GlideLoadingListener val$listener;
    public String val$url;

    public ImageLoader$15(ImageLoader imageLoader, GlideLoadingListener glideLoadingListener, String str) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            Object[] objArr = {imageLoader, glideLoadingListener, str};
            newInitContext.initArgs = objArr;
            interceptable.invokeUnInit(65536, newInitContext);
            int i = newInitContext.flag;
            // Early return when the interceptor has run initialisation (flag bit 1); the fields
            // are then never set here.
            if ((i & 1) != 0) {
                int i2 = i & 2;
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65536, newInitContext);
                return;
            }
        }
        this.this$0 = imageLoader;
        this.val$listener = glideLoadingListener;
        this.val$url = str;
    }

    @Override // com.bralatec.glide.request.RequestListener
    public boolean onLoadFailed(@Nullable GlideException glideException, Object obj, Target<Bitmap> target, boolean z) {
        InterceptResult invokeCommon;
        Interceptable interceptable = $ic;
        // A non-null interceptor result replaces the body, and the caller and loader are then not
        // notified.
        if (interceptable == null || (invokeCommon = interceptable.invokeCommon(1048577, this, new Object[]{glideException, obj, target, Boolean.valueOf(z)})) == null) {
            // The caller learns only that the load failed; the Glide exception is not passed to
            // it.
            this.val$listener.onLoadFailed(null, null);
            this.this$0.handleLoadFailed();
            return false;
        }
        return invokeCommon.booleanValue;
    }

    @Override // com.bralatec.glide.request.RequestListener
    public boolean onResourceReady(Bitmap bitmap, Object obj, Target<Bitmap> target, DataSource dataSource, boolean z) {
        InterceptResult invokeCommon;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeCommon = interceptable.invokeCommon(1048576, this, new Object[]{bitmap, obj, target, dataSource, Boolean.valueOf(z)})) == null) {
            this.val$listener.onResourceReady(null, bitmap);
            // The target must be non-null, because its request is read and passed to the loader
            // along with the url.
            this.this$0.handleResourceReady(this.val$url, target.getRequest(), dataSource, true, false);
            return false;
        }
        return invokeCommon.booleanValue;
    }
}
