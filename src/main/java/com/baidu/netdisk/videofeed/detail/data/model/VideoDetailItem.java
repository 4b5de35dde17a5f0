/*
 * Pairs a template name with its VideoDetailEntity payload as one list entry. It is Serializable,
 * and $fh is transient, so the interceptor's field holder is left out of Java serialization.
 */
package com.baidu.netdisk.videofeed.detail.data.model;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.io.Serializable;

public class VideoDetailItem implements Serializable {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public String tplName;
    public VideoDetailEntity content;

    public VideoDetailItem() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }
}
