/*
 * Provides the final concrete subclass that PlayerStatDispatcherImpl instantiates for its INSTANCE
 * field. Its constructor first runs the superclass constructor, which consults that class's
 * interceptor, and then checks its own static $ic with id 65536 in the same way.
 */
package com.baidu.searchbox.player.stat;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public final class PlayerStatDispatcherImpl$1 extends PlayerStatDispatcherImpl {
    /**
     * Distinct from PlayerStatDispatcherImpl.$ic; the inherited callbacks read that superclass
     * field, not this one.
     */
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public PlayerStatDispatcherImpl$1() {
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
