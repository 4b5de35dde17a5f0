/*
 * A holder for an image width and height, which the constructor stores in public, mutable fields.
 */
package com.baidu.netdisk.base.imageloader;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

/**
 * 图片尺寸类
 */
public class ImageSize {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public int mHeight;
    public int mWidth;

    /**
     * If an interceptor is installed and sets bit 1 of its init flag, the interceptor performs
     * construction and both fields stay 0; note that the arguments come as width then height,
     * while the fields are declared height first.
     */
    public ImageSize(int width, int height) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            Object[] args = {Integer.valueOf(width), Integer.valueOf(height)};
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
        this.mWidth = width;
        this.mHeight = height;
    }
}
