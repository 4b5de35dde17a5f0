/*
 * Builds the parameter-type map that the SecondPwdUnlockActivity route passes to RouteMeta.build,
 * holding the single key "from". The constructor asks the static $ic hook first. If the hook
 * reports flag bit 1, its init body runs and this constructor adds no entry.
 */
package com.alibaba.android.arouter.routes;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.HashMap;

public class ARouter$$Group$$fileSystemModule$1 extends HashMap<String, Integer> {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public final ARouter$$Group$$fileSystemModule this$0;

    public ARouter$$Group$$fileSystemModule$1(ARouter$$Group$$fileSystemModule group) {
        super();
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            (context.initArgs = new Object[1])[0] = group;
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                // The patched body takes over; the outer reference stays unset here.
                this$0 = null;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        this$0 = group;
        // The entry exists only on the normal path; the value 3 is passed on unchanged as the
        // "from" parameter's type entry.
        put("from", 3);
    }
}
