/*
 * Provides the final concrete subclass that PlayerStatisticsDispatcherImpl creates for its
 * INSTANCE. Its constructor runs the superclass constructor, which checks that class's interceptor
 * with id 65537, and then checks its own static $ic with id 65536.
 */
package com.baidu.searchbox.player.ubc;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public final class PlayerStatisticsDispatcherImpl$1 extends PlayerStatisticsDispatcherImpl {
    /**
     * A separate static from PlayerStatisticsDispatcherImpl.$ic, which is the field the inherited
     * callbacks read.
     */
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public PlayerStatisticsDispatcherImpl$1() {
        super();
        // hotfix runtime may take over the constructor body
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
