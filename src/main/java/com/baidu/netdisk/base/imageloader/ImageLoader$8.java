/*
 * A Glide request listener that does nothing of its own. Both callbacks return false without
 * calling the loader, so Glide goes on to notify the target and any other listeners in the usual
 * way. The ImageLoader passed to the constructor is only stored; neither callback reads it.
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
 * 不做任何处理的加载监听
 */
public class ImageLoader$8 implements RequestListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    /**
     * Set by the constructor; neither callback reads it.
     */
    public ImageLoader this$0;

    /**
     * If an interceptor is installed and its init flag has bit 1 set, the interceptor takes over
     * construction and this$0 is left null.
     */
    public ImageLoader$8(ImageLoader imageLoader) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            Object[] args = {imageLoader};
            newInitContext.initArgs = args;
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
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException glideException, Object model, Target target, boolean isFirstResource) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // A non-null intercept result supplies the return value; otherwise the default false
            // is returned.
            InterceptResult invokeCommon = interceptable.invokeCommon(1048576, this, new Object[]{glideException, model, target, Boolean.valueOf(isFirstResource)});
            if (invokeCommon != null) {
                return invokeCommon.booleanValue;
            }
        }
        // Returning false lets Glide report the failure to the target as usual; returning true
        // would consume it.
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
        // Same contract as onLoadFailed: false means the resource is still delivered to the
        // target.
        return false;
    }
}
