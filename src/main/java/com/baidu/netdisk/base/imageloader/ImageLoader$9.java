/*
 * Reports to the loader the same way as ImageLoader$5, with one difference: if Glide reports a
 * ready resource with a null target, the loader is not told, because there is no request to read.
 * Failures go to the loader's failure handler. Both callbacks return false, so Glide still
 * notifies the target.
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
 * 图片加载结果监听：失败时通知加载器，成功且 target 不为空时把资源交给加载器处理
 */
public class ImageLoader$9 implements RequestListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    /**
     * Fixed at construction and passed back as the first argument of handleResource.
     */
    public String val$url;
    public ImageLoader this$0;

    /**
     * When an installed interceptor sets bit 1 of the init flag, construction is handed to the
     * interceptor and neither field is assigned.
     */
    public ImageLoader$9(ImageLoader imageLoader, String url) {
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
            // The interceptor can answer this callback instead of the code below; only a null
            // result lets the loader be notified.
            InterceptResult invokeCommon = interceptable.invokeCommon(1048576, this, new Object[]{glideException, model, target, Boolean.valueOf(isFirstResource)});
            if (invokeCommon != null) {
                return invokeCommon.booleanValue;
            }
        }
        // Called whether or not glideException is null.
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
        // Without this guard, target.getRequest() would throw a NullPointerException; with a null
        // target the resource never reaches handleResource, and the method still returns false.
        if (target != null) {
            this.this$0.handleResource(this.val$url, target.getRequest(), dataSource, true, false);
        }
        return false;
    }
}
