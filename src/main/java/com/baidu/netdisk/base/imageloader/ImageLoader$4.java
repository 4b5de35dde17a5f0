/*
 * Glide listener for one untyped load that reports the result to the ImageLoader that built it. A
 * failure calls handleLoadFailed, and a ready resource calls handleResourceReady with the stored
 * url, the target's request, the data source and two false flags. The constructor and both
 * callbacks defer to the static interceptor when it is set, and use its result when that result is
 * non-null. Otherwise they run their own body and return false, so Glide still updates the target.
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

public class ImageLoader$4 implements RequestListener {

    /**
     * Static hook consulted by the constructor and both callbacks before their default bodies.
     */
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public ImageLoader this$0;
    /**
     * URL given at construction and reported with each ready resource.
     */
    public String val$url;

    public ImageLoader$4(ImageLoader imageLoader, String str) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            Object[] objArr = {imageLoader, str};
            newInitContext.initArgs = objArr;
            interceptable.invokeUnInit(65536, newInitContext);
            int i = newInitContext.flag;
            // Flag bit 1 from the interceptor means initialisation is already done, so the fields
            // are left unassigned.
            if ((i & 1) != 0) {
                int i2 = i & 2;
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65536, newInitContext);
                return;
            }
        }
        this.this$0 = imageLoader;
        this.val$url = str;
    }

    @Override // com.bralatec.glide.request.RequestListener
    public boolean onLoadFailed(@Nullable GlideException glideException, Object obj, Target target, boolean z) {
        InterceptResult invokeCommon;
        Interceptable interceptable = $ic;
        // Falls through to the loader's failure handling unless the interceptor returns a result.
        if (interceptable == null || (invokeCommon = interceptable.invokeCommon(1048576, this, new Object[]{glideException, obj, target, Boolean.valueOf(z)})) == null) {
            this.this$0.handleLoadFailed();
            // False keeps Glide responsible for sending the failure to the target.
            return false;
        }
        return invokeCommon.booleanValue;
    }

    @Override // com.bralatec.glide.request.RequestListener
    public boolean onResourceReady(Object obj, Object obj2, Target target, DataSource dataSource, boolean z) {
        InterceptResult invokeCommon;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeCommon = interceptable.invokeCommon(1048577, this, new Object[]{obj, obj2, target, dataSource, Boolean.valueOf(z)})) == null) {
            // The target must be non-null, because its current request is passed to the loader.
            this.this$0.handleResourceReady(this.val$url, target.getRequest(), dataSource, false, false);
            return false;
        }
        return invokeCommon.booleanValue;
    }
}
