/*
 * Bridges one Glide request back to the ImageLoader that made it. A failed load calls the loader's
 * failure handler. A ready resource is passed on with the URL captured at construction, the
 * target's current request and the data source. Both callbacks return false, so under the Glide
 * listener contract the target still gets its own failure or resource callback after the loader
 * has been told.
 */
package com.baidu.netdisk.base.imageloader;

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

/**
 * 图片加载结果监听：失败时通知加载器，成功时把资源交给加载器处理
 */
public class ImageLoader$5 implements RequestListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    /**
     * The URL captured at construction; it goes back unchanged as the first argument of
     * handleResource.
     */
    public String val$url;
    public ImageLoader this$0;

    /**
     * When a Titan interceptor is installed and sets bit 1 of the init flag, the interceptor runs
     * the constructor body itself and the two field assignments below are skipped, so both fields
     * stay null.
     */
    public ImageLoader$5(ImageLoader imageLoader, String url) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            Object[] args = new Object[2];
            newInitContext.initArgs = args;
            args[0] = imageLoader;
            args[1] = url;
            interceptable.invokeUnInit(65536, newInitContext);
            int flag = newInitContext.flag;
            if ((flag & 1) != 0) {
                int flagBits = flag & 2;
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65536, newInitContext);
                return;
            }
        }
        this.this$0 = imageLoader;
        this.val$url = url;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException glideException, Object model, Target target, boolean isFirstResource) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // A non-null interceptor result replaces the whole callback, return value included; a
            // null result falls through to the normal handling below.
            InterceptResult invokeCommon = interceptable.invokeCommon(1048576, this, new Object[]{glideException, model, target, Boolean.valueOf(isFirstResource)});
            if (invokeCommon != null) {
                return invokeCommon.booleanValue;
            }
        }
        this.this$0.handleLoadFailure();
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeCommon = interceptable.invokeCommon(1048577, this, new Object[]{resource, model, target, dataSource, Boolean.valueOf(isFirstResource)});
            if (invokeCommon != null) {
                return invokeCommon.booleanValue;
            }
        }
        // The target is used directly to read its current request; ImageLoader$9 is the variant
        // that skips this call when the target is null.
        this.this$0.handleResource(this.val$url, target.getRequest(), dataSource, true, false);
        return false;
    }
}
