/*
 * A Runnable that hands a timeout to the static ImageLoader.onTimeout, along with the loader
 * captured at construction; each run calls that handler again.
 */
package com.baidu.netdisk.base.imageloader;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

/**
 * 超时回调，交给加载器处理超时
 */
public class ImageLoader$6 implements Runnable {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public ImageLoader this$0;

    public ImageLoader$6(ImageLoader imageLoader) {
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
    public void run() {
        Interceptable interceptable = $ic;
        // The body runs when no interceptor is installed or when the interceptor returns null; a
        // non-null result means the interceptor handled run itself, and onTimeout is not called.
        if (interceptable == null || interceptable.invokeV(1048576, this) == null) {
            ImageLoader.onTimeout(this.this$0);
        }
    }
}
