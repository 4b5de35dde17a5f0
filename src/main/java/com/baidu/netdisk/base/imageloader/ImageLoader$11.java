/*
 * Glide listener for an avatar load from a URL that only writes diagnostics. A failure is ignored
 * and returns false, and success logs the data source and the captured URL under the "GlideHelper"
 * tag. The owning ImageLoader is stored, but neither callback notifies it. The static interceptor
 * can take over the constructor or either callback; when it returns a result, that result's
 * boolean is returned instead.
 */
package com.baidu.netdisk.base.imageloader;

import androidx.annotation.Nullable;

import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;
import com.bralatec.glide.load.DataSource;
import com.bralatec.glide.load.engine.GlideException;
import com.bralatec.glide.request.RequestListener;
import com.bralatec.glide.request.target.Target;

public class ImageLoader$11 implements RequestListener {

    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public ImageLoader this$0;
    /**
     * URL of the avatar request, used only in the success log line.
     */
    public String val$url;

    public ImageLoader$11(ImageLoader imageLoader, String str) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            Object[] objArr = {imageLoader, str};
            newInitContext.initArgs = objArr;
            interceptable.invokeUnInit(65536, newInitContext);
            int i = newInitContext.flag;
            // Bit 1 of the flag means the interceptor has run the init body, so the constructor
            // returns with both fields unassigned.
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
        // Without an interceptor result, the failure is silently passed over and Glide continues
        // with its own handling.
        if (interceptable == null || (invokeCommon = interceptable.invokeCommon(1048576, this, new Object[]{glideException, obj, target, Boolean.valueOf(z)})) == null) {
            return false;
        }
        return invokeCommon.booleanValue;
    }

    @Override // com.bralatec.glide.request.RequestListener
    public boolean onResourceReady(Object obj, Object obj2, Target target, DataSource dataSource, boolean z) {
        InterceptResult invokeCommon;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeCommon = interceptable.invokeCommon(1048577, this, new Object[]{obj, obj2, target, dataSource, Boolean.valueOf(z)})) == null) {
            // The data source shows whether the image came from a cache or a fresh fetch, which
            // makes this line useful for checking avatar caching.
            KernelLog.d("GlideHelper", "beginAvatarOptions url dataSource = " + dataSource + " url = " + this.val$url);
            return false;
        }
        return invokeCommon.booleanValue;
    }
}
