/*
 * Defines three string constants for player usage modes: list, seamless and pip. As static final
 * literals, they are compile-time constants that get inlined wherever they are referenced. The
 * class has no other behaviour beyond a constructor hooked to the $ic interceptor.
 */
package com.baidu.netdisk.videofeed.detail.player.util;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

// 播放器使用场景（usage）常量集合。
public final class PlayerModes {
    public static Interceptable $ic;

    // 列表
    public static final String MODE_LIST = "list";

    // 无缝
    public static final String MODE_SEAMLESS = "seamless";

    // 画中画
    public static final String MODE_PIP = "pip";

    public transient FieldHolder $fh;

    /**
     * If $ic is set and bit 1 of the init flag comes back set, invokeInitBody runs instead, and
     * the constructor returns early.
     */
    public PlayerModes() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }
}
