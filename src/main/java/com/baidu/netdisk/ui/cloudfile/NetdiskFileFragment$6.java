/*
 * Supplies a fixed from-type to second-password code through ISecondPwdType. The value is captured
 * once in the constructor as val$fromType, and getFromType returns it unchanged. If the static $ic
 * hook is set and returns a result, that result's int value is returned instead.
 */
package com.baidu.netdisk.ui.cloudfile;

import com.baidu.netdisk.ui.secondpwd.ISecondPwdType;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class NetdiskFileFragment$6 implements ISecondPwdType {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public NetdiskFileFragment this$0;
    public int val$fromType;
    
    public NetdiskFileFragment$6(final NetdiskFileFragment this$0, final int val$fromType) {
        // Titan hot-fix hook: a patch may take over construction
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            Object[] os = new Object[2];
            context.initArgs = os;
            os[0] = this$0;
            os[1] = val$fromType;
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        this.this$0 = this$0;
        this.val$fromType = val$fromType;
    }
    
    @Override
    public int getFromType() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048576, this);
            // A null InterceptResult means the hook declined, so the captured value is used; a
            // non-null result wins even when its intValue differs from val$fromType.
            if (result != null) {
                return result.intValue;
            }
        }
        return this.val$fromType;
    }
}
